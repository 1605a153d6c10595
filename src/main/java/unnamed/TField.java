package unnamed;

/** Header of a struct field: its type code (0 ends the struct) and its id. */
public class TField {
    public final byte type;
    public final int id;

    public TField(byte type, int id) {
        this.type = type;
        this.id = id;
    }
}
