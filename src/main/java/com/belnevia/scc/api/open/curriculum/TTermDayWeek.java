/*
 * Holds a year, a term, a TWeek day, a week number and a 64-bit currentDate for the binary field
 * protocol, under ids 1 to 5. The day travels as its TWeek integer: write sends getValue, and read
 * maps the number back through TWeek.findByValue. Non-null members are written in id order plus a
 * stop marker, read scans fields up to that marker, and Java serialization goes through both.
 */
package com.belnevia.scc.api.open.curriculum;

import unnamed.TBase;
import unnamed.TProtocolException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TIOStreamTransport;

public class TTermDayWeek implements TBase {
    private Integer year;

    private Integer term;

    private TWeek weekDay;

    private Integer week;

    private Long currentDate;

    /**
     * Field 3 is declared with code 8 (i32) because the enum is sent as its number, not as a
     * nested struct.
     */
    public static TField[] _META = new TField[] { new TField((byte) (8), 1), new TField((byte) (8), 2), new TField((byte) (8), 3), new TField((byte) (8), 4), new TField((byte) (10), 5) };

    private static final long serialVersionUID = 1L;

    /**
     * Deserialization hook that reads through read; protocol failures become an IOException
     * carrying the message.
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

    public Long getCurrentDate() {

        return currentDate;
    }

    public Integer getTerm() {

        return term;
    }

    public Integer getWeek() {

        return week;
    }

    public TWeek getWeekDay() {

        return weekDay;
    }

    public Integer getYear() {

        return year;
    }

    /**
     * Members missing from the input keep their previous values; fields with unknown ids or
     * mismatched type codes go to TProtocolUtil.skip.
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
                if (field.type == 8) {
                    // findByValue returns null for any number outside 1 to 7, so an input of 9
                    // leaves weekDay null and write later omits field 3, while 5 maps to FRIDAY.
                    this.weekDay = TWeek.findByValue(iprot.readI32());
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == 8) {
                    this.week = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5:
                if (field.type == 10) {
                    this.currentDate = iprot.readI64();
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

        // No checks run in validate, so week and year are stored unchecked.
        validate();
    }

    public void setCurrentDate(Long currentDate) {

        this.currentDate = currentDate;
    }

    public void setTerm(Integer term) {

        this.term = term;
    }

    public void setWeek(Integer week) {

        this.week = week;
    }

    public void setWeekDay(TWeek weekDay) {

        this.weekDay = weekDay;
    }

    public void setYear(Integer year) {

        this.year = year;
    }

    public void validate() throws TProtocolException {
    }

    /**
     * Writes non-null members in id order and ends with writeFieldStop; when nested in
     * TCoursePage, this stop marker closes only this struct's fields, and the parent then resumes
     * its own.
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
        if (this.weekDay != null) {
            oprot.writeFieldBegin(_META[2]);
            // The enum goes out as its integer, e.g. SUNDAY as 7, which findByValue turns back
            // into SUNDAY on read.
            oprot.writeI32(this.weekDay.getValue());
            oprot.writeFieldEnd();
        }
        if (this.week != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(this.week);
            oprot.writeFieldEnd();
        }
        if (this.currentDate != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(this.currentDate);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
