package com.fenrovan.uniplugin.sm;

public final class R {

    private R() {
        // Hidden constructor.
    }
}
