/*
 * Describes a parameter struct with no fields. read skips every field until a stop field of type
 * 0, write emits only a stop, and the JSON methods only call validate, which does nothing. Any
 * InitParams equals any other non-null InitParams, which fits a hashCode that is always 0.
 */
package tech.valmedex;

import org.json.JSONObject;

public class InitParams implements StructCodec {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor(
            "");

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof InitParams) return isEqualTo((InitParams) o);
        return false;
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor desc = iprot.readFieldBegin();
            if (desc.type == 0) break;
            switch (desc.id) {
                default:
                    // Every id falls here, so any fields in the input are consumed and discarded.
                    ProtocolUtil.skip(iprot, desc.type);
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
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException {
        validate();
    }

    @Override
    public void writeJson(JSONObject json) throws ProtocolException {
        validate();
    }

    public int hashCode() {
        int result = 0;
        return result;
    }


    public void validate() throws ProtocolException {
    }

    public boolean isEqualTo(InitParams otherObject) {
        boolean f = true;
        if (otherObject == null) return false;
        if (otherObject == this) return true;
        return f;
    }
}
