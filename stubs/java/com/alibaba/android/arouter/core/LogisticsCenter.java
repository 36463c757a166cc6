/*
 * Routes live in one static map that init fills and that completion and navigate read, so neither
 * finds any route before init has run.
 */
package com.alibaba.android.arouter.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for ARouter's route registry. At init it lists the class folder (or jar) that holds
 * the Application's own class, reads the @Route annotation of each class that names it, and
 * keeps path -> class. Navigation starts an activity route with the postcard's extras, or returns
 * a new instance of a fragment route with the extras as its arguments.
 */
public class LogisticsCenter {
    private static final String TAG = "ARouter";
    private static final byte[] ROUTE_DESCRIPTOR =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes();
    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static Context appContext;

    public static synchronized void init(Application application) {
        appContext = application;
        routes.clear();
        ClassLoader loader = application.getClass().getClassLoader();
        File root = codeRoot(application.getClass());
        if (root == null) {
            Log.e(TAG, "No class folder found for " + application.getClass().getName());
            return;
        }
        try {
            if (root.isDirectory()) {
                scanDirectory(root, "", loader);
            } else {
                scanJar(root, loader);
            }
        } catch (Exception e) {
            Log.e(TAG, "Reading routes from " + root + " failed", e);
        }
        Log.i(TAG, routes.size() + " routes found in " + root);
    }

    /**
     * Resolves the postcard's path to its class. A path that no @Route class carries throws.
     */
    public static synchronized void completion(Postcard postcard) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            // ARouter throws its NoRouteFoundException here; this stub throws
            // IllegalStateException and sets only the destination, not the route type or extras
            // taken from a URI.
            throw new IllegalStateException("No route for path " + postcard.getPath());
        }
        postcard.setDestination(destination);
    }

    /**
     * ARouter navigates in another class after its interceptors run and also serves provider
     * routes; this stub runs no interceptors and treats every non-activity route as a class to
     * instantiate.
     */
    public static Object navigate(Context context, Postcard postcard, int requestCode) {
        Class<?> destination;
        synchronized (LogisticsCenter.class) {
            destination = routes.get(postcard.getPath());
        }
        if (destination == null) {
            Log.w(TAG, "No route for path " + postcard.getPath());
            return null;
        }
        postcard.setDestination(destination);
        if (Activity.class.isAssignableFrom(destination)) {
            Context from = context != null ? context : appContext;
            Intent intent = new Intent(from, destination);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) {
                intent.setFlags(postcard.getFlags());
            }
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            return null;
        }
        Object instance;
        try {
            instance = destination.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Cannot create " + destination.getName() + " for " + postcard.getPath(), e);
            return null;
        }
        if (instance instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) instance).setArguments(postcard.getExtras());
        } else if (instance instanceof android.app.Fragment) {
            ((android.app.Fragment) instance).setArguments(postcard.getExtras());
        }
        return instance;
    }

    /** The class folder or jar that holds the given class. */
    private static File codeRoot(Class<?> type) {
        try {
            CodeSource source = type.getProtectionDomain().getCodeSource();
            if (source != null && source.getLocation() != null) {
                return new File(source.getLocation().toURI());
            }
            String resource = type.getName().replace('.', '/') + ".class";
            URL url = type.getClassLoader().getResource(resource);
            if (url == null) {
                return null;
            }
            if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                return new File(new URL(path.substring(0, path.indexOf("!/"))).toURI());
            }
            File file = new File(url.toURI());
            int depth = resource.split("/").length;
            for (int i = 0; i < depth; i++) {
                file = file.getParentFile();
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "Cannot locate the classes of " + type.getName(), e);
            return null;
        }
    }

    private static void scanDirectory(File dir, String prefix, ClassLoader loader) throws Exception {
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        Arrays.sort(names);
        for (String name : names) {
            File file = new File(dir, name);
            if (file.isDirectory()) {
                scanDirectory(file, prefix + name + ".", loader);
            } else if (name.endsWith(".class")) {
                byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
                if (contains(bytes, ROUTE_DESCRIPTOR)) {
                    register(prefix + name.substring(0, name.length() - 6), loader);
                }
            }
        }
    }

    private static void scanJar(File jar, ClassLoader loader) throws Exception {
        JarFile jarFile = new JarFile(jar);
        try {
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!name.endsWith(".class")) {
                    continue;
                }
                InputStream in = jarFile.getInputStream(entry);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    if (contains(out.toByteArray(), ROUTE_DESCRIPTOR)) {
                        register(name.substring(0, name.length() - 6).replace('/', '.'), loader);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            jarFile.close();
        }
    }

    private static void register(String className, ClassLoader loader) {
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route == null) {
                return;
            }
            Class<?> earlier = routes.get(route.path());
            if (earlier != null) {
                Log.w(TAG, "Path " + route.path() + " is on " + earlier.getName() + " and "
                        + className + "; keeping " + earlier.getName());
                return;
            }
            routes.put(route.path(), type);
        } catch (Throwable e) {
            Log.w(TAG, "Cannot load " + className + ": " + e);
        }
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i <= bytes.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
