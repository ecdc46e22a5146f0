package tech.valmedex;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root ad config: a label (field 1), the mediation policy (2, an AdConfig3), the placements by
 * id (3, AdConfig2 values) and the vendor overrides by key (4, SyncSettings values). Each field is
 * present while it is not null.
 */
public class CacheSettings implements StructCodec {

    /**
     * The struct name is empty.
     */
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");

    /**
     * Wire types: 11 is a string, 12 a struct, 13 a map. read() takes a field only when both its
     * id and its type match these.
     */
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

    /**
     * This is the live map, not a copy, so changes through it change this record and what write()
     * sends. It is null while field 3 is unset.
     */
    public Map<String, AdConfig2> getEntries() {
        return this.entries;
    }

    /**
     * Gives 0 both when the field is unset and when it holds an empty map. Use getEntries() !=
     * null to tell the two apart.
     */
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
        // Hashtable equality compares entries, so the order in which maps were read or filled does
        // not matter.
        return Objects.equals(this.label, rhs.label) && Objects.equals(this.policy, rhs.policy)
                && Objects.equals(this.entries, rhs.entries) && Objects.equals(this.overrides, rhs.overrides);
    }

    @Override
    public int hashCode() {
        // Constant, like the other records: consistent with isSameAs.
        return 0;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        // Fields absent from the input keep their current values. A repeated field id is applied
        // again, so the last occurrence wins.
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                this.label = iprot.readString();
            } else if (field.id == 2 && field.type == 12) {
                // A fresh record per occurrence, so a repeated field 2 replaces the policy instead
                // of merging into it.
                this.policy = new AdConfig3();
                this.policy.read(iprot);
            } else if (field.id == 3 && field.type == 13) {
                // Replaces the whole map; entries already held are dropped, not merged.
                this.entries = readMap(iprot, AdConfig2.class);
            } else if (field.id == 4 && field.type == 13) {
                this.overrides = readMap(iprot, SyncSettings.class);
            } else {
                // Unknown ids and wrong wire types are skipped and leave the field as it was.
                ProtocolUtil.skip(iprot, field.type);
            }
            // Runs after skipped fields too, so every field begin is paired with an end.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        // Fields go out in id order, and unset ones are left out, matching what read() treats as
        // unset.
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
            writeMap(oprot, this.entries);
            oprot.writeFieldEnd();
        }
        if (this.overrides != null) {
            oprot.writeFieldBegin(OVERRIDES_FIELD);
            writeMap(oprot, this.overrides);
            oprot.writeFieldEnd();
        }
        // The stop marker (field type 0) is what ends read()'s loop; without it a reader runs on
        // into the following data.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        // has() keeps an absent label unset; optString alone would set it to "" instead.
        if (json.has(LABEL_FIELD.getName())) {
            this.label = json.optString(LABEL_FIELD.getName());
        }
        // optJSONObject gives null both for a missing key and for a value that is not an object,
        // so either case leaves the policy as it was.
        JSONObject policyJson = json.optJSONObject(POLICY_FIELD.getName());
        if (policyJson != null) {
            this.policy = new AdConfig3();
            this.policy.readJson(policyJson);
        }
        JSONObject entriesJson = json.optJSONObject(ENTRIES_FIELD.getName());
        if (entriesJson != null) {
            // Replaces the whole map, like the binary read.
            this.entries = readMap(entriesJson, AdConfig2.class);
        }
        JSONObject overridesJson = json.optJSONObject(OVERRIDES_FIELD.getName());
        if (overridesJson != null) {
            this.overrides = readMap(overridesJson, SyncSettings.class);
        }
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        try {
            if (this.label != null) {
                json.put(LABEL_FIELD.getName(), this.label);
            }
            if (this.policy != null) {
                json.put(POLICY_FIELD.getName(), toJson(this.policy));
            }
            if (this.entries != null) {
                json.put(ENTRIES_FIELD.getName(), toJson(this.entries));
            }
            if (this.overrides != null) {
                json.put(OVERRIDES_FIELD.getName(), toJson(this.overrides));
            }
        } catch (JSONException e) {
            // Wrapped so callers handle one exception type for both encodings.
            throw new ProtocolException(e);
        }
    }

    private static <V extends StructCodec> V newRecord(Class<V> type) throws ProtocolException {
        try {
            // The record type needs an accessible no-argument constructor; a reflection failure
            // surfaces as ProtocolException.
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * A map of string keys to records; on the wire the values are structs.
     */
    private static <V extends StructCodec> Hashtable<String, V> readMap(Protocol iprot, Class<V> type) throws ProtocolException {
        // Each entry is a string key followed by a struct, the layout writeMap declares. A
        // repeated key keeps the later value.
        MapHeader map = iprot.readMapBegin();
        Hashtable<String, V> result = new Hashtable<>();
        for (int i = 0; i < map.size; i++) {
            String key = iprot.readString();
            V value = newRecord(type);
            value.read(iprot);
            result.put(key, value);
        }
        iprot.readMapEnd();
        return result;
    }

    private static void writeMap(Protocol oprot, Map<String, ? extends StructCodec> map) throws ProtocolException {
        // Key type 11 (string), value type 12 (struct). The size goes first and must equal the
        // number of entries written after it. Hashtable iteration order is unspecified, so entry
        // order on the wire can differ between writes.
        oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 12, map.size()));
        for (Map.Entry<String, ? extends StructCodec> e : map.entrySet()) {
            oprot.writeString(e.getKey());
            e.getValue().write(oprot);
        }
        oprot.writeMapEnd();
    }

    /**
     * Keys whose value is not a JSON object are skipped.
     */
    private static <V extends StructCodec> Hashtable<String, V> readMap(JSONObject json, Class<V> type) throws ProtocolException {
        Hashtable<String, V> result = new Hashtable<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject valueJson = json.optJSONObject(key);
            if (valueJson != null) {
                V value = newRecord(type);
                value.readJson(valueJson);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Each record gets its own JSON object.
     */
    private static JSONObject toJson(StructCodec record) throws ProtocolException {
        JSONObject json = new JSONObject();
        record.writeJson(json);
        return json;
    }

    /**
     * Keys are kept as they are; each value becomes a nested object.
     */
    private static JSONObject toJson(Map<String, ? extends StructCodec> map) throws ProtocolException, JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ? extends StructCodec> e : map.entrySet()) {
            json.put(e.getKey(), toJson(e.getValue()));
        }
        return json;
    }
}
