package tech.valmedex;

/**
 * Holder of the Baidu adapters' error codes.
 */
public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static final class ErrorCodes {
        private ErrorCodes() {
        }

        /**
         * Written fully qualified because this nested class shadows the top-level ErrorCodes.
         */
        public static final int NO_FILL = tech.valmedex.ErrorCodes.NO_PROPER_AD;
    }
}
