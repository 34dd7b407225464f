/* Stand-in for the push SDK's log settings: the most verbose level written (LogLevels) and whether logs are written at all. */
package com.moengage.core.config;

public class LogConfig {
    /** level */
    public int a;
    /** logs on */
    public boolean b;

    public LogConfig() {
        this(3, false);
    }

    public LogConfig(int level, boolean enabled) {
        this.a = level;
        this.b = enabled;
    }
}
