package tech.valmedex;

/**
 * The struct header that a record writes before its fields.
 */
public class StructDescriptor {
    /**
     * The name handed to writeStructBegin. A reader of the binary encoding never sees it.
     */
    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}
