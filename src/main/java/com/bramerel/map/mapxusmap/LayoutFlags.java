/*
 * Seven int layout flag constants with a source-only annotation. The values overlap in bits (24 is
 * 16 | 8), so a combined value cannot be split back into separate flags.
 */
package com.bramerel.map.mapxusmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LayoutFlags {

    private LayoutFlags() {
    }

    public static final int modeA = 8;

    public static final int modeB = 16;

    public static final int modeC = 22;

    public static final int modeD = 24;

    public static final int modeE = 32;

    public static final int modeF = 34;

    public static final int modeG = 36;

    /**
     * Source-only marker for the layout flag values above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutFlag {
    }
}
