/*
 * Supplies, through coroutine-style calls that take a Continuation, a symmetric cipher made for a
 * given salt and a salted hash generator.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.algorithms;

import kotlin.coroutines.Continuation;

import com.evsatro.sdk.core.crypto.SymmetricCipher;
import com.evsatro.sdk.documentwallet.impl.cryptography.SecuredHashGenerator;

public interface AlgorithmProvider {
    Object provideSymmetricCipher(byte[] salt, Continuation<? super SymmetricCipher> continuation);

    Object provideSecuredHashGenerator(Continuation<? super SecuredHashGenerator> continuation);
}
