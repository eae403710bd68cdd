package com.ixdevel.tamhf;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
