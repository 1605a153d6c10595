/*
 * An account type and a signature as a wire struct, used as the snsLogin argument; the type
 * travels as its integer value.
 */
package com.belnevia.msc.openapi.user;

import com.belnevia.msc.openapi.type.TSnsType;

import unnamed.TBase;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolException;
import unnamed.TProtocolUtil;

/**
 * 第三方账号登录: 账号类型及其签名.
 */
public class TSnsBind implements TBase {

    private TSnsType type;
    private String signature;

    /**
     * The type is a 32-bit integer in field 1 and the signature is a string in field 2.
     */
    public static TField[] _META = new TField[] { new TField((byte) 8, 1), new TField((byte) 11, 2) };

    public TSnsType getType() {
        return type;
    }

    public void setType(TSnsType type) {
        this.type = type;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                // An integer with no matching TSnsType gives null, so a later write omits the
                // field instead of sending the unknown number back.
                type = TSnsType.findByValue(iprot.readI32());
            } else if (field.id == 2 && field.type == 11) {
                signature = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        // Null fields are omitted; the stop marker is always written so the reader knows where the
        // struct ends.
        if (type != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI32(type.getValue());
            oprot.writeFieldEnd();
        }
        if (signature != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(signature);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
