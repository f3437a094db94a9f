/*
 * Room database exposing AccountDao as a process-wide singleton; initDataBase must run before
 * personalDb is read.
 */
package com.evsatro.cloudikecontacts.core.data

import androidx.room.migration.Migration
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evsatro.cloudikecontacts.core.data.dao.AccountDao

abstract class ContactDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    companion object {
        private const val DB_NAME = "evsatro_contacts.db"

        @Volatile
        lateinit var personalDb: ContactDatabase
            private set

        fun initDataBase(cxt: Context) {
            val builder = Room.databaseBuilder(cxt, ContactDatabase::class.java, DB_NAME)
            builder.addMigrations(*arrayOf<Migration>())
            // On a schema version downgrade, Room drops and recreates the database instead of
            // throwing.
            builder.fallbackToDestructiveMigrationOnDowngrade()
            personalDb = builder.build()
        }
    }
}
