/*
 * Logs elapsed wall-clock times for named sections. Start times are kept per id in the shared
 * static map CLContactManager.sProfilerEvents, which start creates when first needed.
 */
package at.sybetra.davdroid.contact;

import android.util.Log;

import java.util.HashMap;

class CLContactManager$ProfilerTool {

    private CLContactManager$ProfilerTool() {}

    public static void start(String id) {
        if (CLContactManager.sProfilerEvents == null) { CLContactManager.sProfilerEvents = new HashMap<String, CLContactManager$ProfilerEvent>(); }

        CLContactManager$ProfilerEvent pev = new CLContactManager$ProfilerEvent();
        pev.identifier = id;
        pev.startTs = System.currentTimeMillis();

        // Starting the same id again replaces its earlier event.
        CLContactManager.sProfilerEvents.put(id,pev);
    }

    public static void end(String id) {
        // An end without a matching start logs nothing; events stay in the map after they end.
        if (CLContactManager.sProfilerEvents != null) {
            CLContactManager$ProfilerEvent pev = CLContactManager.sProfilerEvents.get(id);

            if (pev != null) {
                pev.endTs = System.currentTimeMillis();

                long delta = pev.endTs - pev.startTs;
                Log.d("ContactsProfiler",pev.identifier + "> " + delta + " ms");
            }
        }
    }

    public static void showMemoryDump() {

        long totalMem = Runtime.getRuntime().totalMemory();
        long assignedMem = Runtime.getRuntime().freeMemory();

        // Bytes are turned into megabytes, so 8388608 free bytes prints as 8.00.
        Log.d("ContactsProfiler", String.format("Free: %.2f/%.2f(mb)",((assignedMem / 1024.0) / 1024.0),((totalMem / 1024.0) / 1024.0)));
    }

}
