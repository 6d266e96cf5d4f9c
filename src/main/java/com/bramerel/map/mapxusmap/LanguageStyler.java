/*
 * Sets the label text of every symbol layer in the map's current style to a coalesce over an
 * ordered list of feature name properties, so each label shows the first of those properties the
 * feature has. The list is picked from an explicit language code, or from the default locale when
 * none is given.
 */
package com.bramerel.map.mapxusmap;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageStyler {

    private MapboxMap mapboxMap;

    public LanguageStyler(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    /**
     * Apply language to the text of all symbol layers. A null or empty language falls back to the default locale.
     */
    public void applyLanguage(String language) {
        Style style = mapboxMap.getStyle();
        // With no style loaded yet nothing is changed, so the call has to be repeated once a style
        // is available.
        if (style == null) return;
        for (Layer layer : style.getLayers()) {
            if (layer instanceof SymbolLayer) {
                ((SymbolLayer) layer).setProperties(PropertyFactory.textField(Expression.coalesce(buildNameExpressions(language))));
            }
        }
    }

    private Expression[] buildNameExpressions(String language) {
        // Codes match case-insensitively, so "ZH-hans" picks NAME_ZH_HANS; any other non-empty
        // code, such as "fr", gets only the fallback key and never consults the locale.
        if (language != null && !language.isEmpty()) {
            if (language.equalsIgnoreCase("en")) {
                return toExpressions(LanguageNameKeys.NAME_EN);
            } else if (language.equalsIgnoreCase("zh-Hans")) {
                return toExpressions(LanguageNameKeys.NAME_ZH_HANS);
            } else if (language.equalsIgnoreCase("zh-Hant")) {
                return toExpressions(LanguageNameKeys.NAME_ZH_HANT);
            } else if (language.equalsIgnoreCase("ja")) {
                return toExpressions(LanguageNameKeys.NAME_JA);
            } else if (language.equalsIgnoreCase("ko")) {
                return toExpressions(LanguageNameKeys.NAME_KO);
            } else {
                return toExpressions(LanguageNameKeys.NAME_FALLBACK);
            }
        }

        Locale locale = Locale.getDefault();
        String langCode = Locale.getDefault().getLanguage();
        switch (langCode) {
            case "en": return toExpressions(LanguageNameKeys.NAME_EN);
            case "zh":
                // Only the country CN selects simplified names; Chinese with any other country,
                // such as TW, HK or none, gets NAME_ZH_HANT.
                if (locale.getCountry().equals("CN") ) {
                    return toExpressions(LanguageNameKeys.NAME_ZH_HANS);
                } else {
                    return toExpressions(LanguageNameKeys.NAME_ZH_HANT);
                }
            case "ja": return toExpressions(LanguageNameKeys.NAME_JA);
            case "ko": return toExpressions(LanguageNameKeys.NAME_KO);
            default:
                return toExpressions(LanguageNameKeys.NAME_FALLBACK);
        }
    }

    /**
     * Array order is kept, so coalesce tries the keys in that order; for "en" this gives name_en,
     * then name:en, then name.
     */
    private Expression[] toExpressions(String[] languages) {
        List<Expression> expressions = new ArrayList<>();
        for (String language : languages) {
            expressions.add(Expression.get(language));
        }
        return expressions.toArray(new Expression[]{});
    }


}
