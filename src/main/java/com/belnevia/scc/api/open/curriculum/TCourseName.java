/*
 * Holds a short course record (id, course number, courseName, courseEName, year, term) and reads
 * or writes it as tagged protocol fields in the same pattern as TCourse: read dispatches on field
 * id and wire type until a type-0 stop marker, and write emits non-null fields in id order from
 * _META. The ids differ from TCourse: here the course number is id 2 and courseName id 3, against
 * 21 and 2 there, so the two records do not share a wire layout.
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

public class TCourseName implements TBase {
  private static final long serialVersionUID = 1L;

  private String courseEName;
  private String courseName;
  private String courseNo;
  private Long id;
  private Integer term;
  private Integer year;

  public TCourseName() {
  }

  public String getCourseEName() {
    return this.courseEName;
  }

  public String getCourseName() {
    return this.courseName;
  }

  public String getCourseNo() {
    return this.courseNo;
  }

  public Long getId() {
    return this.id;
  }

  public Integer getTerm() {
    return this.term;
  }

  public Integer getYear() {
    return this.year;
  }

  /**
   * Reads fields until the stop marker; besides top-level use, TCourseNamePage.read calls this
   * once per list element, so it must consume exactly one record including its stop marker and
   * nothing after it.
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
          if (schemeField.type == 10) {
            this.id = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Id 2 carries the course number here, with type 11, matching _META[1].
        case 2: // COURSE_NO
          if (schemeField.type == 11) {
            this.courseNo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // COURSE_NAME
          if (schemeField.type == 11) {
            this.courseName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: // COURSE_E_NAME
          if (schemeField.type == 11) {
            this.courseEName = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: // YEAR
          if (schemeField.type == 8) {
            this.year = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: // TERM
          if (schemeField.type == 8) {
            this.term = iprot.readI32();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped so the loop stays aligned with the next field header.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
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

  public void setId(Long id) {
    this.id = id;
  }

  public void setTerm(Integer term) {
    this.term = term;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

  /**
   * No checks, so every field is optional for both read and write.
   */
  public void validate() throws TProtocolException {
  }

  public void write(TProtocol oprot) throws TProtocolException {
    validate();
    // Only non-null fields are written; a record whose fields are all null writes just the stop
    // marker.
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }
    if (this.courseNo != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.courseNo);
      oprot.writeFieldEnd();
    }
    if (this.courseName != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeString(this.courseName);
      oprot.writeFieldEnd();
    }
    if (this.courseEName != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.courseEName);
      oprot.writeFieldEnd();
    }
    if (this.year != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.year);
      oprot.writeFieldEnd();
    }
    if (this.term != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI32(this.term);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Deserialization hook mirroring writeObject; both run a binary protocol over the object stream.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Index k describes field id k+1; for example _META[5] is type 8, id 6, the header written
   * before term.
   */
  public static TField[] _META = new TField[] {
    new TField((byte)10, 1), 
    new TField((byte)11, 2), 
    new TField((byte)11, 3), 
    new TField((byte)11, 4), 
    new TField((byte)8, 5), 
    new TField((byte)8, 6)
  };

}
