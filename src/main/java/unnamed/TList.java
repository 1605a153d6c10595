package unnamed;

/** Header of a list: the type code of its elements and their number. */
public class TList {
    public final byte elemType;
    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
