/*
 * Returns a new StringBuilder whose content starts with the given text.
 */
package com.bramerel.barrierfree.page.data;

public final class StringBuilderFactory {
    public static final StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
