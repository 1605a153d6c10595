/*
 * Holds the code and message of a service error and converts them to and from protocol fields.
 * read() takes field headers until one of type 0 and skips any field it does not know. write()
 * leaves out a null message, so its output reads back to the same values.
 */
package unnamed;

/** An error the service itself reports (result field 1 of a call): a code and a message. */
public class ServiceException extends Exception implements TBase {
    private static final long serialVersionUID = 1L;

    /**
     * These headers are what write() sends, and their type codes are the ones read() tests for.
     */
    private static final TField CODE = new TField((byte) 8, 1);
    private static final TField MESSAGE = new TField((byte) 11, 2);

    private int code;
    private String message;

    public ServiceException() {
    }

    public ServiceException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Both id and type must match, so a field with the right id but another type is
            // skipped rather than misread.
            if (field.id == 1 && field.type == 8) {
                code = iprot.readI32();
            } else if (field.id == 2 && field.type == 11) {
                message = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        oprot.writeFieldBegin(CODE);
        oprot.writeI32(code);
        oprot.writeFieldEnd();
        if (message != null) {
            oprot.writeFieldBegin(MESSAGE);
            oprot.writeString(message);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
