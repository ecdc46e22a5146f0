package tech.valmedex;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Skips a value of a given wire type, nested structs, lists and maps included.
 */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    /**
     * Consumes the whole value, nested parts included, so the next readFieldBegin starts at the
     * following field.
     */
    public static void skip(Protocol prot, byte type) throws ProtocolException {
        try {
            TProtocolUtil.skip(prot.proto, type);
        } catch (TException e) {
            throw new ProtocolException(e);
        }
    }
}
