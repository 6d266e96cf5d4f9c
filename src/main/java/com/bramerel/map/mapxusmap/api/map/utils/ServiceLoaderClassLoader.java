/*
 * Wraps another class loader, sending resource lookups under META-INF/services to assets/services
 * and loading classes straight through it.
 */
package com.bramerel.map.mapxusmap.api.map.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public class ServiceLoaderClassLoader extends ClassLoader{

    private final ClassLoader classLoader;

    public ServiceLoaderClassLoader(ClassLoader classLoader){
        this.classLoader = classLoader;
    }

    @Override
    public Enumeration<URL> getResources(String name) throws IOException {
        // replaceAll rewrites every occurrence in the name, not just a leading one.
        name = name.replaceAll("META-INF/services", "assets/services");
        return classLoader.getResources(name);
    }

    @Override
    public Class<?> loadClass(String s) throws ClassNotFoundException {
        return classLoader.loadClass(s);
    }

}
