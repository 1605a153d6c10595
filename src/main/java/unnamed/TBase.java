package unnamed;

import java.io.Serializable;

/** A struct that reads and writes itself through a protocol. */
public interface TBase extends Serializable {
    void read(TProtocol iprot) throws TProtocolException;

    void write(TProtocol oprot) throws TProtocolException;
}
