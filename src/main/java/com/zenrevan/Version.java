/*
 * Exposes a fixed build identifier string through a single static accessor.
 */
package com.zenrevan;

public final class Version {
    private static final String ID = "3.5.2006.10.13.01";

    public static String getVersion() {
        return ID;
    }
}
