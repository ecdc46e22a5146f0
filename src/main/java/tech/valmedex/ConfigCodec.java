package tech.valmedex;

import org.json.JSONObject;

/**
 * Reads a record from JSON and writes one as JSON text, keyed by the record's field names.
 */
public final class ConfigCodec {

    private ConfigCodec() {
    }

    /**
     * A new record of the given type with the fields the JSON holds; the others keep their
     * defaults. A null JSON gives a record of defaults.
     */
    public static <T extends StructCodec> T fromJson(JSONObject json, Class<T> type) {
        T record;
        try {
            // The record type needs an accessible no-argument constructor.
            record = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no record type: " + type, e);
        }
        // A null JSON skips reading and returns the defaults.
        if (json != null) {
            try {
                record.readJson(json);
            } catch (ProtocolException e) {
                // Parse errors become unchecked, with the offending JSON in the message.
                throw new IllegalArgumentException("bad " + type.getSimpleName() + ": " + json, e);
            }
        }
        return record;
    }

    /**
     * The record as JSON text; "null" for no record.
     */
    public static String toText(StructCodec record) {
        if (record == null) {
            // Matches JSON's null literal, so the result is still valid JSON text.
            return "null";
        }
        JSONObject json = new JSONObject();
        try {
            record.writeJson(json);
        } catch (ProtocolException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
