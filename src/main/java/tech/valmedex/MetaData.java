package tech.valmedex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UnityAdBridge's settings, from the JSON the game passes to init: whether ads are on, the mediation's
 * app key (label), secret (address) and app id (token), the user data (owner), the test device id
 * (region), debug mode (verified), and when the splash shows (muted: at activity creation, else at the
 * first resume). Owner, region and verified count as given only when the JSON holds them.
 */
public class MetaData implements StructCodec {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("MetaData");
    /**
     * The byte is the wire type code that read() checks: 2 for booleans, 11 for strings. The short
     * is the field id.
     */
    private static final FieldDescriptor ACTIVE_FIELD = new FieldDescriptor("active", (byte) 2, (short) 1, null);
    private static final FieldDescriptor LABEL_FIELD = new FieldDescriptor("label", (byte) 11, (short) 2, null);
    private static final FieldDescriptor ADDRESS_FIELD = new FieldDescriptor("address", (byte) 11, (short) 3, null);
    private static final FieldDescriptor TOKEN_FIELD = new FieldDescriptor("token", (byte) 11, (short) 4, null);
    private static final FieldDescriptor OWNER_FIELD = new FieldDescriptor("owner", (byte) 11, (short) 5, null);
    private static final FieldDescriptor REGION_FIELD = new FieldDescriptor("region", (byte) 11, (short) 6, null);
    private static final FieldDescriptor VERIFIED_FIELD = new FieldDescriptor("verified", (byte) 2, (short) 7, null);
    private static final FieldDescriptor MUTED_FIELD = new FieldDescriptor("muted", (byte) 2, (short) 8, null);

    private boolean active;
    private String label;
    private String address;
    private String token;
    private String owner;
    private String region;
    private boolean verified;
    private boolean verifiedSet;
    private boolean muted;

    public boolean getActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getToken() {
        return token;
    }

    public boolean hasOwner() {
        return owner != null;
    }

    public String getOwner() {
        return owner;
    }

    public boolean hasRegion() {
        return region != null;
    }

    public String getRegion() {
        return region;
    }

    public boolean isVerifiedSet() {
        return verifiedSet;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor desc = iprot.readFieldBegin();
            // A field of type 0 ends the struct.
            if (desc.type == 0) break;
            // Both id and type must match; a known id with another type is skipped like an unknown
            // field.
            if (desc.id == ACTIVE_FIELD.id && desc.type == 2) {
                active = iprot.readBool();
            } else if (desc.id == LABEL_FIELD.id && desc.type == 11) {
                label = iprot.readString();
            } else if (desc.id == ADDRESS_FIELD.id && desc.type == 11) {
                address = iprot.readString();
            } else if (desc.id == TOKEN_FIELD.id && desc.type == 11) {
                token = iprot.readString();
            } else if (desc.id == OWNER_FIELD.id && desc.type == 11) {
                owner = iprot.readString();
            } else if (desc.id == REGION_FIELD.id && desc.type == 11) {
                region = iprot.readString();
            } else if (desc.id == VERIFIED_FIELD.id && desc.type == 2) {
                verified = iprot.readBool();
                // verified counts as given once it has been read, even when its value is false.
                verifiedSet = true;
            } else if (desc.id == MUTED_FIELD.id && desc.type == 2) {
                muted = iprot.readBool();
            } else {
                ProtocolUtil.skip(iprot, desc.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        oprot.writeStructBegin(STRUCT_DESC);
        writeBool(oprot, ACTIVE_FIELD, active);
        writeString(oprot, LABEL_FIELD, label);
        writeString(oprot, ADDRESS_FIELD, address);
        writeString(oprot, TOKEN_FIELD, token);
        writeString(oprot, OWNER_FIELD, owner);
        writeString(oprot, REGION_FIELD, region);
        // It is left out unless given, so a reader of this output keeps verifiedSet false.
        if (verifiedSet) {
            writeBool(oprot, VERIFIED_FIELD, verified);
        }
        writeBool(oprot, MUTED_FIELD, muted);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    private static void writeBool(Protocol oprot, FieldDescriptor field, boolean value) throws ProtocolException {
        oprot.writeFieldBegin(field);
        oprot.writeBool(value);
        oprot.writeFieldEnd();
    }

    private static void writeString(Protocol oprot, FieldDescriptor field, String value) throws ProtocolException {
        // Null strings are not written, so after a read they stay null and hasOwner and hasRegion
        // stay false.
        if (value != null) {
            oprot.writeFieldBegin(field);
            oprot.writeString(value);
            oprot.writeFieldEnd();
        }
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        // A missing key keeps the current value, here and for every opt call below.
        active = json.optBoolean(ACTIVE_FIELD.getName(), active);
        label = json.optString(LABEL_FIELD.getName(), label);
        address = json.optString(ADDRESS_FIELD.getName(), address);
        token = json.optString(TOKEN_FIELD.getName(), token);
        owner = json.optString(OWNER_FIELD.getName(), owner);
        region = json.optString(REGION_FIELD.getName(), region);
        // has() is checked so that an absent key does not mark verified as given.
        if (json.has(VERIFIED_FIELD.getName())) {
            verified = json.optBoolean(VERIFIED_FIELD.getName());
            verifiedSet = true;
        }
        muted = json.optBoolean(MUTED_FIELD.getName(), muted);
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        try {
            // active and muted are always written; unlike verified, they have no given-or-not
            // flag.
            json.put(ACTIVE_FIELD.getName(), active);
            // putOpt skips null values, so unset strings are left out, as in write().
            json.putOpt(LABEL_FIELD.getName(), label);
            json.putOpt(ADDRESS_FIELD.getName(), address);
            json.putOpt(TOKEN_FIELD.getName(), token);
            json.putOpt(OWNER_FIELD.getName(), owner);
            json.putOpt(REGION_FIELD.getName(), region);
            if (verifiedSet) {
                json.put(VERIFIED_FIELD.getName(), verified);
            }
            json.put(MUTED_FIELD.getName(), muted);
        } catch (JSONException e) {
            throw new ProtocolException(e);
        }
    }
}
