package tech.valmedex;

/**
 * The group of hidden field names of RecordInfo. The group's key is not in the project and
 * the names are not decoded.
 */
public final class ConfigHolder extends EncryptedConfigBase {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
        // Null key and IV; the base class keeps neither.
        super(null, null);
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
