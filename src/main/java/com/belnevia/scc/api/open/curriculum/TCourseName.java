package com.belnevia.scc.api.open.curriculum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.aym;
import unnamed.ayn;
import unnamed.ayq;
import unnamed.ayr;
import unnamed.ayv;
import unnamed.ayx;
import unnamed.aza;

public class TCourseName implements aym {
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

  public void read(ayv iprot) throws ayn {
    while (true) {
      ayr schemeField = iprot.Eu();
      // field type 0 marks the end of the struct
      if (schemeField.aaA == 0) {
        break;
      }
      switch (schemeField.brn) {
        case 1: // ID
          if (schemeField.aaA == 10) {
            Long value;
            value = iprot.EF();
            this.id = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 2: // COURSE_NO
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseNo = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 3: // COURSE_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 4: // COURSE_E_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseEName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 5: // YEAR
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.year = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 6: // TERM
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.term = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        default:
          ayx.a(iprot, schemeField.aaA);
          break;
      }
      iprot.Ev();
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

  public void validate() throws ayn {
  }

  public void write(ayv oprot) throws ayn {
    validate();
    if (this.id != null) {
      oprot.a(_META[0]);
      oprot.aW(this.id);
      oprot.El();
    }
    if (this.courseNo != null) {
      oprot.a(_META[1]);
      oprot.writeString(this.courseNo);
      oprot.El();
    }
    if (this.courseName != null) {
      oprot.a(_META[2]);
      oprot.writeString(this.courseName);
      oprot.El();
    }
    if (this.courseEName != null) {
      oprot.a(_META[3]);
      oprot.writeString(this.courseEName);
      oprot.El();
    }
    if (this.year != null) {
      oprot.a(_META[4]);
      oprot.gI(this.year);
      oprot.El();
    }
    if (this.term != null) {
      oprot.a(_META[5]);
      oprot.gI(this.term);
      oprot.El();
    }
    oprot.Em();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new ayq(new aza(oos)));
    } catch (ayn te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new ayq(new aza(ois)));
    } catch (ayn te) {
      throw new IOException(te.getMessage());
    }
  }

  public static ayr[] _META = new ayr[] {
    new ayr((byte)10, 1), 
    new ayr((byte)11, 2), 
    new ayr((byte)11, 3), 
    new ayr((byte)11, 4), 
    new ayr((byte)8, 5), 
    new ayr((byte)8, 6)
  };

}
