package unnamed;

/** Skips a value the reader does not know (an unknown field, or a known one of an unexpected type). */
public class TProtocolUtil {

    /**
     * Consumes exactly one value of the given type, so the next field starts where expected.
     */
    public static void skip(TProtocol prot, byte type) throws TProtocolException {
        switch (type) {
            case 2:
                prot.readBool();
                break;
            case 3:
                prot.readByte();
                break;
            case 4:
                prot.readDouble();
                break;
            case 6:
                prot.readI16();
                break;
            case 8:
                prot.readI32();
                break;
            case 10:
                prot.readI64();
                break;
            case 11:
                prot.readString();
                break;
            case 12:
                // A struct is skipped field by field until its stop byte, recursing into each
                // value.
                while (true) {
                    TField field = prot.readFieldBegin();
                    if (field.type == 0) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                break;
            case 13:
                TMap map = prot.readMapBegin();
                // A map holds size pairs, each a key followed by its value.
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType);
                    skip(prot, map.valueType);
                }
                prot.readMapEnd();
                break;
            case 14: // a set is encoded as a list
            case 15:
                TList list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(prot, list.elemType);
                }
                prot.readListEnd();
                break;
            // The length of an unknown type cannot be known, so the rest of the message cannot be
            // read.
            default:
                throw new TProtocolException("unknown field type " + type);
        }
    }
}
