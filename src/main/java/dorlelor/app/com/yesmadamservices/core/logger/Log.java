/*
 * Offers static logging entry points by level, for exceptions and for API request and response
 * details. It also has a helper that reads the caller's class name from the current thread's
 * stack.
 */
package dorlelor.app.com.yesmadamservices.core.logger;

import java.util.Map;

public class Log {

    private static String getCallingClassName() {
        try {
            // Takes the class name from the fifth stack frame. If the stack is shorter, the index
            // exception returns this class's simple name instead.
            return Thread.currentThread().getStackTrace()[4].getClassName();
        } catch (Exception ignore) {
            return Log.class.getSimpleName();
        }
    }

    public static void verbose(Object message) {

    }

    public static void info(Object message) {

    }

    public static void debug(Object message) {

    }

    public static void warn(Object message) {

    }

    public static void error(Object message) {

    }

    public static void exception(Exception exception) {

    }

    public static void api(final String title, final String url, final String method, final Map<String, ?> parameters, final Object requestInfo, final Object responseInfo) {

    }
}
