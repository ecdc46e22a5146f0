package tech.jg;

/**
 * What a connection tells its listeners with an event or a status change: a code, and for a failure
 * its error code (the detail given to the constructor is not kept).
 */
public class SessionEvent {
    public final int eventType;
    public final int errorCode;

    public SessionEvent(int eventType) {
        // A plain event carries error code 0.
        this(eventType, 0, null);
    }

    public SessionEvent(int eventType, int errorCode, String errorDetail) {
        this.eventType = eventType;
        this.errorCode = errorCode;
    }
}
