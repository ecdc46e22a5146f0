package tech.valmedex;

/**
 * Reports that the ACCS channel process could not be reached, so the in-process connection is used.
 */
final class ErrorReporter {
    static void report() {
        // Only logs; the caller chooses the fallback.
        AccsLog.d(AccsConnectionManager.TAG, "channel process unreachable, using the local connection");
    }

    private ErrorReporter() {}
}
