/*
 * Retry policy that allows exactly one retry. Each retry adds the timeout to itself, because the
 * multiplier is 1, which doubles it. The second retry throws MaxRetryException.
 */
package tech.valmedex;

public final class DownloadRetryPolicy implements RetryPolicy {
    private int timeoutMs = 5000;
    private int retryCount;
    private final int maxRetries = 1;
    private final float backoffMultiplier = 1f;


    @Override
    public final int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public final void retry() throws MaxRetryException {
        // Trace: first call gives count 1 and a timeout of 10000 ms, and 1 <= 1 passes. Second
        // call gives count 2 and 20000 ms, then throws.
        retryCount++;
        timeoutMs += (timeoutMs * backoffMultiplier);
        boolean hasAttemptRemaining = retryCount <= maxRetries;
        if (!hasAttemptRemaining) {
            throw new MaxRetryException();
        }
    }
}
