package tech.valmedex;

/**
 * The group of hidden field names of the ad-config records
 * (AdConfig2, AdConfig3, SyncSettings, BookRecord, ...). The group's key is not in the project and
 * the names are not decoded.
 */
public final class SchemaRegistry extends EncryptedConfigBase {
    /**
     * Created once at class load, so getInstance always returns this same object, with both base
     * arguments null.
     */
    private static final SchemaRegistry INSTANCE = new SchemaRegistry();

    private SchemaRegistry() {
        super(null, null);
    }

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }
}
