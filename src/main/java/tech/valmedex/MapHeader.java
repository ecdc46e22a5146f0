package tech.valmedex;

/**
 * Header of a map on the wire: the key and value type codes and the entry count.
 */
public class MapHeader {
    public final byte keyType;
    public final byte valueType;
    /**
     * Number of key-value entries that follow the header.
     */
    public final int size;

    public MapHeader(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
