/*
 * Packs a SearchResultDao_Impl and a fixed case number into one Function1, letting one class
 * represent six task helpers that each take the DAO and one argument.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import U.f_2;
import U.m_2;
import kotlin.jvm.functions.Function1;

/** Routes invoke calls to one of SearchResultDao_Impl's static helpers, chosen by caseId. */
public final class SearchResultDaoDispatcher implements Function1 {
    public final int caseId;
    public final SearchResultDao_Impl dao;

    public SearchResultDaoDispatcher(SearchResultDao_Impl searchResultDao_Impl, int caseId) {
        this.caseId = caseId;
        this.dao = searchResultDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        SearchResultDao_Impl searchResultDao_Impl = this.dao;
        // Cases 0 to 4 match exactly; 5 or any other value, including a negative one, runs the
        // album cover previews task. Cases 2 and 4 cast to m_2 and the rest to f_2, so the
        // argument's type has to suit the case the instance was built with.
        switch (caseId) {
            case 0:
                return SearchResultDao_Impl.photoAttributesTask(searchResultDao_Impl, (f_2) obj);
            case 1:
                return SearchResultDao_Impl.albumCoversTask(searchResultDao_Impl, (f_2) obj);
            case 2:
                return SearchResultDao_Impl.photoExtensionsTask(searchResultDao_Impl, (m_2) obj);
            case 3:
                return SearchResultDao_Impl.sharedLinksTask(searchResultDao_Impl, (f_2) obj);
            case 4:
                return SearchResultDao_Impl.mediaUploadsTask(searchResultDao_Impl, (m_2) obj);
            default:
                return SearchResultDao_Impl.albumCoverPreviewsTask(searchResultDao_Impl, (f_2) obj);
        }
    }
}
