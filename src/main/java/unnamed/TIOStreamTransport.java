/*
 * Wraps either an input or an output stream, depending on the constructor used, and turns its
 * IOExceptions into TProtocolException so protocol code sees one error type. Each instance carries
 * one direction only.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Carries the protocol's bytes over a stream (the object streams of Java serialisation, or HTTP). */
public class TIOStreamTransport {
    protected InputStream in;
    protected OutputStream out;

    public TIOStreamTransport(InputStream in) {
        this.in = in;
    }

    public TIOStreamTransport(OutputStream out) {
        this.out = out;
    }

    public void readAll(byte[] buf) throws TProtocolException {
        try {
            // readFully blocks until buf is full. If the stream ends first it throws EOFException,
            // which is reported as TProtocolException.
            new DataInputStream(in).readFully(buf);
        } catch (IOException e) {
            throw new TProtocolException(e);
        }
    }

    public void write(byte[] buf) throws TProtocolException {
        try {
            out.write(buf);
        } catch (IOException e) {
            throw new TProtocolException(e);
        }
    }

    /** Sends what was written. */
    public void flush() throws TProtocolException {
        try {
            out.flush();
        } catch (IOException e) {
            throw new TProtocolException(e);
        }
    }
}
