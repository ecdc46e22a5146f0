package tech.valmedex;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The root ad config: a label (field 1), the mediation policy (2, an AdConfig3), the placements by
 * id (3, AdConfig2 values) and the vendor overrides by key (4, SyncSettings values). Each field is
 * present while it is not null.
 */
public class CacheSettings implements StructCodec {

    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");

    public static final FieldDescriptor LABEL_FIELD = new FieldDescriptor("label", (byte) 11, (short) 1, SchemaRegistry.getInstance());

    public static final FieldDescriptor POLICY_FIELD = new FieldDescriptor("policy", (byte) 12, (short) 2, SchemaRegistry.getInstance());

    public static final FieldDescriptor ENTRIES_FIELD = new FieldDescriptor("entries", (byte) 13, (short) 3, SchemaRegistry.getInstance());

    public static final FieldDescriptor OVERRIDES_FIELD = new FieldDescriptor("overrides", (byte) 13, (short) 4, SchemaRegistry.getInstance());

    private String label;
    private AdConfig3 policy;
    private Hashtable<String, AdConfig2> entries;
    private Hashtable<String, SyncSettings> overrides;

    public String getLabel() {
        return this.label;
    }

    public AdConfig3 getPolicy() {
        return this.policy;
    }

    public boolean hasPolicy() {
        return this.policy != null;
    }

    public Map<String, AdConfig2> getEntries() {
        return this.entries;
    }

    public int countEntries() {
        return this.entries == null ? 0 : this.entries.size();
    }

    public Map<String, SyncSettings> getOverrides() {
        return this.overrides;
    }

    public int countOverrides() {
        return this.overrides == null ? 0 : this.overrides.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheSettings && isSameAs((CacheSettings) o);
    }

    /**
     * Each field counts as equal when it is unset on both sides, or set on both with equal values.
     */
    public boolean isSameAs(CacheSettings rhs) {
        if (rhs == null) {
            return false;
        }
        return same(this.label, rhs.label) && same(this.policy, rhs.policy)
                && same(this.entries, rhs.entries) && same(this.overrides, rhs.overrides);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                this.label = iprot.readString();
            } else if (field.id == 2 && field.type == 12) {
                this.policy = new AdConfig3();
                this.policy.read(iprot);
            } else if (field.id == 3 && field.type == 13) {
                MapHeader map = iprot.readMapBegin();
                this.entries = new Hashtable<>();
                for (int i = 0; i < map.size; i++) {
                    String key = iprot.readString();
                    AdConfig2 value = new AdConfig2();
                    value.read(iprot);
                    this.entries.put(key, value);
                }
                iprot.readMapEnd();
            } else if (field.id == 4 && field.type == 13) {
                MapHeader map = iprot.readMapBegin();
                this.overrides = new Hashtable<>();
                for (int i = 0; i < map.size; i++) {
                    String key = iprot.readString();
                    SyncSettings value = new SyncSettings();
                    value.read(iprot);
                    this.overrides.put(key, value);
                }
                iprot.readMapEnd();
            } else {
                // Unknown ids and wrong wire types are skipped and leave the field as it was.
                ProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.label != null) {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(this.label);
            oprot.writeFieldEnd();
        }
        if (this.policy != null) {
            oprot.writeFieldBegin(POLICY_FIELD);
            this.policy.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.entries != null) {
            oprot.writeFieldBegin(ENTRIES_FIELD);
            oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 12, this.entries.size()));
            for (Map.Entry<String, AdConfig2> e : this.entries.entrySet()) {
                oprot.writeString(e.getKey());
                e.getValue().write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (this.overrides != null) {
            oprot.writeFieldBegin(OVERRIDES_FIELD);
            oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 12, this.overrides.size()));
            for (Map.Entry<String, SyncSettings> e : this.overrides.entrySet()) {
                oprot.writeString(e.getKey());
                e.getValue().write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        try {
            if (json.has(LABEL_FIELD.getName())) {
                this.label = json.optString(LABEL_FIELD.getName());
            }
            JSONObject policyJson = json.optJSONObject(POLICY_FIELD.getName());
            if (policyJson != null) {
                this.policy = new AdConfig3();
                this.policy.readJson(policyJson);
            }
            JSONObject entriesJson = json.optJSONObject(ENTRIES_FIELD.getName());
            if (entriesJson != null) {
                this.entries = new Hashtable<>();
                for (Iterator<String> keys = entriesJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    AdConfig2 value = new AdConfig2();
                    value.readJson(entriesJson.getJSONObject(key));
                    this.entries.put(key, value);
                }
            }
            JSONObject overridesJson = json.optJSONObject(OVERRIDES_FIELD.getName());
            if (overridesJson != null) {
                this.overrides = new Hashtable<>();
                for (Iterator<String> keys = overridesJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    SyncSettings value = new SyncSettings();
                    value.readJson(overridesJson.getJSONObject(key));
                    this.overrides.put(key, value);
                }
            }
        } catch (ProtocolException e) {
            throw e;
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        try {
            if (this.label != null) {
                json.put(LABEL_FIELD.getName(), this.label);
            }
            if (this.policy != null) {
                JSONObject policyJson = new JSONObject();
                this.policy.writeJson(policyJson);
                json.put(POLICY_FIELD.getName(), policyJson);
            }
            if (this.entries != null) {
                JSONObject entriesJson = new JSONObject();
                for (Map.Entry<String, AdConfig2> e : this.entries.entrySet()) {
                    JSONObject value = new JSONObject();
                    e.getValue().writeJson(value);
                    entriesJson.put(e.getKey(), value);
                }
                json.put(ENTRIES_FIELD.getName(), entriesJson);
            }
            if (this.overrides != null) {
                JSONObject overridesJson = new JSONObject();
                for (Map.Entry<String, SyncSettings> e : this.overrides.entrySet()) {
                    JSONObject value = new JSONObject();
                    e.getValue().writeJson(value);
                    overridesJson.put(e.getKey(), value);
                }
                json.put(OVERRIDES_FIELD.getName(), overridesJson);
            }
        } catch (ProtocolException e) {
            throw e;
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }
}
