/*
 * Contract for retrying a download: the current timeout in milliseconds, and a retry step that
 * throws MaxRetryException when no attempts remain.
 */
package tech.valmedex;

public interface RetryPolicy {

    public int getCurrentTimeout();


    void retry() throws MaxRetryException;
}
