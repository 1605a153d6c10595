package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The binary protocol: a field is its type byte and a 2-byte id (a 0 type byte ends the struct), a list is
 * its element type byte and a 4-byte size, a map its key and value type bytes and a 4-byte size; numbers
 * are big-endian and a string is its UTF-8 length and bytes.
 */
public class TBinaryProtocol extends TProtocol {

    public TBinaryProtocol(TIOStreamTransport trans) {
        super(trans);
    }

    /**
     * readAll fills the whole buffer. ByteBuffer reads big-endian by default.
     */
    private ByteBuffer read(int length) throws TProtocolException {
        byte[] buf = new byte[length];
        trans_.readAll(buf);
        return ByteBuffer.wrap(buf);
    }

    @Override
    public TField readFieldBegin() throws TProtocolException {
        byte type = read(1).get();
        // The stop field is a single 0 byte with no id bytes, and is read as id 0.
        return new TField(type, type == 0 ? 0 : read(2).getShort());
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public TList readListBegin() throws TProtocolException {
        return new TList(read(1).get(), readI32());
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public TMap readMapBegin() throws TProtocolException {
        // Key type comes first, then value type; arguments are evaluated left to right.
        ByteBuffer types = read(2);
        return new TMap(types.get(), types.get(), readI32());
    }

    @Override
    public void readMapEnd() {
    }

    @Override
    public boolean readBool() throws TProtocolException {
        // Any byte other than 1 reads as false.
        return read(1).get() == 1;
    }

    @Override
    public byte readByte() throws TProtocolException {
        return read(1).get();
    }

    @Override
    public short readI16() throws TProtocolException {
        return read(2).getShort();
    }

    @Override
    public int readI32() throws TProtocolException {
        return read(4).getInt();
    }

    @Override
    public long readI64() throws TProtocolException {
        return read(8).getLong();
    }

    @Override
    public double readDouble() throws TProtocolException {
        return read(8).getDouble();
    }

    @Override
    public String readString() throws TProtocolException {
        // A 4-byte length, then that many UTF-8 bytes. For example, "ab" is 00 00 00 02 61 62.
        return new String(read(readI32()).array(), StandardCharsets.UTF_8);
    }

    @Override
    public void writeFieldBegin(TField field) throws TProtocolException {
        // TField(13, 1) is written as 0D 00 01. Ids above 32767 wrap when cast to short.
        trans_.write(ByteBuffer.allocate(3).put(field.type).putShort((short) field.id).array());
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws TProtocolException {
        // Matches readFieldBegin's stop: a lone 0 byte.
        trans_.write(new byte[] {0});
    }

    @Override
    public void writeListBegin(TList list) throws TProtocolException {
        trans_.write(new byte[] {list.elemType});
        writeI32(list.size);
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeMapBegin(TMap map) throws TProtocolException {
        trans_.write(new byte[] {map.keyType, map.valueType});
        writeI32(map.size);
    }

    @Override
    public void writeMapEnd() {
    }

    @Override
    public void writeBool(boolean b) throws TProtocolException {
        trans_.write(new byte[] {(byte) (b ? 1 : 0)});
    }

    @Override
    public void writeI32(int i) throws TProtocolException {
        // Big-endian: 258 becomes 00 00 01 02.
        trans_.write(ByteBuffer.allocate(4).putInt(i).array());
    }

    @Override
    public void writeI64(long l) throws TProtocolException {
        trans_.write(ByteBuffer.allocate(8).putLong(l).array());
    }

    @Override
    public void writeString(String s) throws TProtocolException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        trans_.write(bytes);
    }
}
