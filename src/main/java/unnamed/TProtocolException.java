package unnamed;

/** The bytes could not be read or written as the binary protocol. */
public class TProtocolException extends RpcException {
    private static final long serialVersionUID = 1L;

    public TProtocolException(String message) {
        super(message);
    }

    public TProtocolException(Throwable cause) {
        super(cause);
    }
}
