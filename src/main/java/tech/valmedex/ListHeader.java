package tech.valmedex;

/**
 * Header of a list on the wire: the element type code and the element count.
 */
public class ListHeader {
    public final byte elemType;
    /**
     * Number of elements that follow the header, each of elemType.
     */
    public final int size;

    public ListHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
