/*
 * Wraps one delegate so that a single interface method can run either of two mapping lambdas of
 * SearchSuggestionsRequestBuilder, chosen by an int fixed at construction.
 */
package com.evsatro.sdk.photos.impl.search.operations;

import ac.c_2;

import sb.e_2;

public final class SearchSuggestionsMapper implements e_2 {
    public final int variant;
    public final c_2 delegate;

    public SearchSuggestionsMapper(int variant, c_2 delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    // Routes the value to the builder lambda selected by the variant.
    @Override
    public final Object apply_2(Object obj) {
        int variant = this.variant;
        c_2 mapper = this.delegate;
        switch (variant) {
            // Only 0 picks the network mapping; every other value, not just 1, picks the build
            // mapping.
            case 0:
                return SearchSuggestionsRequestBuilder.applyNetworkMappingLambda(mapper, obj);
            default:
                return SearchSuggestionsRequestBuilder.applyBuildMappingLambda(mapper, obj);
        }
    }
}
