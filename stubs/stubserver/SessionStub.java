// Stand-in for the server's cloud "session" service: snsLogin accepts only the signatures that
// IdentityStub.signCloudUser issued and answers a cloud session of an hour; logout ends the cloud sessions
// opened under the caller's session cookie (signed in or not). Sessions and devices are kept in memory.
package stubserver;

import com.belnevia.msc.openapi.type.TSnsType;
import com.belnevia.msc.openapi.user.TDevice;
import com.belnevia.msc.openapi.user.TSession;
import com.belnevia.msc.openapi.user.TSnsBind;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ServiceException;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class SessionStub implements StubService {
    /** Device id → push token, from updateDevice. */
    public static final Map<String, String> DEVICES = new ConcurrentHashMap<String, String>();
    /** Cloud session id → user. */
    public static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();
    /** Cloud session id → the session cookie it was opened under. */
    private static final Map<String, String> OPENED_UNDER = new ConcurrentHashMap<String, String>();

    @Override
    public void call(String method, TProtocol in, TProtocol out, StubServer.Call call) throws Exception {
        TSnsBind bind = new TSnsBind();
        TDevice device = new TDevice();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                if ("snsLogin".equals(method)) {
                    bind.read(in);
                } else {
                    device.read(in);
                }
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        if ("snsLogin".equals(method)) {
            String user = bind.getSignature() == null ? null : IdentityStub.SIGNATURES.get(bind.getSignature());
            if (bind.getType() != TSnsType.CLOUD || user == null) {
                throw new ServiceException(401, "签名无效");
            }
            TSession session = new TSession();
            session.setId("CS-" + UUID.randomUUID());
            session.setExpireTime(System.currentTimeMillis() + 3600 * 1000L);
            SESSIONS.put(session.getId(), user);
            if (call.sid() != null) {
                OPENED_UNDER.put(session.getId(), call.sid());
            }
            out.writeFieldBegin(new TField((byte) 12, 0));
            session.write(out);
            out.writeFieldEnd();
        } else if ("updateDevice".equals(method)) {
            DEVICES.put(device.getId(), device.getPushToken());
        } else if ("logout".equals(method)) {
            String sid = call.sid();
            SESSIONS.keySet().removeIf(id -> sid != null && sid.equals(OPENED_UNDER.get(id)));
        }
    }
}
