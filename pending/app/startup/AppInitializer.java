/*
 * Runs one-time startup components listed in a metadata Bundle. A process-wide instance collects
 * every Bundle key whose value matches a string resource and whose class is a BucketEntry, then
 * creates each one through doInitialize. doInitialize builds a component's dependencies first,
 * depth-first, and caches every result in the initialized map so each class is created once. A
 * per-run initializing set detects dependency cycles, and failures surface as StartupException.
 */
package app.startup;

import tracing.Tracing;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    public static volatile AppInitializer instance;
    public final Context context;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Keeps only the application context, which is what every component's create() receives.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside LOCK mean
     * concurrent first callers still share one instance.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            Object obj = LOCK;
            synchronized (obj) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        // A Bundle value must equal this string for its key to be treated as a component class
        // name.
        String resourceName = this.context.getString(2132017515);
        if (bundle == null) {
            return;
        }
        try {
            // Shared by the whole run so a cycle reached from any discovered component is still
            // caught.
            HashSet initializing = new HashSet();
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = bundle.getString(key, null);
                if (resourceName.equals(value)) {
                    Class<?> cls = Class.forName(key);
                    Class<BucketEntry> bucketEntryClass = BucketEntry.class;
                    if (bucketEntryClass.isAssignableFrom(cls)) {
                        // discovered is a field, so classes found by earlier calls are kept and
                        // passed to doInitialize again, where the initialized map returns their
                        // cached results.
                        this.discovered.add(cls);
                    }
                }
            }
            Iterator discoveredClasses = this.discovered.iterator();
            while (discoveredClasses.hasNext()) {
                doInitialize((Class) discoveredClasses.next(), initializing);
            }
        } catch (ClassNotFoundException e) {
            // A key that carries the marker value but names no loadable class aborts the whole
            // run.
            throw new StartupException(e);
        }
    }

    public final Object doInitialize(Class cls, HashSet initializing) {
        Object result;
        boolean tracing = Tracing.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class still in initializing is an ancestor in the current chain; e.g. A needs B
            // and B needs A: A is added, B is added, B's loop reaches A again and this throws,
            // then B's and A's inner catches each wrap it in StartupException.
            if (initializing.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap initializedMap = this.initialized;
            if (!initializedMap.containsKey(cls)) {
                initializing.add(cls);
                try {
                    BucketEntry bucketEntry = (BucketEntry) cls.getDeclaredConstructor().newInstance();
                    List dependencies = bucketEntry.dependencies();
                    // Dependencies are initialized before the component itself.
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!initializedMap.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = bucketEntry.create(this.context);
                    // Removed only after create succeeds, so a class counts as in progress exactly
                    // while its dependencies and its own create run.
                    initializing.remove(cls);
                    initializedMap.put(cls, result);
                } catch (Throwable th) {
                    // Any failure, including a StartupException from a dependency, is wrapped
                    // again, so a deep failure arrives wrapped once per level of the chain.
                    throw new StartupException(th);
                }
            } else {
                result = initializedMap.get(cls);
            }
        } catch (Throwable th) {
            Trace.endSection();
            throw th;
        }
        Trace.endSection();
        return result;
    }
}
