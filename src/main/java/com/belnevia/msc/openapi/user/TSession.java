/*
 * Holds a session id and an expiry time as a wire struct; read decodes field by field until the
 * stop marker, and write sends only the fields that are set.
 */
package com.belnevia.msc.openapi.user;

import unnamed.TBase;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolException;
import unnamed.TProtocolUtil;

/**
 * 云服务会话: 会话号及到期时间 (毫秒).
 */
public class TSession implements TBase {

    private String id;
    /**
     * The expiry is boxed so that an absent value stays null, which Session treats as a session
     * that never expires.
     */
    private Long expireTime;

    /**
     * Field ids are 1 for the id string and 3 for the 64-bit expiry; id 2 is neither read nor
     * written.
     */
    public static TField[] _META = new TField[] { new TField((byte) 11, 1), new TField((byte) 10, 3) };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                id = iprot.readString();
            } else if (field.id == 3 && field.type == 10) {
                expireTime = iprot.readI64();
            } else {
                // Unknown ids, or a known id with an unexpected type, are skipped so that the
                // fields after them still decode.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        if (expireTime != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(expireTime);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
