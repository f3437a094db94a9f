/*
 * Applies a family-created websocket event to the local photo database. The event's resource
 * string is parsed with Gson into a FamilySchema and mapped to an entity. That entity is then
 * written inside one transaction, as an update if the event's family_id is already stored and as
 * an insert otherwise. A per-instance mutex makes calls to handleEvent run one at a time, and
 * every failure except cancellation is logged and swallowed, so callers never see it.
 */
package com.evsatro.sdk.photos.impl.family.websocket.handlers

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.family.schemas.FamilySchema
import com.evsatro.sdk.core.network.websocket.WebSocketEvent
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.family.MappersKt.toEntityFamily
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@PhotosScope
internal class FamilyCreatedEventHandler @Inject constructor(
    val database: PhotoDatabase,
    @FamilyQualifier private val logger: LoggerWrapper
) {
    companion object {
        private const val TAG = "FamilyCreated"
    }

    private val mutex = Mutex()
    private val gson = Gson()

    suspend fun handleEvent(event: WebSocketEvent) = mutex.withLock {
        try {
            logger.logI(TAG, "Event handling.")
            val familySchemaJson = event.json.getString("resource")
            // The existence check uses this top-level family_id rather than a field of the parsed
            // schema, so both must refer to the same family.
            val familyId = event.json.getString("family_id")
            val familySchema = gson.fromJson(familySchemaJson, FamilySchema::class.java)
            val entityFamily = toEntityFamily(familySchema)
            // Doing the lookup and the write in one transaction keeps another transactional writer
            // from inserting the same family between the check and the insert.
            database.runInTransaction {
                val familyDao = database.familyDao()
                // Insert the family, or update it if it is already stored
                if (familyDao.getFamily(familyId) != null) {
                    familyDao.update(entityFamily)
                } else {
                    familyDao.insert(entityFamily)
                }
            }
            logger.logI(TAG, "Event handled.")
        } catch (e: CancellationException) {
            logger.logW(TAG, "Cancelled!")
            throw e
        } catch (e: Throwable) {
            logger.logW(TAG, "Error handling event!", e)
        }
    }
}
