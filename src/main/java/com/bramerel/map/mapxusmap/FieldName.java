/*
 * Runtime-retained annotation for fields that carries one required string, so the value can be
 * read by reflection while the program runs.
 */
package com.bramerel.map.mapxusmap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String value();
}
