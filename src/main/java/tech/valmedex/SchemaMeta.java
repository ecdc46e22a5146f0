package tech.valmedex;

/**
 * The group of hidden field names of the analytics payload records
 * (SyncRecord, SongMetadata, SessionBundle, KeyValue, ...). The group's key is not in the project and
 * the names are not decoded.
 */
public final class SchemaMeta extends EncryptedConfigBase {
    /**
     * Created once at class load, so getInstance always returns this same object.
     */
    private static final SchemaMeta INSTANCE = new SchemaMeta();

    private SchemaMeta() {
        super(null, null);
    }

    public static SchemaMeta getInstance() {
        return INSTANCE;
    }
}
