/*
 * Carries the filter and paging parameters of a course search as eleven optional fields, ids 1 to
 * 11, in the binary field protocol: strings for keyword and the course fields, 32-bit integers for
 * week, lesson, year, term and weeks, and 64-bit offset and limit. write sends every non-null
 * member in id order, followed by a stop marker. read consumes fields until that marker and
 * matches each field by id and type code. Java serialization uses the same pair through a
 * TBinaryProtocol, so both carry an identical layout.
 */
package com.belnevia.scc.api.open.curriculum;

import unnamed.TBase;
import unnamed.TProtocolException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TIOStreamTransport;

public class TCourseQuery implements TBase {
    private String keyword;

    private Integer week;

    private Integer lesson;

    private String courseNo;

    private String courseName;

    private String courseEName;

    private Integer year;

    private Integer term;

    private Integer weeks;

    /**
     * offset and limit start at 0 rather than null, so a query built with only a keyword still
     * writes fields 10 and 11 as 0; every other member is null until it is set and is omitted
     * while null.
     */
    private Long offset = 0L;

    private Long limit = 0L;

    /**
     * Entry i is the (type code, id) pair for id i+1; codes 11, 8 and 10 are string, i32 and i64,
     * as in read's legend. write indexes this array by position, so a new field needs an entry
     * appended here, a case in read and a branch in write.
     */
    public static TField[] _META = new TField[] { new TField((byte) (11), 1), new TField((byte) (8), 2), new TField((byte) (8), 3), new TField((byte) (11), 4), new TField((byte) (11), 5), new TField((byte) (11), 6), new TField((byte) (8), 7),
            new TField((byte) (8), 8), new TField((byte) (8), 9), new TField((byte) (10), 10), new TField((byte) (10), 11) };

    private static final long serialVersionUID = 1L;

    /**
     * Java deserialization hook that reads through the protocol in place of default field
     * restoration; a TProtocolException comes out as an IOException with the same message and no
     * cause attached.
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
     * Mirror of readObject for output; a TProtocolException from write becomes an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {

        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch (TProtocolException e) {

            throw new java.io.IOException(e.getMessage());
        }
    }

    public String getCourseEName() {

        return courseEName;
    }

    public String getCourseName() {

        return courseName;
    }

    public String getCourseNo() {

        return courseNo;
    }

    public String getKeyword() {

        return keyword;
    }

    public Integer getLesson() {

        return lesson;
    }

    public Long getLimit() {

        return limit;
    }

    public Long getOffset() {

        return offset;
    }

    public Integer getTerm() {

        return term;
    }

    public Integer getWeek() {

        return week;
    }

    public Integer getWeeks() {

        return weeks;
    }

    public Integer getYear() {

        return year;
    }

    /**
     * Overwrites members in place, and a field missing from the input leaves the current value, so
     * reading into a new object keeps offset and limit at 0 when fields 10 and 11 are absent.
     * Unknown ids, and known ids that arrive with another type code (for instance id 2 sent as a
     * string, code 11), go to TProtocolUtil.skip and are not stored.
     */
    public void read(TProtocol iprot) throws TProtocolException {

        // field type codes: 0 = stop, 8 = i32, 10 = i64, 11 = string
        TField field;

        // The loop ends only on a field of type 0, the stop marker that write places last.
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1:
                if (field.type == 11) {
                    this.keyword = iprot.readString();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == 8) {
                    this.week = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == 8) {
                    this.lesson = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == 11) {
                    this.courseNo = iprot.readString();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5:
                if (field.type == 11) {
                    this.courseName = iprot.readString();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 6:
                if (field.type == 11) {
                    this.courseEName = iprot.readString();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 7:
                if (field.type == 8) {
                    this.year = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 8:
                if (field.type == 8) {
                    this.term = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 9:
                if (field.type == 8) {
                    this.weeks = iprot.readI32();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 10:
                if (field.type == 10) {
                    // Fields 10 and 11 are the only 64-bit ones; a 32-bit value sent under these
                    // ids has type 8, fails the check and is skipped, so the default stays.
                    this.offset = iprot.readI64();
                }
                else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 11:
                if (field.type == 10) {
                    this.limit = iprot.readI64();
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

        // validate is empty, so read checks no ranges: a negative limit or a week of 0 is stored
        // as given.
        validate();
    }

    public void setCourseEName(String courseEName) {

        this.courseEName = courseEName;
    }

    public void setCourseName(String courseName) {

        this.courseName = courseName;
    }

    public void setCourseNo(String courseNo) {

        this.courseNo = courseNo;
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }

    public void setLesson(Integer lesson) {

        this.lesson = lesson;
    }

    /**
     * Passing null removes field 11 from the output instead of sending 0.
     */
    public void setLimit(Long limit) {

        this.limit = limit;
    }

    public void setOffset(Long offset) {

        this.offset = offset;
    }

    public void setTerm(Integer term) {

        this.term = term;
    }

    public void setWeek(Integer week) {

        this.week = week;
    }

    public void setWeeks(Integer weeks) {

        this.weeks = weeks;
    }

    public void setYear(Integer year) {

        this.year = year;
    }

    public void validate() throws TProtocolException {
    }

    /**
     * Writes fields in ascending id order, leaves out each null member and ends with
     * writeFieldStop. An empty string is non-null, so it is written.
     */
    public void write(TProtocol oprot) throws TProtocolException {

        validate();

        if (this.keyword != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(this.keyword);
            oprot.writeFieldEnd();
        }
        if (this.week != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI32(this.week);
            oprot.writeFieldEnd();
        }
        if (this.lesson != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(this.lesson);
            oprot.writeFieldEnd();
        }
        if (this.courseNo != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.courseNo);
            oprot.writeFieldEnd();
        }
        if (this.courseName != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(this.courseName);
            oprot.writeFieldEnd();
        }
        if (this.courseEName != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeString(this.courseEName);
            oprot.writeFieldEnd();
        }
        if (this.year != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeI32(this.year);
            oprot.writeFieldEnd();
        }
        if (this.term != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI32(this.term);
            oprot.writeFieldEnd();
        }
        if (this.weeks != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeI32(this.weeks);
            oprot.writeFieldEnd();
        }
        // These two members default to 0, unlike the others, so this block and the next one run
        // unless offset or limit was set to null.
        if (this.offset != null) {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeI64(this.offset);
            oprot.writeFieldEnd();
        }
        if (this.limit != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeI64(this.limit);
            oprot.writeFieldEnd();
        }
        // The stop marker is required, because read on the receiving side loops until it sees type
        // 0.
        oprot.writeFieldStop();
    }
}
