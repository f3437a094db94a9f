/*
 * Declares the cleaner dependency graph, scoped by CleanerScope. Its Builder must receive
 * CoreUtilities before build; the component then supplies the cleaner map keyed by CleanerType,
 * the launcher and the session unit.
 */
package com.evsatro.sdk.cleaner.impl.dagger;

import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.CleanerLauncher;
import com.evsatro.sdk.cleaner.CleanerManager;
import com.evsatro.sdk.cleaner.data.CleanerType;
import com.evsatro.sdk.cleaner.impl.CleanerSessionUnit;
import com.evsatro.sdk.core.CoreUtilities;

import java.util.Map;

@CleanerScope
public interface CleanerComponent extends CleanerManager {

    public interface Builder {
        CleanerComponent build();

        Builder coreUtilities(CoreUtilities coreUtilities);
    }

    @Override // com.evsatro.sdk.cleaner.CleanerManager
    Map<CleanerType, Cleaner> getCleaners();

    @Override // com.evsatro.sdk.cleaner.CleanerManager
    CleanerLauncher getLauncher();

    CleanerSessionUnit getSessionUnit();
}
