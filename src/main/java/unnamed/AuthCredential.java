/*
 * Sign-in credential in a Thrift-style field encoding: field 1 is the name and field 2 the value,
 * both as strings, and field 3 is the IdentityType as an i32. read loops until a stop field of
 * type 0 and skips unknown or mistyped fields. write emits only non-null fields, then the stop
 * marker.
 */
package unnamed;

/**
 * 登录凭证: 用户名/密码, 票据或访问令牌, 及其认证方式.
 */
public class AuthCredential implements TBase {

    private String name;
    private String value;
    private IdentityType type;

    /**
     * Field headers used by write; indexes 0, 1 and 2 must hold ids 1, 2 and 3 with their wire
     * types 11 (string) and 8 (i32).
     */
    public static TField[] _META = new TField[] { new TField((byte) 11, 1), new TField((byte) 11, 2), new TField((byte) 8, 3) };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public IdentityType getType() {
        return type;
    }

    public void setType(IdentityType type) {
        this.type = type;
    }

    public void read(TProtocol iprot) throws TProtocolException {
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the stop field that write ends each struct with.
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                name = iprot.readString();
            } else if (field.id == 2 && field.type == 11) {
                value = iprot.readString();
            } else if (field.id == 3 && field.type == 8) {
                // An unknown code becomes null, so type may be null after reading.
                type = IdentityType.findByValue(iprot.readI32());
            } else {
                // Skipping unknown ids lets a sender add fields without breaking this reader.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TProtocolException {
        if (name != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        if (value != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(value);
            oprot.writeFieldEnd();
        }
        if (type != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(type.getValue());
            oprot.writeFieldEnd();
        }
        // read's loop ends only on this marker.
        oprot.writeFieldStop();
    }
}
