package tech.valmedex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BillingManager's settings, from the JSON the game passes to init: whether in-app billing is on
 * (off unless the JSON says so).
 */
public class BillingConfig implements StructCodec {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("BillingConfig");
    /**
     * Field 1, type 2, the type read with readBool. Read matches both id and type, so a field 1 of
     * another type is skipped.
     */
    private static final FieldDescriptor ENABLED_FIELD = new FieldDescriptor("enabled", (byte) 2, (short) 1, null);

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor desc = iprot.readFieldBegin();
            // Type 0 marks the end of the fields, as writeFieldStop writes it.
            if (desc.type == 0) break;
            if (desc.id == ENABLED_FIELD.id && desc.type == ENABLED_FIELD.type) {
                enabled = iprot.readBool();
            } else {
                // Unknown fields are skipped, so they don't fail the read.
                ProtocolUtil.skip(iprot, desc.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(ENABLED_FIELD);
        oprot.writeBool(enabled);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        // An absent key keeps the current value, false on a new object; a value that isn't a
        // boolean or "true"/"false" reads as false.
        if (json.has(ENABLED_FIELD.getName())) {
            enabled = json.optBoolean(ENABLED_FIELD.getName());
        }
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        try {
            json.put(ENABLED_FIELD.getName(), enabled);
        } catch (JSONException e) {
            throw new ProtocolException(e);
        }
    }
}
