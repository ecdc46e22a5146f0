/*
 * Holds four settings fields (id, name, timestamp, token) and converts them to and from a
 * field-tagged binary protocol and JSON. read walks the tagged fields until a stop field of type
 * 0, keeps those whose id and type code match, and skips everything else, so unknown or mistyped
 * fields are tolerated. write and writeJson emit each string field only when it is non-null but
 * always emit the timestamp. Equality treats null strings as absent and compares the fields one by
 * one.
 */
package tech.valmedex;

import org.json.JSONObject;

public class MediationSettings implements StructCodec {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
    /**
     * Each descriptor carries a name, a type code (11 for strings, 10 for the 64-bit timestamp)
     * and a field id from 1 to 4. read matches on the id and type code, while the JSON methods use
     * the name as the key.
     */
    public static final FieldDescriptor ID_FIELD_DESC = new FieldDescriptor("EBEBC241C4C10DEC70431C8DA4DF5CA2", (byte) 11, (short) 1, SchemaRegistry.getInstance());
    public static final FieldDescriptor NAME_FIELD_DESC = new FieldDescriptor("AB5A3F79D5080097CBA47C063155AB28", (byte) 11, (short) 2, SchemaRegistry.getInstance());
    public static final FieldDescriptor TIMESTAMP_FIELD_DESC = new FieldDescriptor("10D30E7A82076143D522CBE8DC50977B", (byte) 10, (short) 3, SchemaRegistry.getInstance());
    public static final FieldDescriptor TOKEN_FIELD_DESC = new FieldDescriptor("F20A43CA68B6CE85483680DBB5E97313", (byte) 11, (short) 4, SchemaRegistry.getInstance());

    private String id = null;
    private String name = null;
    /**
     * Defaults to 0, and setFlags[0] records whether a value was actually read, but equality and
     * both write methods ignore that flag.
     */
    private long timestamp = 0;
    private String token = null;
    /**
     * One slot, for the timestamp, because a primitive long cannot be null the way the string
     * fields can.
     */
    private boolean[] setFlags = new boolean[1];

    public String getId() {
        return this.id;
    }
    /**
     * Presence of a string field simply means non-null, so an empty string still counts as
     * present.
     */
    public boolean hasId() {
        return this.id != null;
    }

    public String getName() {
        return this.name;
    }
    public boolean hasName() {
        return this.name != null;
    }

    public void setTimestampSet(boolean set) {
        this.setFlags[0] = set;
    }

    public String getToken() {
        return this.token;
    }
    public boolean hasToken() {
        return this.token != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof MediationSettings) {
                return this.isEqualTo((MediationSettings) obj);
            } else {
                return false;
            }
        }
    }
    /**
     * Each string field must be absent on both sides, or present on both and equal; presence on
     * one side only returns false. For example, id null against id "" is unequal, while null
     * against null is equal. The timestamp is compared directly and its set flag is ignored, so an
     * unread 0 equals a read 0.
     */
    public boolean isEqualTo(MediationSettings other) {
        if (other == null) {
            return false;
        } else {
            // $hasId and $otherHasId are reused below as scratch flags for name and token.
            boolean $hasId = this.hasId();
            boolean $otherHasId = other.hasId();
            if ($hasId || $otherHasId) {
                if ($hasId && $otherHasId) {
                    if (!this.id.equals(other.id)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            $hasId = this.hasName();
            $otherHasId = other.hasName();
            if ($hasId || $otherHasId) {
                if ($hasId && $otherHasId) {
                    if (!this.name.equals(other.name)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            if (this.timestamp != other.timestamp) {
                return false;
            } else {
                $hasId = this.hasToken();
                $otherHasId = other.hasToken();
                if ($hasId || $otherHasId) {
                    if ($hasId && $otherHasId) {
                        if (!this.token.equals(other.token)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which stays consistent with isEqualTo for any field values.
        return 0;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        FieldDescriptor field;
        iprot.readStructBegin();
        // The loop ends at the stop field (type 0). Each field is matched first on its id and then
        // on its type code, and anything that fails either test is skipped so the stream stays
        // aligned.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.id = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.name = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        this.timestamp = iprot.readI64();
                        // Reading the timestamp also marks it as set, while the string fields need
                        // no flag because non-null already records presence.
                        this.setTimestampSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        this.token = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(this.id);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        // The timestamp is written unconditionally, so a default 0 is emitted even when it was
        // never read or set.
        oprot.writeFieldBegin(TIMESTAMP_FIELD_DESC);
        oprot.writeI64(this.timestamp);
        oprot.writeFieldEnd();
        if (this.token != null) {
            oprot.writeFieldBegin(TOKEN_FIELD_DESC);
            oprot.writeString(this.token);
            oprot.writeFieldEnd();
        }
        // The stop field ends the struct and is the marker that read's loop waits for.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        validate();
        try {
            // Keys missing from the JSON leave the current values untouched, so readJson merges
            // into the object instead of replacing it.
            if (json.has(ID_FIELD_DESC.getName())) {
                this.id = json.optString(ID_FIELD_DESC.getName());
            }
            if (json.has(NAME_FIELD_DESC.getName())) {
                this.name = json.optString(NAME_FIELD_DESC.getName());
            }
            if (json.has(TIMESTAMP_FIELD_DESC.getName())) {
                // optLong yields 0 for a value that is not a number, and the timestamp is still
                // marked as set.
                this.timestamp = json.optLong(TIMESTAMP_FIELD_DESC.getName());
                this.setTimestampSet(true);
            }
            if (json.has(TOKEN_FIELD_DESC.getName())) {
                this.token = json.optString(TOKEN_FIELD_DESC.getName());
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        validate();
        try {
            if (this.id != null) {
                String tempId = this.id;
                json.put(ID_FIELD_DESC.getName(), tempId);
            }
            if (this.name != null) {
                String tempName = this.name;
                json.put(NAME_FIELD_DESC.getName(), tempName);
            }
            Long tempTimestamp = this.timestamp;
            // The timestamp key is always written, in the same way as in the binary write.
            json.put(TIMESTAMP_FIELD_DESC.getName(), tempTimestamp);
            if (this.token != null) {
                String tempToken = this.token;
                json.put(TOKEN_FIELD_DESC.getName(), tempToken);
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    public void validate() throws ProtocolException {
    }
}
