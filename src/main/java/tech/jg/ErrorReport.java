/*
 * Error report built either from a code, message and network type, or from a code, message,
 * throwable and a RequestStats whose connection details it copies. In both constructors a null
 * message falls back to ErrorCodes.getMessage(code).
 */
package tech.jg;

public class ErrorReport extends BaseStat {
    public String detail;
    public String retry;
    public String duration;
    public String connType;
    public String exception;
    public int code;
    public String host;
    public String ip;
    public String protocol;
    public int port;
    public String netType;
    public String message;
    public boolean secure;
    public boolean proxy;
    public boolean reuse;

    public ErrorReport() {
    }

    public ErrorReport(int code, String message, String netType) {
        this.code = code;
        this.message = message == null ? ErrorCodes.getMessage(code) : message;
        this.netType = netType;
    }

    /**
     * Sets netType to the fixed value "nw". When stats is null, only code, message and exception
     * are filled, and the connection fields keep their defaults.
     */
    public ErrorReport(int code, String message, RequestStats stats, Throwable error) {
        this.netType = "nw";
        this.code = code;
        this.message = message == null ? ErrorCodes.getMessage(code) : message;
        // Stores the throwable's toString, or an empty string when there is none, so exception is
        // never null on this path.
        this.exception = error != null ? error.toString() : "";
        if (stats != null) {
            this.host = stats.host;
            this.ip = stats.ip;
            this.port = stats.port;
            this.secure = stats.secure;
            this.proxy = stats.proxy;
            // Duration and retry count are stored as text; for example, a duration of 120 becomes
            // "120".
            this.duration = String.valueOf(stats.duration);
            this.connType = stats.connType;
            this.reuse = stats.reuse;
            this.retry = String.valueOf(stats.retryTimes);
            this.protocol = stats.protocol;
        }
    }
}
