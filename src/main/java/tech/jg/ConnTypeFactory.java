package tech.jg;

import java.util.Locale;

/**
 * Gives the connection type of a protocol (named in lower case).
 */
public final class ConnTypeFactory {
    private ConnTypeFactory() {
    }

    public static ConnType create(StrategyList.Protocol protocol) {
        // Locale.US makes the lower-casing the same on every device locale; "HTTPS" gives "https".
        return new ConnType(protocol.name.toLowerCase(Locale.US));
    }

    public static final class ConnType {
        public final String name;

        ConnType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
