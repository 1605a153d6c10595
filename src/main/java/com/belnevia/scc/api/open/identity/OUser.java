/*
 * A public-cloud user (id, nickname, gender, idsNo) that is both a wire struct and
 * Java-serialisable. read decodes fields until the stop marker, taking each one only when its id
 * and type match; write emits only the non-null fields and then the stop marker. Gender travels as
 * its integer value.
 */
package com.belnevia.scc.api.open.identity;

import java.io.Serializable;

import unnamed.TBase;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolException;
import unnamed.TProtocolUtil;

/**
 * 公有云用户.
 */
public class OUser implements TBase, Serializable {

    /**
     * Fixed so that instances serialised earlier still deserialise after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 性别, 0 为未填写.
     */
    public enum Gender {
        UNKNOWN(0), MALE(1), FEMALE(2);

        private final int value;

        private Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks up a gender by its wire value by scanning every constant; a value outside 0 to 2
         * gives null.
         */
        public static Gender findByValue(int value) {
            for (Gender gender : values()) {
                if (gender.value == value) {
                    return gender;
                }
            }
            return null;
        }
    }

    private Long id;
    private String nickname;
    private Gender gender;
    private String idsNo;

    /**
     * Descriptors for write, as (type, id): 64-bit id in field 1, string nickname in 2, 32-bit
     * gender in 3 and string idsNo in 4.
     */
    public static TField[] _META = new TField[] { new TField((byte) 10, 1), new TField((byte) 11, 2),
            new TField((byte) 8, 3), new TField((byte) 11, 4) };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getIdsNo() {
        return idsNo;
    }

    public void setIdsNo(String idsNo) {
        this.idsNo = idsNo;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 10) {
                id = iprot.readI64();
            } else if (field.id == 2 && field.type == 11) {
                nickname = iprot.readString();
            } else if (field.id == 3 && field.type == 8) {
                // An unknown gender number, such as 5, becomes null, and write then leaves the
                // gender field out.
                gender = Gender.findByValue(iprot.readI32());
            } else if (field.id == 4 && field.type == 11) {
                idsNo = iprot.readString();
            } else {
                // Skipping unmatched fields lets a reply with extra or mistyped fields still
                // decode the known ones.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(id);
            oprot.writeFieldEnd();
        }
        if (nickname != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(nickname);
            oprot.writeFieldEnd();
        }
        // A null gender is omitted rather than sent as 0; UNKNOWN is the value that sends 0.
        if (gender != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(gender.getValue());
            oprot.writeFieldEnd();
        }
        if (idsNo != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(idsNo);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
