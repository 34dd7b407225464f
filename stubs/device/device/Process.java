package device;

import android.app.Application;

import com.bumptech.glide.Glide;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the phone stand-in: what a new app process gives, for tests that start the app more
 * than once in one JVM. Robolectric gives each test a new Application, but the static fields of
 * the app's classes (its singletons: preferences wrappers, request queues, the database, carts,
 * trackers) would still hold the last test's objects. This empties them: singleton fields go back
 * to null, for the classes compiled from this project. (Each test class runs in a JVM of its own,
 * so only the tests of one class share anything else.) Then the Application, which a new process
 * has too, starts again.
 */
final class Process {

    private static List<Class<?>> ownClasses;

    private Process() {
    }

    static void fresh() {
        for (Class<?> type : ownClasses()) {
            Field[] fields;
            try {
                fields = type.getDeclaredFields();
            } catch (Throwable e) {
                continue;
            }
            for (Field f : fields) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || f.getType().isPrimitive() || f.isSynthetic()) continue;
                try {
                    if (!Modifier.isFinal(m) && (f.getType().isAssignableFrom(type) && f.getType() != Object.class
                            || f.getName().matches("(?i)(s|m|our|shared)?instance"))) {
                        f.setAccessible(true);
                        // the Application this test's process runs is kept, as a new process has it too
                        if (f.get(null) != org.robolectric.RuntimeEnvironment.getApplication()) f.set(null, null);
                    }
                } catch (Throwable ignored) {
                    // a class whose static state can't be read stays as it is
                }
            }
        }
        Glide.tearDown();
        // the Application then starts as a new process's would: without the lifecycle callbacks
        // of the objects forgotten, and with its onCreate run again
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        List<Object> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        callbacks.removeIf(c -> ownClasses().contains(c.getClass()));
        app.onCreate();
    }

    /** The classes of the source files in src/main/java and stubs/java (not the libraries). */
    private static synchronized List<Class<?>> ownClasses() {
        if (ownClasses != null) return ownClasses;
        ownClasses = new ArrayList<>();
        for (String source : new String[]{"src/main/java", "stubs/java"}) collect(new File(source), "");
        return ownClasses;
    }

    private static void collect(File dir, String pkg) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) collect(f, pkg + name + ".");
            else if (name.endsWith(".java") || name.endsWith(".kt")) {
                String base = pkg + name.substring(0, name.lastIndexOf('.'));
                for (String candidate : new String[]{base, base + "Kt"}) {
                    try {
                        ownClasses.add(Class.forName(candidate, false, Process.class.getClassLoader()));
                    } catch (Throwable ignored) {
                        // no such class: a Kotlin file's classes are named otherwise
                    }
                }
            }
        }
    }
}
