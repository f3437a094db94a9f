/*
 * Maps worker classes to the child factories that construct them and resolves a worker class name
 * to a factory. Registration through add fills an insertion-ordered map, and lookup first rewrites
 * any listed alias to its current class name, then loads that class and returns the factory of the
 * first registered key that is the class or a subclass of it. Both methods are synchronized on the
 * repository.
 */
package com.evsatro.sdk.core.impl.work;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import androidx.work.ListenableWorker;

import com.evsatro.sdk.core.work.ChildWorkerFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class WorkerFactoryRepository {

    /**
     * The first element is the name lookups use; the list holds aliases rewritten to it.
     */
    private final Pair<String, List<String>> photosScanWorkerNameMigration =
            new Pair<>(
                    "com.evsatro.sdk.photos.features.timeline.foreground.ScanWorker",
                    CollectionsKt.listOf("com.evsatro.cloudikephotos.core.timeline.foreground.ScanWorker")
            );
    private final Pair<String, List<String>> photosUploaderWorkerNameMigration =
            new Pair<>(
                    "com.evsatro.sdk.photos.impl.upload.uploader.worker.UploaderWorker",
                    CollectionsKt.listOf(new String[]{
                            "com.evsatro.cloudikephotos.core.upload.launcher.UploaderWorker",
                            "com.evsatro.sdk.photos.implementation.upload.worker.UploaderWorker",
                            "com.evsatro.sdk.photos.implementation.upload.uploader.worker.UploaderWorker",
                            "com.evsatro.sdk.photos.core.upload.launcher.UploaderWorker"
                    })
            );

    /**
     * Insertion order decides which factory wins when several registered classes match one name.
     */
    private final Map<Class<? extends ListenableWorker>, ChildWorkerFactory> workerFactories =
            Collections.synchronizedMap(new LinkedHashMap<>());

    public final synchronized void add(Class<? extends ListenableWorker> factoryClass, ChildWorkerFactory factory) {
        Intrinsics.checkNotNullParameter(factoryClass, "factoryClass");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Registering a class already present replaces its factory and keeps its original
        // position.
        workerFactories.put(factoryClass, factory);
    }

    public final synchronized ChildWorkerFactory findFactoryByWorkerClassName(String className) {
        Intrinsics.checkNotNullParameter(className, "className");

        /** Migration of old worker class names to the current ones */
        if (photosScanWorkerNameMigration.getSecond().contains(className)) {
            className = photosScanWorkerNameMigration.getFirst();
        } else if (photosUploaderWorkerNameMigration.getSecond().contains(className)) {
            className = photosUploaderWorkerNameMigration.getFirst();
        }

        try {
            for (Map.Entry<Class<? extends ListenableWorker>, ChildWorkerFactory> entry : workerFactories.entrySet()) {
                // The name is loaded inside the loop, so an empty map returns null even for an
                // unknown name, while with any entry an unknown name raises
                // ClassNotFoundException. Example: an uploader alias is rewritten to the current
                // uploader name, and a registered key equal to that class then matches.
                if (Class.forName(className).isAssignableFrom(entry.getKey())) {
                    return entry.getValue();
                }
            }
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
        return null;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
