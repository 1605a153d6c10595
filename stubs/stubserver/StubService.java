// Part of the server replacement (stand-in for the app's back end): one service of the stub server.
package stubserver;

import unnamed.TProtocol;

/**
 * Answers the calls of one service: reads the argument fields of {@code method} from {@code in} (until
 * the stop field) and writes its result as field 0 to {@code out}; a ServiceException it throws is
 * written as field 1 by the server.
 */
public interface StubService {
    void call(String method, TProtocol in, TProtocol out, StubServer.Call call) throws Exception;
}
