package tech.jg;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The strategy lists of all hosts; connect outcomes reorder the host's list.
 */
public final class StrategyRegistry {
    private static final StrategyRegistry INSTANCE = new StrategyRegistry();

    private final Map<String, StrategyList> lists = new ConcurrentHashMap<>();

    private StrategyRegistry() {
    }

    public static StrategyRegistry getInstance() {
        return INSTANCE;
    }

    public void update(String host, List<StrategyList.IpEntry> entries) {
        // This replaces the host's whole list, dropping the order learned from earlier connects.
        this.lists.put(host, new StrategyList(entries));
    }

    public List<StrategyList.IpEntry> getStrategies(String host) {
        StrategyList list = this.lists.get(host);
        // An unknown host gives an empty list, not null; a known host gives a copy.
        return list == null ? Collections.<StrategyList.IpEntry>emptyList() : list.getEntries();
    }

    public void onConnectEvent(String host, StrategyList.IpEntry strategy, ConnectEvent event) {
        StrategyList list = this.lists.get(host);
        // Outcomes for a host with no list are dropped.
        if (list != null) {
            list.onConnectEvent(strategy, event);
        }
    }
}
