package tech.valmedex;

/**
 * Error code of the HyAdX adapters: a failed load is a no-fill.
 */
public final class AdErrors {
    private AdErrors() {
    }

    /**
     * Same value as ErrorCodes.NO_PROPER_AD, so a failed load cannot be told apart from a no-fill.
     */
    public static final int LOAD_FAILED = ErrorCodes.NO_PROPER_AD;
}
