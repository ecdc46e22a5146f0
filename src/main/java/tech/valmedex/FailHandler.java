package tech.valmedex;

/**
 * Provider registered for source encryptedString21. Like CloseHandler, the build holds no adapters
 * for that network, so it reports itself unavailable and the registry skips it.
 */
public class FailHandler extends CloseHandler {
}
