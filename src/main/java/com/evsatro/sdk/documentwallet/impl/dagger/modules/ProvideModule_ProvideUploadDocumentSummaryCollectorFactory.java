/*
 * Supplies the SummaryCollector for uploads from
 * ProvideModule.provideUploadDocumentSummaryCollector, a module method separate from the one for
 * the download collector.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideModule_ProvideUploadDocumentSummaryCollectorFactory implements Factory {
    private final ProvideModule module;

    public ProvideModule_ProvideUploadDocumentSummaryCollectorFactory(ProvideModule module) {
        this.module = module;
    }

    public static ProvideModule_ProvideUploadDocumentSummaryCollectorFactory create(ProvideModule module) {
        return new ProvideModule_ProvideUploadDocumentSummaryCollectorFactory(module);
    }

    /**
     * No inputs are needed; a null from the module fails Preconditions.checkNotNull and throws
     * rather than being returned.
     */
    public static SummaryCollector provideUploadDocumentSummaryCollector(ProvideModule module) {
        SummaryCollector collector = module.provideUploadDocumentSummaryCollector();
        Preconditions.checkNotNull(collector);
        return collector;
    }

    /**
     * Each get() calls the module again, with no caching in this factory.
     */
    @Override
    public SummaryCollector get() {
        return provideUploadDocumentSummaryCollector(this.module);
    }
}
