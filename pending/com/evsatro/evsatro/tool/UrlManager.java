/*
 * Starts a single background fetch of the terms, privacy and FAQ URLs and holds the state objects
 * they are published through. Each static field is built from its UrlManager$...$2.INSTANCE, and
 * the scope field supplies the A_2 that the fetch job is started in. fetchJob keeps the last
 * started job so that repeated calls do not start overlapping fetches.
 */
package com.evsatro.evsatro.tool;

import com.evsatro.evsatro.work.Prefs;

import ea.w0_2;

import lc.A_2;
import lc.o0_2;

public abstract class UrlManager {
    public static o0_2 fetchJob;
    public static final Pb.c_2 scope = kotlin.a_2.b(UrlManager$scope$2.INSTANCE);
    public static final Pb.c_2 _termsUrlStateFlow = kotlin.a_2.b(UrlManager$_termsUrlStateFlow$2.INSTANCE);
    public static final Pb.c_2 termsUrlStateFlow = kotlin.a_2.b(UrlManager$termsUrlStateFlow$2.INSTANCE);
    public static final Pb.c_2 _privacyUrlStateFlow = kotlin.a_2.b(UrlManager$_privacyUrlStateFlow$2.INSTANCE);
    public static final Pb.c_2 privacyUrlStateFlow = kotlin.a_2.b(UrlManager$privacyUrlStateFlow$2.INSTANCE);
    public static final Pb.c_2 _faqUrlStateFlow = kotlin.a_2.b(UrlManager$_faqUrlStateFlow$2.INSTANCE);
    public static final Pb.c_2 faqUrlStateFlow = kotlin.a_2.b(UrlManager$faqUrlStateFlow$2.INSTANCE);

    public static void tryToFetchUrls() {
        lc.a_2 currentJob = fetchJob;
        // A new fetch is started only when no job was ever started or when a() on the last job
        // returns false.
        if (currentJob == null || !currentJob.a()) {
            Prefs prefs = Prefs.INSTANCE;
            // Without a stored language nothing starts, so a later call can try again once a
            // language is set.
            if (Prefs.getLanguage() != null) {
                fetchJob = w0_2.x((A_2) scope.getValue(), null, null, new UrlManager$tryToFetchUrls$1(2, null), 3);
            }
        }
    }
}
