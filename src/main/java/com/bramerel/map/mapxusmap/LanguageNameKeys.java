package com.bramerel.map.mapxusmap;

/**
 * Name property keys, in order of preference, for each supported label language.
 */
@SuppressWarnings("WeakerAccess")
public class LanguageNameKeys {

    /**
     * Name keys used only when no other language matches
     */
    public static final String[] NAME_FALLBACK = new String[]{
            "name",
    };

    /**
     * Order sets preference because the first key present on a feature wins. Each list ends with
     * "name", so a label still shows when no language-specific key exists.
     */
    public static final String[] NAME_EN = new String[]{
            "name_en",
            "name:en",
            "name",
    };

    public static final String[] NAME_ZH_HANT = new String[]{
            "name_zh",
            "name:zh-Hant",
            "name_zh-Hant",
            "name",
    };

    public static final String[] NAME_ZH_HANS = new String[]{
            "name_zh-Hans",
            "name:zh-Hans",
            "name_zh",
            "name",
    };

    public static final String[] NAME_JA = new String[]{
            "name:ja",
            "name",
    };

    public static final String[] NAME_KO = new String[]{
            "name:ko",
            "name",
    };

}
