/*
 * Maps fields annotated with FieldName onto nested JSON paths. create collects the annotated
 * fields of the class and its superclasses and, when it finds any, wraps Gson's delegate adapter.
 * Reading copies each nested value up to the field's own JSON name and then lets the delegate bind
 * the tree. Writing lets the delegate build a flat tree and then moves each such value down to its
 * path.
 */
package com.bramerel.map.mapxusmap.services.utils;

import com.bramerel.map.mapxusmap.FieldName;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets a model take a field from a nested JSON object: a field annotated
 * {@code @FieldName("name::en")} is read from {@code {"name": {"en": ...}}} and written back there.
 * Types without such fields are left to Gson's own adapters.
 */
public class FlattenTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * The annotation value is split on this into path keys; String.split takes a regex, and "::"
     * matches itself literally.
     */
    private static final String SEPARATOR = "::";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final List<Field> flattened = new ArrayList<>();
        // Superclass fields count too, so a subclass of an annotated model also gets the wrapping
        // adapter.
        for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(FieldName.class)) {
                    flattened.add(field);
                }
            }
        }
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // factory.
        if (flattened.isEmpty()) {
            return null;
        }
        // The delegate is the adapter Gson would pick after this factory, so the wrapper never
        // calls itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                if (tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    for (Field field : flattened) {
                        // Example: a field nameEn annotated FieldName("name::en") and written as
                        // "nameEn": "x" is removed from the top and put back as {"name": {"en":
                        // "x"}}.
                        JsonElement element = object.remove(jsonName(field));
                        if (element != null) {
                            putPath(object, field.getAnnotation(FieldName.class).value().split(SEPARATOR), element);
                        }
                    }
                }
                elementAdapter.write(out, tree);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                if (tree != null && tree.isJsonObject()) {
                    JsonObject object = tree.getAsJsonObject();
                    for (Field field : flattened) {
                        JsonElement element = getPath(object, field.getAnnotation(FieldName.class).value().split(SEPARATOR));
                        if (element != null) {
                            // The nested value is copied, not moved; the nested object stays in
                            // the tree, and the delegate skips keys it has no field for.
                            object.add(jsonName(field), element);
                        }
                    }
                }
                return delegate.fromJsonTree(tree);
            }
        };
    }

    private static String jsonName(Field field) {
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        return serializedName != null ? serializedName.value() : field.getName();
    }

    /**
     * Null when any step of the path is missing or not an object.
     */
    private static JsonElement getPath(JsonObject object, String[] path) {
        JsonElement current = object;
        for (String key : path) {
            // A non-object part way along, such as {"name": "x"} for the path name::en, yields
            // null, and the field is left as the delegate finds it.
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = current.getAsJsonObject().get(key);
        }
        return current;
    }

    private static void putPath(JsonObject object, String[] path, JsonElement value) {
        JsonObject current = object;
        for (int i = 0; i < path.length - 1; i++) {
            JsonElement next = current.get(path[i]);
            // A non-object value already at an intermediate key is replaced by an empty object, so
            // that value is lost.
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                current.add(path[i], next);
            }
            current = next.getAsJsonObject();
        }
        current.add(path[path.length - 1], value);
    }
}
