/*
 * Logging contract with debug and verbose levels that can be queried, plus info, warning and
 * warning-with-throwable output.
 */
package tech.valmedex;

public interface Logger2 {
    boolean isDebugEnabled();
    void debug(String s);
    boolean isVerboseEnabled();
    void verbose(String s);
    void info(String s);
    void warn(String s);
    void warnError(String s, Throwable t);
}
