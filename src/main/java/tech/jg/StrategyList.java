package tech.jg;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses known for one host, best first: a failed connect moves its address to the back, a
 * successful one to the front.
 */
public class StrategyList {
    private final List<IpEntry> entries;

    public StrategyList(List<IpEntry> entries) {
        // The entries are copied, so later changes to the caller's list do not touch this one.
        this.entries = new ArrayList<>(entries);
    }

    public synchronized List<IpEntry> getEntries() {
        // A copy is returned, so callers can iterate while connects reorder the list.
        return new ArrayList<>(this.entries);
    }

    synchronized void onConnectEvent(IpEntry entry, ConnectEvent event) {
        // An address not in the list is ignored. IpEntry has no equals, so the match is by
        // identity.
        if (this.entries.remove(entry)) {
            // For [A, B, C], a failed B gives [A, C, B] and a successful B gives [B, A, C].
            this.entries.add(event.isSuccess ? 0 : this.entries.size(), entry);
        }
    }

    /** A protocol name ("http", "https") on a port. */
    public static class Protocol {
        public final String name;
        public final int port;

        public Protocol(String name, int port) {
            this.name = name;
            this.port = port;
        }
    }

    /** One address of a host; source 1 means it came from the local DNS, 0 from the strategy server. */
    public static class IpEntry {
        public final String ip;
        public final String path;
        public final Protocol protocol;
        private final int source;

        public IpEntry(String ip, Protocol protocol, String path, int source) {
            this.ip = ip;
            this.protocol = protocol;
            this.path = path;
            this.source = source;
        }

        public int getSource() {
            return this.source;
        }

        /** The address family: 2 for IPv6, 1 for IPv4. */
        public int getType() {
            return this.ip.indexOf(':') >= 0 ? 2 : 1;
        }
    }
}
