// Stand-in for the Fabric loader: the child-first class loader that passes game and mod classes through Mixin.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class TransformingClassLoader extends ClassLoader {
    /** Packages always taken from the parent: the JDK, libraries, the loader itself, the test framework. */
    private static final String[] PARENT_PREFIXES = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.slf4j.", "org.joml.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "net.fabricmc.api.", "net.fabricmc.loader.",
    };

    static {
        registerAsParallelCapable();
    }

    public TransformingClassLoader(ClassLoader parent) {
        super("StandInTransforming", parent);
    }

    private static boolean isParentClass(String name) {
        for (String prefix : PARENT_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The bytes of a class file found through {@code loader}'s resources, or null. */
    static byte[] readClassBytes(ClassLoader loader, String name) throws IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (isParentClass(name)) {
            return getParent().loadClass(name);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = readClassBytes(getParent(), name);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read class " + name, e);
        }
        // Errors from Mixin (e.g. a missing @Inject target) are thrown on, never swallowed.
        bytes = StandInMixinService.transformer().transformClassBytes(name, name, bytes);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
