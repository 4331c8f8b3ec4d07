package com.quadevex.pakor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
