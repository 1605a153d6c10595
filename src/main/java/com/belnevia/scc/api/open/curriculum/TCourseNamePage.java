/*
 * Holds one page of TCourseName records plus totalSize and totalPage counters, and converts it to
 * and from tagged protocol fields. read builds the item list from a list header and reads each
 * element through TCourseName.read; write emits a list header with the item count and then calls
 * write on each item. Both counters start at 0L, so they are written unless set to null, while
 * items starts null and is omitted until set.
 */
package com.belnevia.scc.api.open.curriculum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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

public class TCourseNamePage implements TBase {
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

  public void read(TProtocol iprot) throws TProtocolException {
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ITEMS
          if (schemeField.type == 15) {
            List<TCourseName> list;
            {
              // The header gives the element count; the loop reads that many TCourseName records,
              // each ending at its own stop marker, so a header size of 0 yields an empty list and
              // no element reads.
              TList listHeader = iprot.readListBegin();
              list = new ArrayList<TCourseName>(listHeader.size);
              TCourseName element;
              for (int i = 0; i < listHeader.size; ++i)
              {
                element = new TCourseName();
                element.read(iprot);
                list.add(element);
              }
              iprot.readListEnd();
            }
            // Assigned only after all elements are read, so an exception partway through the list
            // leaves the previous items in place.
            this.items = list;
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Id 2 is totalSize and id 3 totalPage, the same order _META uses.
        case 2: // TOTAL_SIZE
          if (schemeField.type == 10) {
            this.totalSize = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // TOTAL_PAGE
          if (schemeField.type == 10) {
            this.totalPage = iprot.readI64();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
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

  public void validate() throws TProtocolException {
  }

  public void write(TProtocol oprot) throws TProtocolException {
    validate();
    if (this.items != null) {
      oprot.writeFieldBegin(_META[0]);
      {
        // element type 12 is a struct
        oprot.writeListBegin(new TList((byte) 12, this.items.size()));
        // Each item writes its own fields and stop marker, matching how read calls
        // TCourseName.read once per element.
        for (TBase item : this.items) {
          item.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    // Counters default to 0L, so these blocks run even on a fresh page unless the values were set
    // to null.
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
    oprot.writeFieldStop();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oos)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TProtocolException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * _META[0] is the list field, type 15 and id 1, the type read checks before calling
   * readListBegin.
   */
  public static TField[] _META = new TField[] {
    new TField((byte)15, 1), 
    new TField((byte)10, 2), 
    new TField((byte)10, 3)
  };

}
