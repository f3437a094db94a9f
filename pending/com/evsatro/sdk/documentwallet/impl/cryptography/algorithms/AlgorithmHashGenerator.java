/*
 * Hashes input with a salt through one of two routines of an AlgorithmProviderImpl; the variant
 * fixed at construction picks the routine for every later generate call.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.algorithms;

import com.evsatro.sdk.documentwallet.impl.cryptography.SecuredHashGenerator;

public final class AlgorithmHashGenerator implements SecuredHashGenerator {
    // Selects which hashing routine of the provider is used: 0 for the first, anything else for the second.
    public final int variant;
    public final AlgorithmProviderImpl provider;

    public AlgorithmHashGenerator(AlgorithmProviderImpl algorithmProviderImpl, int variant) {
        this.variant = variant;
        this.provider = algorithmProviderImpl;
    }

    @Override // com.evsatro.sdk.documentwallet.impl.cryptography.SecuredHashGenerator
    public final byte[] generate(byte[] input, byte[] salt) {
        byte[] hash;
        // Variant 0 uses the first routine; any other value, e.g. 1 or -1, falls to default and
        // the second, each given the stored provider.
        switch (this.variant) {
            case 0:
                hash = AlgorithmProviderImpl.generateWithFirstAlgorithm(this.provider, input, salt);
                return hash;
            default:
                return AlgorithmProviderImpl.generateWithSecondAlgorithm(this.provider, input, salt);
        }
    }
}
