package unnamed;

/** Reads and writes struct fields, lists and values over a transport. */
public abstract class TProtocol {
    /**
     * One transport serves both the request and the reply.
     */
    protected final TIOStreamTransport trans_;

    protected TProtocol(TIOStreamTransport trans) {
        trans_ = trans;
    }

    public TIOStreamTransport getTransport() {
        return trans_;
    }

    /**
     * Returns type 0 at the end of a struct. Readers loop until then.
     */
    public abstract TField readFieldBegin() throws TProtocolException;

    public abstract void readFieldEnd() throws TProtocolException;

    public abstract TList readListBegin() throws TProtocolException;

    public abstract void readListEnd() throws TProtocolException;

    public abstract TMap readMapBegin() throws TProtocolException;

    public abstract void readMapEnd() throws TProtocolException;

    public abstract boolean readBool() throws TProtocolException;

    public abstract byte readByte() throws TProtocolException;

    public abstract short readI16() throws TProtocolException;

    public abstract int readI32() throws TProtocolException;

    public abstract long readI64() throws TProtocolException;

    public abstract double readDouble() throws TProtocolException;

    public abstract String readString() throws TProtocolException;

    public abstract void writeFieldBegin(TField field) throws TProtocolException;

    public abstract void writeFieldEnd() throws TProtocolException;

    /**
     * Ends a struct. Every field written must come before this.
     */
    public abstract void writeFieldStop() throws TProtocolException;

    public abstract void writeListBegin(TList list) throws TProtocolException;

    public abstract void writeListEnd() throws TProtocolException;

    public abstract void writeMapBegin(TMap map) throws TProtocolException;

    public abstract void writeMapEnd() throws TProtocolException;

    public abstract void writeBool(boolean b) throws TProtocolException;

    public abstract void writeI32(int i) throws TProtocolException;

    public abstract void writeI64(long l) throws TProtocolException;

    public abstract void writeString(String s) throws TProtocolException;
}
