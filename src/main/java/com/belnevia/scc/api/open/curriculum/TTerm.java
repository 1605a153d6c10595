/*
 * Describes one academic term as seven optional numeric fields for the binary field protocol: year
 * and term, startDate and endDate as 64-bit values, a 64-bit weekDayType, and the 32-bit maxLesson
 * and numOfWeek. write emits each non-null member under ids 1 to 7 with the matching _META
 * descriptor and closes with a stop marker. read scans fields up to that marker and stores those
 * whose id and type code match. Java serialization goes through the same methods via a
 * TBinaryProtocol wrapper.
 */
package com.belnevia.scc.api.open.curriculum;

import unnamed.TBase;
import unnamed.TProtocolException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TIOStreamTransport;

public class TTerm implements TBase {
    /**
     * No member has a default, so a freshly built TTerm writes nothing but the stop marker.
     */
    private Integer year;

    private Integer term;

    private Long startDate;

    private Long endDate;

    private Long weekDayType;

    private Integer maxLesson;

    private Integer numOfWeek;

    /**
     * One (type code, id) pair per member, index i for id i+1, where code 8 is i32 and 10 is i64.
     * These codes must match the checks in read, or a field written here is skipped instead of
     * stored when read back.
     */
    public static TField[] _META = new TField[] { new TField((byte) (8), 1), new TField((byte) (8), 2), new TField((byte) (10), 3), new TField((byte) (10), 4), new TField((byte) (10), 5), new TField((byte) (8), 6), new TField((byte) (8), 7) };

    private static final long serialVersionUID = 1L;

    /**
     * Serialization hook: Java deserialization fills the object through read, and protocol errors
     * become an IOException with the same message.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {

        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        }
        catch (TProtocolException e) {

            throw new java.io.IOException(e.getMessage());
        }
    }

    /**
     * Output counterpart of readObject, writing through write.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {

        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch (TProtocolException e) {

            throw new java.io.IOException(e.getMessage());
        }
    }

    public Long getEndDate() {

        return endDate;
    }

    public Integer getMaxLesson() {

        return maxLesson;
    }

    public Integer getNumOfWeek() {

        return numOfWeek;
    }

    public Long getStartDate() {

        return startDate;
    }

    public Integer getTerm() {

        return term;
    }

    public Long getWeekDayType() {

        return weekDayType;
    }

    public Integer getYear() {

        return year;
    }

    /**
     * Reads until the stop marker and updates only the members whose fields appear; the others
     * keep what they held before the call. Each case requires the expected code: startDate (id 3)
     * is stored only when it arrives as type 10, and as type 8 it is skipped and keeps its prior
     * value.
     */
    public void read(TProtocol iprot) throws TProtocolException {

        // field type codes: 0 = stop, 8 = i32, 10 = i64
        TField field;

        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1:
                if (field.type == 8) {
                    this.year = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == 8) {
                    this.term = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == 10) {
                    this.startDate = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == 10) {
                    this.endDate = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5:
                if (field.type == 10) {
                    // weekDayType is stored as the raw 64-bit number; no mapping or range check is
                    // applied here.
                    this.weekDayType = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 6:
                if (field.type == 8) {
                    this.maxLesson = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 7:
                if (field.type == 8) {
                    this.numOfWeek = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                // Ids outside 1 to 7 are passed to TProtocolUtil.skip with their type code and are
                // not stored.
                TProtocolUtil.skip(iprot, field.type);
                break;
            }
            iprot.readFieldEnd();
        }

        // validate has no checks, so startDate is not compared with endDate, and maxLesson or
        // numOfWeek may be any int.
        validate();
    }

    public void setEndDate(Long endDate) {

        this.endDate = endDate;
    }

    public void setMaxLesson(Integer maxLesson) {

        this.maxLesson = maxLesson;
    }

    public void setNumOfWeek(Integer numOfWeek) {

        this.numOfWeek = numOfWeek;
    }

    public void setStartDate(Long startDate) {

        this.startDate = startDate;
    }

    public void setTerm(Integer term) {

        this.term = term;
    }

    public void setWeekDayType(Long weekDayType) {

        this.weekDayType = weekDayType;
    }

    public void setYear(Integer year) {

        this.year = year;
    }

    public void validate() throws TProtocolException {
    }

    /**
     * Each member is written only when non-null, in id order 1 through 7, then writeFieldStop; a
     * member set to 0 is non-null and is written.
     */
    public void write(TProtocol oprot) throws TProtocolException {

        validate();

        if (this.year != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI32(this.year);
            oprot.writeFieldEnd();
        }
        if (this.term != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI32(this.term);
            oprot.writeFieldEnd();
        }
        if (this.startDate != null) {
            oprot.writeFieldBegin(_META[2]);
            // writeI64 takes the unboxed value, and the null check above keeps this from unboxing
            // null, which would throw NullPointerException.
            oprot.writeI64(this.startDate);
            oprot.writeFieldEnd();
        }
        if (this.endDate != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(this.endDate);
            oprot.writeFieldEnd();
        }
        if (this.weekDayType != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(this.weekDayType);
            oprot.writeFieldEnd();
        }
        if (this.maxLesson != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(this.maxLesson);
            oprot.writeFieldEnd();
        }
        if (this.numOfWeek != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeI32(this.numOfWeek);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
