/*
 * Snapshot record holding one nullable object reference.
 */
package state

import androidx.compose.runtime.snapshots.StateRecord

class ObjectStateRecord(
    @JvmField var value: Any?,
) : StateRecord() {
    override fun assign(record: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        value = (record as ObjectStateRecord).value
    }

    override fun create(): StateRecord {
        // Creates a new record that shares this record's current reference.
        return ObjectStateRecord(value)
    }
}
