/*
 * Exception log record whose log buffer gathers one line for each throwable appended to it.
 */
package tech.jg;

public class ExceptionLog extends BaseStat {
    public int code;
    public int state;
    public int level;
    public int count;
    public String path;

    public String tag;

    public int mode;

    public String host;


    public String name;

    public long startTime;

    public StringBuilder log;

    public int status;

    public long endTime;

    public String key;

    public ExceptionLog(int code) {
        this.code = -1;
        this.code = code;
    }

    /**
     * Creates the buffer on first use and ends each entry with a newline. error must not be null,
     * because its message is read before anything else.
     */
    public void append(String label, Throwable error) {
        String message = error.getMessage();
        if (this.log == null) {
            this.log = new StringBuilder();
        }
        this.log.append('[').append(label).append(']').append(label).append(' ').append(message).append('\n');
    }
}
