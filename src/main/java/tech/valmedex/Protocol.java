package tech.valmedex;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * The wire format the records read and write themselves through. The encoding is Thrift's and is
 * handed on to a libthrift {@link TProtocol} (e.g. {@code TBinaryProtocol}); its errors come back as
 * {@link ProtocolException}.
 */
public class Protocol {
    /**
     * Every call is handed to this protocol. It is package-visible so that ProtocolUtil can skip
     * values on it.
     */
    final TProtocol proto;

    /**
     * Calls must nest the way Thrift expects: struct begin, then each field between its begin and
     * end, then a field stop when writing, then struct end.
     */
    public Protocol(TProtocol proto) {
        this.proto = proto;
    }

    /**
     * Like every method here, this rethrows a libthrift TException as a ProtocolException that
     * keeps it as the cause.
     */
    public void readStructBegin() throws ProtocolException {
        try {
            proto.readStructBegin();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void readStructEnd() throws ProtocolException {
        try {
            proto.readStructEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * The field read carries no usable name on the wire; type 0 marks the end of the struct.
     */
    public FieldDescriptor readFieldBegin() throws ProtocolException {
        try {
            TField field = proto.readFieldBegin();
            // Only the type and id can be relied on to match a field. The fourth descriptor
            // argument is left null.
            return new FieldDescriptor(field.name, field.type, field.id, null);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void readFieldEnd() throws ProtocolException {
        try {
            proto.readFieldEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * The caller must read exactly size elements of elemType before calling readListEnd.
     */
    public ListHeader readListBegin() throws ProtocolException {
        try {
            TList list = proto.readListBegin();
            return new ListHeader(list.elemType, list.size);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void readListEnd() throws ProtocolException {
        try {
            proto.readListEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Keys and values alternate, size pairs in all, before readMapEnd.
     */
    public MapHeader readMapBegin() throws ProtocolException {
        try {
            TMap map = proto.readMapBegin();
            return new MapHeader(map.keyType, map.valueType, map.size);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void readMapEnd() throws ProtocolException {
        try {
            proto.readMapEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public String readString() throws ProtocolException {
        try {
            return proto.readString();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public int readI32() throws ProtocolException {
        try {
            return proto.readI32();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public long readI64() throws ProtocolException {
        try {
            return proto.readI64();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public boolean readBool() throws ProtocolException {
        try {
            return proto.readBool();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public double readDouble() throws ProtocolException {
        try {
            return proto.readDouble();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Only the descriptor's name is passed on, and libthrift's binary encoding does not put it on
     * the wire.
     */
    public void writeStructBegin(StructDescriptor struct) throws ProtocolException {
        try {
            proto.writeStructBegin(new TStruct(struct.name));
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeStructEnd() throws ProtocolException {
        try {
            proto.writeStructEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeFieldBegin(FieldDescriptor field) throws ProtocolException {
        try {
            proto.writeFieldBegin(new TField(field.getName(), field.type, field.id));
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeFieldEnd() throws ProtocolException {
        try {
            proto.writeFieldEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Writes the type-0 field that makes a reader stop, so it must come after the last field and
     * before writeStructEnd.
     */
    public void writeFieldStop() throws ProtocolException {
        try {
            proto.writeFieldStop();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * size must equal the number of elements written next, or a reader loses its place in the
     * stream.
     */
    public void writeListBegin(ListHeader list) throws ProtocolException {
        try {
            proto.writeListBegin(new TList(list.elemType, list.size));
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeListEnd() throws ProtocolException {
        try {
            proto.writeListEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * size must equal the number of key/value pairs written next.
     */
    public void writeMapBegin(MapHeader map) throws ProtocolException {
        try {
            proto.writeMapBegin(new TMap(map.keyType, map.valueType, map.size));
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeMapEnd() throws ProtocolException {
        try {
            proto.writeMapEnd();
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeString(String s) throws ProtocolException {
        try {
            proto.writeString(s);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeI32(int i) throws ProtocolException {
        try {
            proto.writeI32(i);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeI64(long l) throws ProtocolException {
        try {
            proto.writeI64(l);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeBool(boolean b) throws ProtocolException {
        try {
            proto.writeBool(b);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }

    public void writeDouble(double d) throws ProtocolException {
        try {
            proto.writeDouble(d);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }
}
