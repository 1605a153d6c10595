/*
 * Holds a device id and a push token as a wire struct: read decodes fields until the stop marker,
 * and write emits only the non-null fields followed by the stop marker.
 */
package com.belnevia.msc.openapi.user;

import unnamed.TBase;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolException;
import unnamed.TProtocolUtil;

/**
 * 终端设备: 设备号及其推送 token.
 */
public class TDevice implements TBase {

    private String id;
    private String pushToken;

    /**
     * Descriptors used by write, as (type, id): both fields are strings, with ids 1 and 2.
     */
    public static TField[] _META = new TField[] { new TField((byte) 11, 1), new TField((byte) 11, 2) };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A field is taken only when both its id and its type match; any other field is
            // skipped, so unknown or mistyped fields leave the object unchanged.
            if (field.id == 1 && field.type == 11) {
                id = iprot.readString();
            } else if (field.id == 2 && field.type == 11) {
                pushToken = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        // A null field is left out, so a reader keeps its own null for that field.
        if (id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        if (pushToken != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(pushToken);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
