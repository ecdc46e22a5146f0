package tech.valmedex;

/**
 * One field of a record: its name, wire type code and id. The name is kept as the hidden (hex)
 * text the record gives; it is the field's JSON key as it stands. The registry is the group of
 * hidden names the field belongs to (it may be null); the name is not decoded through it.
 */
public class FieldDescriptor {
    private final String name;
    public final byte type;
    public final short id;

    /**
     * The registry is accepted but not kept. getName returns the name exactly as given.
     */
    public FieldDescriptor(String name, byte type, short id, EncryptedConfigBase registry) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }
}
