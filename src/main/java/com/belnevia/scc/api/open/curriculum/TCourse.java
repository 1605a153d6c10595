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

public class TCourse implements aym {
  private static final long serialVersionUID = 1L;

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
        case 2: // COURSE_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 3: // TEACHER
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.teacher = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 4: // WEEKS
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.weeks = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 5: // WEEK
          if (schemeField.aaA == 8) {
            TWeek value;
            value = TWeek.findByValue(iprot.EE());
            this.week = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 6: // CLASSROOM
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.classroom = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 7: // BT
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.bt = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 8: // ET
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.et = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 9: // BUILDING_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.buildingName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 10: // CAMPUS_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.campusName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 11: // KBID
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.kbid = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 12: // COURSE_E_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseEName = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 13: // YEAR
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.year = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 14: // TERM
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.term = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 15: // EDU_NO
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.eduNo = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 16: // COURSE_TIME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseTime = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 17: // COURSE_EXPLAIN
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseExplain = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 18: // UPDATE_AT
          if (schemeField.aaA == 10) {
            Long value;
            value = iprot.EF();
            this.updateAt = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 19: // SYS_FLAG
          if (schemeField.aaA == 8) {
            Integer value;
            value = iprot.EE();
            this.sysFlag = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 20: // CLASS_NO
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.classNo = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 21: // COURSE_NO
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.courseNo = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 22: // WEEKS_NAME
          if (schemeField.aaA == 11) {
            String value;
            value = iprot.readString();
            this.weeksName = value;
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

  public void validate() throws ayn {
  }

  public void write(ayv oprot) throws ayn {
    validate();
    if (this.id != null) {
      oprot.a(_META[0]);
      oprot.aW(this.id);
      oprot.El();
    }
    if (this.courseName != null) {
      oprot.a(_META[1]);
      oprot.writeString(this.courseName);
      oprot.El();
    }
    if (this.teacher != null) {
      oprot.a(_META[2]);
      oprot.writeString(this.teacher);
      oprot.El();
    }
    if (this.weeks != null) {
      oprot.a(_META[3]);
      oprot.writeString(this.weeks);
      oprot.El();
    }
    if (this.week != null) {
      oprot.a(_META[4]);
      oprot.gI(this.week.getValue());
      oprot.El();
    }
    if (this.classroom != null) {
      oprot.a(_META[5]);
      oprot.writeString(this.classroom);
      oprot.El();
    }
    if (this.bt != null) {
      oprot.a(_META[6]);
      oprot.gI(this.bt);
      oprot.El();
    }
    if (this.et != null) {
      oprot.a(_META[7]);
      oprot.gI(this.et);
      oprot.El();
    }
    if (this.buildingName != null) {
      oprot.a(_META[8]);
      oprot.writeString(this.buildingName);
      oprot.El();
    }
    if (this.campusName != null) {
      oprot.a(_META[9]);
      oprot.writeString(this.campusName);
      oprot.El();
    }
    if (this.kbid != null) {
      oprot.a(_META[10]);
      oprot.writeString(this.kbid);
      oprot.El();
    }
    if (this.courseEName != null) {
      oprot.a(_META[11]);
      oprot.writeString(this.courseEName);
      oprot.El();
    }
    if (this.year != null) {
      oprot.a(_META[12]);
      oprot.gI(this.year);
      oprot.El();
    }
    if (this.term != null) {
      oprot.a(_META[13]);
      oprot.gI(this.term);
      oprot.El();
    }
    if (this.eduNo != null) {
      oprot.a(_META[14]);
      oprot.writeString(this.eduNo);
      oprot.El();
    }
    if (this.courseTime != null) {
      oprot.a(_META[15]);
      oprot.writeString(this.courseTime);
      oprot.El();
    }
    if (this.courseExplain != null) {
      oprot.a(_META[16]);
      oprot.writeString(this.courseExplain);
      oprot.El();
    }
    if (this.updateAt != null) {
      oprot.a(_META[17]);
      oprot.aW(this.updateAt);
      oprot.El();
    }
    if (this.sysFlag != null) {
      oprot.a(_META[18]);
      oprot.gI(this.sysFlag);
      oprot.El();
    }
    if (this.classNo != null) {
      oprot.a(_META[19]);
      oprot.writeString(this.classNo);
      oprot.El();
    }
    if (this.courseNo != null) {
      oprot.a(_META[20]);
      oprot.writeString(this.courseNo);
      oprot.El();
    }
    if (this.weeksName != null) {
      oprot.a(_META[21]);
      oprot.writeString(this.weeksName);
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
    new ayr((byte)11, 6), 
    new ayr((byte)8, 7), 
    new ayr((byte)8, 8), 
    new ayr((byte)11, 9), 
    new ayr((byte)11, 10), 
    new ayr((byte)11, 11), 
    new ayr((byte)11, 12), 
    new ayr((byte)8, 13), 
    new ayr((byte)8, 14), 
    new ayr((byte)11, 15), 
    new ayr((byte)11, 16), 
    new ayr((byte)11, 17), 
    new ayr((byte)10, 18), 
    new ayr((byte)8, 19), 
    new ayr((byte)11, 20), 
    new ayr((byte)11, 21), 
    new ayr((byte)11, 22)
  };

}
