/*
 * Holds one page of course results for the binary field protocol: a list of TCourse entries, two
 * counters, a 64-bit updateAt value and a nested TTermDayWeek, each tagged with a numeric field
 * id. write emits each non-null member in id order using the matching _META descriptor, then ends
 * with a stop marker. read walks fields until that stop marker and fills members by id, handing
 * nested entries to TCourse.read and TTermDayWeek.read. Java serialization goes through the same
 * read and write by wrapping the object streams in a TBinaryProtocol, so both paths share one wire
 * layout.
 */
package com.belnevia.scc.api.open.curriculum;

import java.util.ArrayList;
import java.util.List;

import unnamed.TBase;
import unnamed.TProtocolException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TList;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TIOStreamTransport;

public class TCoursePage implements TBase {
    private List<TCourse> items;

    /**
     * Starts at 0 rather than null, so a fresh page still writes field 2; only setTotalSize(null)
     * drops it from the output.
     */
    private Long totalSize = 0L;

    /**
     * Same default as totalSize: field 3 is written as 0 unless it is set to null.
     */
    private Long totalPage = 0L;

    private Long updateAt;

    private TTermDayWeek termDayWeek;

    /**
     * One (type code, id) pair per member, with entry i carrying id i+1; write picks entries by
     * index, so this order must stay aligned with the ids handled in read, e.g. 15 marks the item
     * list and 12 the nested struct.
     */
    public static TField[] _META = new TField[] { new TField((byte) (15), 1), new TField((byte) (10), 2), new TField((byte) (10), 3), new TField((byte) (10), 4), new TField((byte) (12), 5) };

    private static final long serialVersionUID = 1L;

    /**
     * Java deserialization hook: fills the object through read over the object stream and turns a
     * TProtocolException into an IOException that keeps only the message.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {

        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        }
        catch (TProtocolException e) {

            throw new java.io.IOException(e.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {

        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch (TProtocolException e) {

            throw new java.io.IOException(e.getMessage());
        }
    }

    public List<TCourse> getItems() {

        return items;
    }

    public TTermDayWeek getTermDayWeek() {

        return termDayWeek;
    }

    public Long getTotalPage() {

        return totalPage;
    }

    public Long getTotalSize() {

        return totalSize;
    }

    public Long getUpdateAt() {

        return updateAt;
    }

    /**
     * Updates this instance in place, and members whose field never appears keep their current
     * values, so a fresh object keeps totalSize and totalPage at 0 and the rest null. A known id
     * that arrives with a different type code goes to TProtocolUtil.skip and is not stored.
     */
    public void read(TProtocol iprot) throws TProtocolException {

        // field type codes: 0 = stop, 10 = i64, 12 = struct, 15 = list
        TField field;

        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1:
                if (field.type == 15) {
                    {
                        // The header's element count sizes the ArrayList and bounds the loop; a
                        // count of 0 gives an empty, non-null list, which write sends again as
                        // field 1.
                        TList _list0 = iprot.readListBegin();
                        this.items = new ArrayList<TCourse>(_list0.size);
                        TCourse _elem1;

                        for (int _i2 = 0; _i2 < _list0.size; ++_i2) {
                            _elem1 = new TCourse();
                            _elem1.read(iprot);
                            this.items.add(_elem1);
                        }
                        iprot.readListEnd();
                    }
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == 10) {
                    this.totalSize = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == 10) {
                    this.totalPage = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == 10) {
                    this.updateAt = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5:
                if (field.type == 12) {
                    this.termDayWeek = new TTermDayWeek();
                    this.termDayWeek.read(iprot);
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }
            iprot.readFieldEnd();
        }

        // validate has an empty body, so reading accepts any mix of present and missing fields.
        validate();
    }

    public void setItems(List<TCourse> items) {

        this.items = items;
    }

    public void setTermDayWeek(TTermDayWeek termDayWeek) {

        this.termDayWeek = termDayWeek;
    }

    public void setTotalPage(Long totalPage) {

        this.totalPage = totalPage;
    }

    public void setTotalSize(Long totalSize) {

        this.totalSize = totalSize;
    }

    public void setUpdateAt(Long updateAt) {

        this.updateAt = updateAt;
    }

    public void validate() throws TProtocolException {
    }

    /**
     * Writes only non-null members, each framed by writeFieldBegin and writeFieldEnd, and always
     * finishes with writeFieldStop, the marker that ends read's loop on the receiving side.
     */
    public void write(TProtocol oprot) throws TProtocolException {

        validate();

        if (this.items != null) {
            oprot.writeFieldBegin(_META[0]);
            {
                // Element code 12 marks each entry as a struct; the count is taken from the list's
                // size before any element is written, so the list must not change while it is
                // being written.
                oprot.writeListBegin(new TList((byte) 12, this.items.size()));
                for (TCourse _iter0 : this.items) {
                    _iter0.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        if (this.totalSize != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.totalSize);
            oprot.writeFieldEnd();
        }
        if (this.totalPage != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(this.totalPage);
            oprot.writeFieldEnd();
        }
        if (this.updateAt != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(this.updateAt);
            oprot.writeFieldEnd();
        }
        if (this.termDayWeek != null) {
            oprot.writeFieldBegin(_META[4]);
            // The nested struct writes its own fields and its own stop marker inside this field's
            // frame.
            this.termDayWeek.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
