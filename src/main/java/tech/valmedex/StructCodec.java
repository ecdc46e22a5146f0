package tech.valmedex;

import org.json.JSONObject;

/**
 * A record that reads and writes itself: through a {@link Protocol} (Thrift wire format) and as JSON
 * keyed by its fields' names.
 */
public interface StructCodec {

    void read(Protocol iprot) throws ProtocolException;

    void write(Protocol oprot) throws ProtocolException;

    /**
     * Fills this record from the given object.
     */
    void readJson(JSONObject json) throws ProtocolException;

    /**
     * Adds this record's fields to the given object instead of returning a new one.
     */
    void writeJson(JSONObject json) throws ProtocolException;
}
