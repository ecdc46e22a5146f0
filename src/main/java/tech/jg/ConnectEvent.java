package tech.jg;

/**
 * The outcome of one connect to an address, reported to the StrategyRegistry.
 */
public class ConnectEvent {
    /**
     * true moves the address to the front of its host's list, false to the back.
     */
    public boolean isSuccess;
}
