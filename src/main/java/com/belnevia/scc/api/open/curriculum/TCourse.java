/*
 * Holds one course schedule entry (course names and numbers, teacher, classroom, building, campus,
 * weeks, year, term and several integer and long fields) and converts it to and from a
 * field-tagged protocol stream. read pulls field headers until a stop marker, matches each by
 * numeric id and expected wire type, and stores the value or skips it. write emits each non-null
 * field in id order using the descriptors in _META, then a stop marker. The Java serialization
 * hooks send the object through a binary protocol, so serialized bytes use that same field layout,
 * and the boxed field types let null mean absent.
 */
package com.belnevia.scc.api.open.curriculum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.TBase;
import unnamed.TProtocolException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;
import unnamed.TIOStreamTransport;

public class TCourse implements TBase {
  /**
   * Must match between the writing and the reading side for readObject to be reached; the payload
   * itself comes from write, not from default field serialization, since writeObject never calls
   * defaultWriteObject.
   */
  private static final long serialVersionUID = 1L;

  /**
   * All fields below are boxed and start null; write omits null fields, and read leaves a field
   * untouched when its id is absent from the stream, so a reused instance keeps values it had
   * before the read.
   */
  private Integer bt;
  private String buildingName;
  private String campusName;
  private String classNo;
  private String classroom;
  private String courseEName;
  private String courseExplain;
  private String courseName;
  private String courseNo;
  private String courseTime;
  private String eduNo;
  private Integer et;
  private Long id;
  private String kbid;
  private Integer sysFlag;
  private String teacher;
  private Integer term;
  private Long updateAt;
  /**
   * Sent on the wire as a 32-bit integer via getValue and turned back with TWeek.findByValue, so
   * the integer mapping in TWeek defines the wire format of this field.
   */
  private TWeek week;
  private String weeks;
  private String weeksName;
  private Integer year;

  public TCourse() {
  }

  public Integer getBt() {
    return this.bt;
  }

  public String getBuildingName() {
    return this.buildingName;
  }

  public String getCampusName() {
    return this.campusName;
  }

  public String getClassNo() {
    return this.classNo;
  }

  public String getClassroom() {
    return this.classroom;
  }

  public String getCourseEName() {
    return this.courseEName;
  }

  public String getCourseExplain() {
    return this.courseExplain;
  }

  public String getCourseName() {
    return this.courseName;
  }

  public String getCourseNo() {
    return this.courseNo;
  }

  public String getCourseTime() {
    return this.courseTime;
  }

  public String getEduNo() {
    return this.eduNo;
  }

  public Integer getEt() {
    return this.et;
  }

  public Long getId() {
    return this.id;
  }

  public String getKbid() {
    return this.kbid;
  }

  public Integer getSysFlag() {
    return this.sysFlag;
  }

  public String getTeacher() {
    return this.teacher;
  }

  public Integer getTerm() {
    return this.term;
  }

  public Long getUpdateAt() {
    return this.updateAt;
  }

  public TWeek getWeek() {
    return this.week;
  }

  public String getWeeks() {
    return this.weeks;
  }

  public String getWeeksName() {
    return this.weeksName;
  }

  public Integer getYear() {
    return this.year;
  }

  /**
   * Fills this object from iprot. Fields may arrive in any order and only those present are
   * assigned; the rest keep their current value. Returns once a field header of type 0 is read,
   * after running validate.
   */
  public void read(TProtocol iprot) throws TProtocolException {
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ID
          // Type 10 is the code this method reads with readI64; any other type under id 1 is
          // skipped rather than misread, which leaves the stream positioned at the next field
          // header.
          if (schemeField.type == 10) {
            this.id = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // COURSE_NAME
          // Throughout this switch type 11 pairs with readString, type 8 with readI32 and type 10
          // with readI64, and each id expects the same type that _META lists for it.
          if (schemeField.type == 11) {
            this.courseName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // TEACHER
          if (schemeField.type == 11) {
            this.teacher = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // WEEKS
          if (schemeField.type == 11) {
            this.weeks = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // WEEK
          if (schemeField.type == 8) {
            // The integer is converted through TWeek.findByValue, so the stored value is whatever
            // that lookup returns for the received number.
            this.week = TWeek.findByValue(iprot.readI32());
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // CLASSROOM
          if (schemeField.type == 11) {
            this.classroom = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: // BT
          if (schemeField.type == 8) {
            this.bt = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8: // ET
          if (schemeField.type == 8) {
            this.et = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9: // BUILDING_NAME
          if (schemeField.type == 11) {
            this.buildingName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10: // CAMPUS_NAME
          if (schemeField.type == 11) {
            this.campusName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11: // KBID
          if (schemeField.type == 11) {
            this.kbid = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12: // COURSE_E_NAME
          if (schemeField.type == 11) {
            this.courseEName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13: // YEAR
          if (schemeField.type == 8) {
            this.year = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 14: // TERM
          if (schemeField.type == 8) {
            this.term = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 15: // EDU_NO
          if (schemeField.type == 11) {
            this.eduNo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 16: // COURSE_TIME
          if (schemeField.type == 11) {
            this.courseTime = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 17: // COURSE_EXPLAIN
          if (schemeField.type == 11) {
            this.courseExplain = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 18: // UPDATE_AT
          if (schemeField.type == 10) {
            this.updateAt = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 19: // SYS_FLAG
          if (schemeField.type == 8) {
            this.sysFlag = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 20: // CLASS_NO
          if (schemeField.type == 11) {
            this.classNo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 21: // COURSE_NO
          if (schemeField.type == 11) {
            this.courseNo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 22: // WEEKS_NAME
          if (schemeField.type == 11) {
            this.weeksName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Ids outside 1 to 22 are skipped, so a stream carrying extra fields still reads; adding a
        // field needs a case here, an entry in _META and a block in write.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      // Runs after every field, whether read or skipped, to close the header opened by
      // readFieldBegin.
      iprot.readFieldEnd();
    }
    // Runs after the stop marker is consumed; validate holds no checks, so an entry with no fields
    // set is accepted.
    validate();
  }

  public void setBt(Integer bt) {
    this.bt = bt;
  }

  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public void setCampusName(String campusName) {
    this.campusName = campusName;
  }

  public void setClassNo(String classNo) {
    this.classNo = classNo;
  }

  public void setClassroom(String classroom) {
    this.classroom = classroom;
  }

  public void setCourseEName(String courseEName) {
    this.courseEName = courseEName;
  }

  public void setCourseExplain(String courseExplain) {
    this.courseExplain = courseExplain;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  public void setCourseNo(String courseNo) {
    this.courseNo = courseNo;
  }

  public void setCourseTime(String courseTime) {
    this.courseTime = courseTime;
  }

  public void setEduNo(String eduNo) {
    this.eduNo = eduNo;
  }

  public void setEt(Integer et) {
    this.et = et;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setKbid(String kbid) {
    this.kbid = kbid;
  }

  public void setSysFlag(Integer sysFlag) {
    this.sysFlag = sysFlag;
  }

  public void setTeacher(String teacher) {
    this.teacher = teacher;
  }

  public void setTerm(Integer term) {
    this.term = term;
  }

  public void setUpdateAt(Long updateAt) {
    this.updateAt = updateAt;
  }

  public void setWeek(TWeek week) {
    this.week = week;
  }

  public void setWeeks(String weeks) {
    this.weeks = weeks;
  }

  public void setWeeksName(String weeksName) {
    this.weeksName = weeksName;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

  /**
   * Empty, so no field is required; read calls it after reading and write before writing, so a
   * check added here applies in both directions.
   */
  public void validate() throws TProtocolException {
  }

  public void write(TProtocol oprot) throws TProtocolException {
    validate();
    // A null field produces no header at all; a reader then sees the field as absent and keeps its
    // own value for it.
    if (this.id != null) {
      // _META[0] holds type 10 and id 1, matching the readI64 branch in read; each block below
      // uses the entry whose index is its field id minus one.
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if (this.courseName != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.courseName);
      oprot.writeFieldEnd();
    }
    if (this.teacher != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.teacher);
      oprot.writeFieldEnd();
    }
    if (this.weeks != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.weeks);
      oprot.writeFieldEnd();
    }
    if (this.week != null) {
      oprot.writeFieldBegin(_META[4]);
      // Written as the integer from getValue under type 8, the same type read checks before
      // calling findByValue.
      oprot.writeI32(this.week.getValue());
      oprot.writeFieldEnd();
    }
    if (this.classroom != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.classroom);
      oprot.writeFieldEnd();
    }
    if (this.bt != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeI32(this.bt);
      oprot.writeFieldEnd();
    }
    if (this.et != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI32(this.et);
      oprot.writeFieldEnd();
    }
    if (this.buildingName != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeString(this.buildingName);
      oprot.writeFieldEnd();
    }
    if (this.campusName != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeString(this.campusName);
      oprot.writeFieldEnd();
    }
    if (this.kbid != null) {
      oprot.writeFieldBegin(_META[10]);
      oprot.writeString(this.kbid);
      oprot.writeFieldEnd();
    }
    if (this.courseEName != null) {
      oprot.writeFieldBegin(_META[11]);
      oprot.writeString(this.courseEName);
      oprot.writeFieldEnd();
    }
    if (this.year != null) {
      oprot.writeFieldBegin(_META[12]);
      oprot.writeI32(this.year);
      oprot.writeFieldEnd();
    }
    if (this.term != null) {
      oprot.writeFieldBegin(_META[13]);
      oprot.writeI32(this.term);
      oprot.writeFieldEnd();
    }
    if (this.eduNo != null) {
      oprot.writeFieldBegin(_META[14]);
      oprot.writeString(this.eduNo);
      oprot.writeFieldEnd();
    }
    if (this.courseTime != null) {
      oprot.writeFieldBegin(_META[15]);
      oprot.writeString(this.courseTime);
      oprot.writeFieldEnd();
    }
    if (this.courseExplain != null) {
      oprot.writeFieldBegin(_META[16]);
      oprot.writeString(this.courseExplain);
      oprot.writeFieldEnd();
    }
    if (this.updateAt != null) {
      oprot.writeFieldBegin(_META[17]);
      oprot.writeI64(this.updateAt);
      oprot.writeFieldEnd();
    }
    if (this.sysFlag != null) {
      oprot.writeFieldBegin(_META[18]);
      oprot.writeI32(this.sysFlag);
      oprot.writeFieldEnd();
    }
    if (this.classNo != null) {
      oprot.writeFieldBegin(_META[19]);
      oprot.writeString(this.classNo);
      oprot.writeFieldEnd();
    }
    if (this.courseNo != null) {
      oprot.writeFieldBegin(_META[20]);
      oprot.writeString(this.courseNo);
      oprot.writeFieldEnd();
    }
    if (this.weeksName != null) {
      oprot.writeFieldBegin(_META[21]);
      oprot.writeString(this.weeksName);
      oprot.writeFieldEnd();
    }
    // Emits the stop marker, the type-0 header that ends the loop in read; without it a reader
    // would take the following bytes as another field.
    oprot.writeFieldStop();
  }

  /**
   * Called by ObjectOutputStream during Java serialization; wraps the stream in a binary protocol
   * and writes the fields through write. A TProtocolException is rethrown as an IOException
   * carrying only its message.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Called by ObjectInputStream when deserializing; reads back what writeObject produced, so both
   * hooks must use the same protocol type. Protocol errors are rethrown as IOException with the
   * original message.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Field descriptors for write, each pairing a wire type with a field id; the entry at index k
   * has id k+1, so order matters. For example _META[4] is type 8, id 5, the header written before
   * the week value.
   */
  public static TField[] _META = new TField[] {
    new TField((byte)10, 1), 
    new TField((byte)11, 2), 
    new TField((byte)11, 3), 
    new TField((byte)11, 4), 
    new TField((byte)8, 5), 
    new TField((byte)11, 6), 
    new TField((byte)8, 7), 
    new TField((byte)8, 8), 
    new TField((byte)11, 9), 
    new TField((byte)11, 10), 
    new TField((byte)11, 11), 
    new TField((byte)11, 12), 
    new TField((byte)8, 13), 
    new TField((byte)8, 14), 
    new TField((byte)11, 15), 
    new TField((byte)11, 16), 
    new TField((byte)11, 17), 
    new TField((byte)10, 18), 
    new TField((byte)8, 19), 
    new TField((byte)11, 20), 
    new TField((byte)11, 21), 
    new TField((byte)11, 22)
  };

}
