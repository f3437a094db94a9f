/*
 * Exposes the cleaners keyed by type, plus a launcher. The single Companion object hands the core
 * utilities to CleanerManagerBuilder to build the manager.
 */
package com.evsatro.sdk.cleaner;

import android.annotation.SuppressLint;

import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.CleanerManagerBuilder;
import com.evsatro.sdk.core.CoreUtilities;

import java.util.Map;

@SuppressLint("StaticFieldLeak")
public interface CleanerManager {

    Map<CleanerType, Cleaner> getCleaners();

    CleanerLauncher getLauncher();

    // Qualified so that the initializer does not refer to this field by its simple name
    Companion Companion = CleanerManager.Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion(){ }

        /**
         * Synchronized on the one Companion instance, so concurrent build calls run one after
         * another.
         */
        public synchronized CleanerManager build(CoreUtilities coreUtilities){
            return CleanerManagerBuilder.INSTANCE.build(coreUtilities);
        }
    }

}
