package com.belnevia.scc.api.open.curriculum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.aym;
import unnamed.ayn;
import unnamed.ayq;
import unnamed.ayr;
import unnamed.ays;
import unnamed.ayv;
import unnamed.ayx;
import unnamed.aza;

public class TCourseNamePage implements aym {
  private static final long serialVersionUID = 1L;

  private List<TCourseName> items;
  private Long totalPage = 0L;
  private Long totalSize = 0L;

  public TCourseNamePage() {
  }

  public List<TCourseName> getItems() {
    return this.items;
  }

  public Long getTotalPage() {
    return this.totalPage;
  }

  public Long getTotalSize() {
    return this.totalSize;
  }

  public void read(ayv iprot) throws ayn {
    while (true) {
      ayr schemeField = iprot.Eu();
      // field type 0 marks the end of the struct
      if (schemeField.aaA == 0) {
        break;
      }
      switch (schemeField.brn) {
        case 1: // ITEMS
          if (schemeField.aaA == 15) {
            List<TCourseName> list;
            {
              ays listHeader;
              listHeader = iprot.Ey();
              list = new ArrayList<TCourseName>(listHeader.size);
              TCourseName element;
              for (int i = 0; i < listHeader.size; ++i)
              {
                element = new TCourseName();
                element.read(iprot);
                list.add(element);
              }
              iprot.Ez();
            }
            this.items = list;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 2: // TOTAL_SIZE
          if (schemeField.aaA == 10) {
            Long value;
            value = iprot.EF();
            this.totalSize = value;
          } else {
            ayx.a(iprot, schemeField.aaA);
          }
          break;
        case 3: // TOTAL_PAGE
          if (schemeField.aaA == 10) {
            Long value;
            value = iprot.EF();
            this.totalPage = value;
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

  public void setItems(List<TCourseName> items) {
    this.items = items;
  }

  public void setTotalPage(Long totalPage) {
    this.totalPage = totalPage;
  }

  public void setTotalSize(Long totalSize) {
    this.totalSize = totalSize;
  }

  public void validate() throws ayn {
  }

  public void write(ayv oprot) throws ayn {
    validate();
    if (this.items != null) {
      oprot.a(_META[0]);
      {
        // element type 12 is a struct
        oprot.a(new ays((byte) 12, this.items.size()));
        for (aym item : this.items) {
          ((TCourseName)item).write(oprot);
        }
        oprot.Eo();
      }
      oprot.El();
    }
    if (this.totalSize != null) {
      oprot.a(_META[1]);
      oprot.aW(this.totalSize);
      oprot.El();
    }
    if (this.totalPage != null) {
      oprot.a(_META[2]);
      oprot.aW(this.totalPage);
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
    new ayr((byte)15, 1), 
    new ayr((byte)10, 2), 
    new ayr((byte)10, 3)
  };

}
