package unnamed;

/**
 * Base of the generated service clients: a call is the method name and its argument fields written to
 * {@code oprot_}, sent as one request; the answer (result field 0 or ServiceException field 1) is read
 * from {@code iprot_}.
 */
public class ServiceClient {
    protected TProtocol iprot_;
    protected TProtocol oprot_;

    public ServiceClient(TProtocol in, TProtocol out) {
        iprot_ = in;
        oprot_ = out;
    }

    protected void sendBegin(String methodName) throws RpcException {
        oprot_.writeString(methodName);
    }

    /** Sends the request; the answer is then ready on {@code iprot_}. */
    protected void sendEnd() throws RpcException {
        oprot_.getTransport().flush();
    }

    protected void receiveBegin() throws RpcException {
    }

    protected void receiveEnd() throws RpcException {
    }
}
