package com.evsatro.evsatro.glide;

import G4.A_2;
import G4.B_2;
import G4.F_2;
import G4.q_2;

import java.io.InputStream;

public final class HeaderLoaderFactory implements B_2 {
    public static final int $stable = 0;

    @Override
    public A_2 build(F_2 multiFactory) {
        // Wraps whatever loader the registry holds for q_2 to InputStream, adding headers on top.
        return new HeaderLoader(multiFactory.c(q_2.class, InputStream.class));
    }

    /**
     * Nothing is held by the factory, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }
}
