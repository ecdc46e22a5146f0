package tech.valmedex;

/**
 * Constants of the TaurusX adapters; they share the hidden values of EncryptedStrings.
 */
public final class AdConst {
    private AdConst() {
    }

    /**
     * These values come from EncryptedStrings at class load, so they are not compile-time
     * constants and are not inlined into other classes.
     */
    public static final String LOGGER_NAME = EncryptedStrings.encryptedString140;
    public static final String EXTRA_CONFIG = EncryptedStrings.encryptedString155;
    public static final String EXTRA_LOADED_AT = EncryptedStrings.encryptedString171;
    public static final String EXTRA_CHANNEL_NAME = EncryptedStrings.encryptedString170;
    public static final String DEFAULT_CHANNEL_NAME = EncryptedStrings.encryptedString177;
    public static final String REWARD_ON_CLOSE_PLACEMENT = EncryptedStrings.encryptedString139;
    public static final String SHARED_LOADER_STRATEGY = "SHARED_LOADER_STRATEGY";
}
