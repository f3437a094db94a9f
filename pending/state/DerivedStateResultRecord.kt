/*
 * Caches a derived value together with the state objects it read, and checks whether that cache
 * still holds in a given snapshot. isValid first compares the stored snapshot id and write count.
 * If they differ, it falls back to computeHash, which folds the current readable record of each
 * level-1 dependency into a hash and compares it with resultHash. The id and write count fields
 * are read and written under the snapshot lock, as is the dependencies reference.
 */
package state

import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap
import androidx.compose.runtime.DerivedSnapshotState
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.derivedStateObservers
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.readError
import androidx.compose.runtime.snapshots.readable

class DerivedStateResultRecord : StateRecord() {
    /**
     * Snapshot id and write count at which the record was last confirmed valid; when both match
     * the snapshot, isValid accepts the result without hashing.
     */
    var validSnapshotId: Int = 0
    var validWriteCount: Int = 0

    /**
     * Maps each state object read during calculation to its read level; computeHash only uses
     * entries whose level is 1.
     */
    var dependencies: ObjectIntMap<StateObject> = emptyObjectIntMap()

    var result: Any? = UNSET
    /**
     * Hash taken from computeHash for the stored result, compared on later checks.
     */
    var resultHash: Int = 0
    /**
     * Copies the cached result, hash and dependencies but leaves this record's validity stamp as
     * it was.
     */
    override fun assign(record: StateRecord) {
        val derived = record as DerivedStateResultRecord
        dependencies = derived.dependencies
        result = derived.result
        resultHash = derived.resultHash
    }

    override fun create(): StateRecord = DerivedStateResultRecord()

    /**
     * Returns false whenever result is still UNSET. A matching id and write count returns true at
     * once; otherwise the answer is whether a fresh hash equals resultHash.
     */
    fun isValid(derivedState: DerivedState<*>, snapshot: Snapshot): Boolean {
        val validById = synchronized(lock) {
            validSnapshotId != snapshot.id || validWriteCount != snapshot.writeCount
        }
        val validByHash = if (result !== UNSET) {
            !validById || resultHash == computeHash(
                derivedState, snapshot
            )
        } else false
        // The stamp is only written after the hash path ran and matched, so the next call in the
        // same snapshot state skips hashing.
        if (validByHash && validById) synchronized(lock) {
            validSnapshotId = snapshot.id
            validWriteCount = snapshot.writeCount
        }
        return validByHash
    }

    fun computeHash(derivedState: DerivedState<*>, snapshot: Snapshot): Int {
        var hash = 7

        val localDependencies = synchronized(lock) { dependencies }
        // With no dependencies the hash is the seed 7, and the observers are not notified.
        if (localDependencies.size == 0) return hash

        val observers = derivedStateObservers()
        observers.forEach {
            (it as DerivedStateObserverImpl).start()
        }
        // The finally block makes sure done runs on each observer even if readError throws partway
        // through.
        try {
            localDependencies.forEach { stateObject, readLevel ->
                // only dependencies recorded with read level 1 are hashed
                if (readLevel != 1) return@forEach
                val record = if (stateObject is DerivedSnapshotState<*>) {
                    val resultRecord = readable(
                        stateObject.first, snapshot.id, snapshot.invalid
                    ) ?: readError()
                    stateObject.currentRecord(
                        resultRecord as DerivedStateResultRecord, snapshot, false, stateObject.calculation
                    )
                } else {
                    readable(stateObject.firstStateRecord, snapshot.id, snapshot.invalid) ?: readError()
                }
                // With one dependency whose record has snapshotId 4, the hash is 31 * (31 * 7 +
                // identityHash) + 4, so a replaced record or a new snapshot id changes it.
                hash = 31 * hash + System.identityHashCode(record)
                hash = 31 * hash + record.snapshotId
            }
        } finally {
            observers.forEach {
                (it as DerivedStateObserverImpl).done()
            }
        }
        return hash
    }

    companion object {
        @JvmField
        val UNSET = Any()
    }
}
