package com.weltenor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import net.fabricmc.loader.impl.StandInLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.DynamicContainer;
import org.junit.jupiter.api.DynamicNode;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestFactory;

/**
 * Runs every top-level *Test class in target/test-classes through the stand-in loader's transforming class loader,
 * so game and mod classes carry their mixins. Loaded by the app class loader, so it names no game or mod class.
 */
class GameTestSuite {
    @TestFactory
    List<DynamicNode> tests() throws Exception {
        // The property must be set before the loader boots; tests that swap it save and restore
        // whatever value is set here.
        if (System.getProperty("fabric.gameDir") == null) {
            System.setProperty("fabric.gameDir", Files.createTempDirectory("weltenor-game").toString());
        }
        ClassLoader loader = StandInLoader.boot();
        // The location of this compiled class is the root that is walked for test classes.
        Path root = Path.of(GameTestSuite.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            // Turns, for example, com/weltenor/MiningTest.class into com.weltenor.MiningTest.
            // Backslashes from Windows paths become slashes, names with $ (nested or anonymous
            // classes) are dropped, and the 6 characters of .class are cut. GameTestSuite.class
            // does not end in Test.class, so the suite never runs itself.
            names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(n -> n.endsWith("Test.class") && !n.contains("$"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
        }
        List<DynamicNode> containers = new ArrayList<>();
        for (String name : names) {
            // Initialising the class through the loader runs static blocks, such as
            // ListEditorTest's registrations, against the loader's classes.
            Class<?> cls = Class.forName(name, true, loader);
            List<DynamicNode> tests = new ArrayList<>();
            for (Method m : methods(cls, Test.class)) {
                tests.add(DynamicTest.dynamicTest(m.getName(), () -> run(cls, m)));
            }
            containers.add(DynamicContainer.dynamicContainer(cls.getSimpleName(), tests));
        }
        return containers;
    }

    private static List<Method> methods(Class<?> cls, Class<? extends Annotation> annotation) {
        return Stream.of(cls.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(annotation))
                .sorted(Comparator.comparing(Method::getName)).peek(m -> m.setAccessible(true)).toList();
    }

    private static void run(Class<?> cls, Method test) throws Throwable {
        // A fresh instance per test, as JUnit makes, gives each test its own field values, such as
        // a new TestGame.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object instance = unwrap(constructor::newInstance);
        try {
            for (Method m : methods(cls, BeforeEach.class)) {
                unwrap(() -> m.invoke(instance));
            }
            unwrap(() -> test.invoke(instance));
        } finally {
            for (Method m : methods(cls, AfterEach.class)) {
                unwrap(() -> m.invoke(instance));
            }
        }
    }

    /**
     * Reflection wraps anything the invoked method throws in InvocationTargetException; rethrowing
     * the cause lets JUnit report the assertion failure itself.
     */
    private static Object unwrap(Callable<Object> call) throws Throwable {
        try {
            return call.call();
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
