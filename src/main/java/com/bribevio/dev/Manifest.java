/*
 * Exposes a single permission name string as a compile-time constant in a nested class.
 */
package com.bribevio.dev;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.teenpatti.rmg.permission.JPUSH_MESSAGE";
    }
}
