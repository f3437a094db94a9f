/*
 * Timing record for one profiler id; -1 marks an unset timestamp.
 */
package at.sybetra.davdroid.contact;

class CLContactManager$ProfilerEvent {
    public String identifier;
    public long startTs = -1;
    public long endTs = -1;
}
