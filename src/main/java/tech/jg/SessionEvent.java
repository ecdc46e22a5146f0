package tech.jg;

/**
 * What a connection tells its listeners with an event or a status change: a code, and for a failure
 * its error code and detail.
 */
public class SessionEvent {
    public final int eventType;
    public final int errorCode;
    public final String errorDetail;

    public SessionEvent(int eventType) {
        this(eventType, 0, null);
    }

    public SessionEvent(int eventType, int errorCode, String errorDetail) {
        this.eventType = eventType;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
