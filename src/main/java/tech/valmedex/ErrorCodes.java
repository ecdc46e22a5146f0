package tech.valmedex;

/**
 * Error codes the network adapters report to the mediation.
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** The network had no ad to fill the request. */
    public static final int NO_PROPER_AD = 100002;
}
