package com.evsatro.evsatro.ui.cleaner;

import com.evsatro.evsatro.App;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.sdk.cleaner.Cleaner;
import com.evsatro.sdk.cleaner.CleanerManager;
import com.evsatro.sdk.cleaner.data.CleanerType;

import e1.m_2;

import ea.w0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import lc.I_2;
import lc.l_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineName;


public final class CleanerHelper {
    public static CoroutineScope scope;
    public static final m_2 dispatcher = new m_2(1);
    /**
     * Every analyze and clean job is added here when it starts.
     */
    public static final LinkedHashSet runningJobs = new LinkedHashSet<>();
    public static final LinkedHashMap analyzedItems = new LinkedHashMap<>();

    public static void analyze(boolean force) {
        // Old results are dropped first. Each cleaner then gets an empty list before its job
        // starts, so its key is present with no items while it runs.
        analyzedItems.clear();
        for (Map.Entry entry : (Set<Map.Entry>) getCleaners().entrySet()) {
            CleanerType key = (CleanerType) entry.getKey();
            Cleaner value = (Cleaner) entry.getValue();
            analyzedItems.put(key, new ArrayList<>());
            CoroutineScope scope2 = getScope();
            CleanerHelper$analyze$1$job$1 block = new CleanerHelper$analyze$1$job$1(value, force, null);
            Job job = w0_2.x(scope2, dispatcher, null, block, 2);
            runningJobs.add(job);
            job.A(new CleanerHelper$analyze$1$1(value, job));
        }
    }

    /**
     * A current value of zero or below prints a literal "0". For example, current 0 gives "0 / "
     * followed by the formatted max.
     */
    public static String formatSizeProgress(long current, long max, boolean si) {
        StringBuilder builder = new StringBuilder();
        if (current > 0) {
            builder.append(AppUtils.formatSize$default(current, null, 0L, si, 6));
            builder.append(" / ");
        } else {
            builder.append("0 / ");
        }
        String result = builder.append(AppUtils.formatSize$default(max, null, 0L, si, 6)).toString();
        return result;
    }

    /**
     * Starts one job per registered cleaner, whether or not items holds its type. Each job gets
     * the whole map plus its own key.
     */
    public static void clean(LinkedHashMap items) {
        for (Map.Entry entry : (Set<Map.Entry>) getCleaners().entrySet()) {
            CleanerType key = (CleanerType) entry.getKey();
            Cleaner value = (Cleaner) entry.getValue();
            CoroutineScope scope2 = getScope();
            CleanerHelper$clean$1$job$1 block = new CleanerHelper$clean$1$job$1(items, key, value, null);
            Job job = w0_2.x(scope2, dispatcher, null, block, 2);
            runningJobs.add(job);
            job.A(new CleanerHelper$clean$1$1(value, job, key));
        }
    }

    // Creates a new scope when there is none yet or the previous one is no longer active.
    public static CoroutineScope getScope() {
        CoroutineScope currentScope = scope;
        // An inactive scope is replaced, so jobs can still be launched after the previous scope
        // ended.
        if (currentScope == null || !l_2.v(currentScope)) {
            scope = l_2.b(Y7.b_2.w0(new CoroutineName("Cleaner"), I_2.c).m0(l_2.c()));
        }
        CoroutineScope activeScope = scope;
        P7.d_2.i(activeScope);
        return activeScope;
    }

    public static Map getCleaners() {
        CleanerManager cleanerManager = App.cleanerManager;
        if (cleanerManager != null) {
            return cleanerManager.getCleaners();
        }
        // Without a manager this throws rather than returning an empty map.
        P7.d_2.W("cleanerManager");
        throw null;
    }
}
