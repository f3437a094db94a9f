/*
 * Supplies the SummaryCollector for downloads by calling
 * ProvideModule.provideDownloadDocumentSummaryCollector, which takes no inputs.
 */
package com.evsatro.sdk.documentwallet.impl.dagger.modules;

import com.evsatro.sdk.documentwallet.impl.document.tasks.summary.SummaryCollector;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory implements Factory {
    private final ProvideModule module;

    public ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory(ProvideModule module) {
        this.module = module;
    }

    public static ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory create(ProvideModule module) {
        return new ProvideModule_ProvideDownloadDocumentSummaryCollectorFactory(module);
    }

    /**
     * A null collector fails Preconditions.checkNotNull and throws; otherwise the module's object
     * is returned unchanged.
     */
    public static SummaryCollector provideDownloadDocumentSummaryCollector(ProvideModule module) {
        SummaryCollector collector = module.provideDownloadDocumentSummaryCollector();
        Preconditions.checkNotNull(collector);
        return collector;
    }

    /**
     * Nothing is cached, so every get() asks the module again.
     */
    @Override
    public SummaryCollector get() {
        return provideDownloadDocumentSummaryCollector(this.module);
    }
}
