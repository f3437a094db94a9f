/*
 * Snapshot record holding one Int.
 */
package state

import androidx.compose.runtime.snapshots.StateRecord

class IntStateRecord(
    @JvmField var value: Int,
) : StateRecord() {
    override fun assign(record: StateRecord) {
        @Suppress("UNCHECKED_CAST")
        value = (record as IntStateRecord).value
    }

    /**
     * Creates a new record that starts with this record's current value.
     */
    override fun create(): StateRecord =
        IntStateRecord(value)
}
