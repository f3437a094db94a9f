package com.evsatro.sdk.photos.impl.search.operations;

import kotlin.jvm.functions.Function1;

import sb.e_2;

/**
 * Variant 0 applies the network mapping, and every other value, not only 1, applies the build
 * mapping with the same delegate.
 */
public final class SearchSuggestionsMapper implements e_2 {
    public final int variant;
    public final Function1 delegate;

    public SearchSuggestionsMapper(int variant, Function1 delegate) {
        this.variant = variant;
        this.delegate = delegate;
    }

    // Routes the value to the builder lambda selected by the variant.
    @Override
    public final Object apply_2(Object obj) {
        int variant = this.variant;
        Function1 mapper = this.delegate;
        switch (variant) {
            case 0:
                return SearchSuggestionsRequestBuilder.applyNetworkMappingLambda(mapper, obj);
            default:
                return SearchSuggestionsRequestBuilder.applyBuildMappingLambda(mapper, obj);
        }
    }
}
