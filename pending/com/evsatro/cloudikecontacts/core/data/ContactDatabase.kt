package com.evsatro.cloudikecontacts.core.data

import androidx.room.migration.Migration
import android.content.Context
import androidx.room.B_2
import androidx.room.d_2
import com.evsatro.cloudikecontacts.core.data.dao.AccountDao

abstract class ContactDatabase : B_2() {
    abstract fun accountDao(): AccountDao

    companion object {
        private const val DB_NAME = "evsatro_contacts.db"

        @Volatile
        lateinit var personalDb: ContactDatabase
            private set

        fun initDataBase(cxt: Context) {
            val builder = d_2.b(cxt, ContactDatabase::class.java, DB_NAME)
            builder.a(*arrayOf<Migration>())
            builder.l = true
            builder.m = true
            personalDb = builder.b()
        }
    }
}
