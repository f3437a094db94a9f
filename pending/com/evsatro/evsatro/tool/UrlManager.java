package com.evsatro.evsatro.tool;

import com.evsatro.evsatro.work.Prefs;

import ea.w0_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class UrlManager {
    public static Job fetchJob;
    public static final kotlin.Lazy scope = kotlin.a_2.b(UrlManager$scope$2.INSTANCE);
    public static final kotlin.Lazy _termsUrlStateFlow = kotlin.a_2.b(UrlManager$_termsUrlStateFlow$2.INSTANCE);
    public static final kotlin.Lazy termsUrlStateFlow = kotlin.a_2.b(UrlManager$termsUrlStateFlow$2.INSTANCE);
    public static final kotlin.Lazy _privacyUrlStateFlow = kotlin.a_2.b(UrlManager$_privacyUrlStateFlow$2.INSTANCE);
    public static final kotlin.Lazy privacyUrlStateFlow = kotlin.a_2.b(UrlManager$privacyUrlStateFlow$2.INSTANCE);
    public static final kotlin.Lazy _faqUrlStateFlow = kotlin.a_2.b(UrlManager$_faqUrlStateFlow$2.INSTANCE);
    public static final kotlin.Lazy faqUrlStateFlow = kotlin.a_2.b(UrlManager$faqUrlStateFlow$2.INSTANCE);

    public static void tryToFetchUrls() {
        kotlinx.coroutines.Job currentJob = fetchJob;
        // A new fetch is launched only when there is no job yet or the previous job fails the a()
        // check.
        if (currentJob == null || !currentJob.a()) {
            Prefs prefs = Prefs.INSTANCE;
            // Without a stored language nothing starts and fetchJob keeps its old value, so a
            // later call can try again.
            if (Prefs.getLanguage() != null) {
                fetchJob = w0_2.x((CoroutineScope) scope.getValue(), null, null, new UrlManager$tryToFetchUrls$1(2, null), 3);
            }
        }
    }
}
