// Stand-in for the server's "application" service: counts app hits (open URL -> hits) in memory.
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TField;
import unnamed.TMap;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class ApplicationStub implements StubService {
    public static final Map<String, Long> HITS = new ConcurrentHashMap<String, Long>();

    @Override
    public void call(String method, TProtocol in, TProtocol out, StubServer.Call call) throws Exception {
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if ("hitAppByUrl".equals(method) && field.id == 1 && field.type == 13) {
                TMap map = in.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    HITS.merge(in.readString(), in.readI64(), Long::sum);
                }
                in.readMapEnd();
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
    }
}
