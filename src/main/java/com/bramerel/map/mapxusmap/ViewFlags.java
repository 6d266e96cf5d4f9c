/*
 * Three int flag constants with a source-retained marker annotation, which is dropped at compile
 * time and adds no runtime checks.
 */
package com.bramerel.map.mapxusmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ViewFlags {

    private ViewFlags () {
    }

    public static final int kindA = 18;

    public static final int kindB = 4;

    public static final int kindC = 8;

    /**
     * Source-only marker for the view flag values above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewFlag {
    }
}
