package tech.jg;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the connection type of a protocol, one shared instance per protocol name.
 */
public final class ConnTypeFactory {
    private static final Map<String, ConnType> TYPES = new ConcurrentHashMap<>();

    private ConnTypeFactory() {
    }

    public static ConnType create(StrategyList.Protocol protocol) {
        return TYPES.computeIfAbsent(protocol.name.toLowerCase(Locale.US), ConnType::new);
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
