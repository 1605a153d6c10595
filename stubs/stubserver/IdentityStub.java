// Stand-in for the server's "identity" service (the sign-in): accounts from accounts.properties; a right
// password (or a ticket/token issued by WebSignInStub) starts a session (cookie) and gives a token, a wrong
// one is refused with a ServiceException. Issues the cloud signatures and keeps push terminals in memory.
package stubserver;

import com.belnevia.scc.api.open.identity.OUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AuthCredential;
import unnamed.IdentityType;
import unnamed.ServiceException;
import unnamed.TField;
import unnamed.TProtocol;
import unnamed.TProtocolUtil;

public class IdentityStub implements StubService {
    static final Properties ACCOUNTS = load();
    /** Cloud signature → user, issued by signCloudUser. */
    static final Map<String, String> SIGNATURES = new ConcurrentHashMap<String, String>();
    /** User → push token, from registerTerminal. */
    public static final Map<String, String> TERMINALS = new ConcurrentHashMap<String, String>();

    @Override
    public void call(String method, TProtocol in, TProtocol out, StubServer.Call call) throws Exception {
        AuthCredential credential = new AuthCredential();
        OUser update = new OUser();
        String deviceToken = null;
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                if ("login".equals(method)) {
                    credential.read(in);
                } else {
                    update.read(in);
                }
            } else if (field.id == 1 && field.type == 11) {
                deviceToken = in.readString();
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        if ("login".equals(method)) {
            String user = accountOf(credential);
            if (user == null) {
                throw new ServiceException(401, "用户名或密码错误");
            }
            call.signIn(user);
            out.writeFieldBegin(new TField((byte) 11, 0));
            out.writeString("ST-" + UUID.randomUUID());
            out.writeFieldEnd();
        } else if ("getUser".equals(method)) {
            writeUser(out, user(call));
        } else if ("logout".equals(method)) {
            call.signOut();
            out.writeFieldBegin(new TField((byte) 2, 0));
            out.writeBool(true);
            out.writeFieldEnd();
        } else if ("registerTerminal".equals(method)) {
            TERMINALS.put(user(call), deviceToken);
        } else if ("signCloudUser".equals(method)) {
            String signature = "SIG-" + UUID.randomUUID();
            SIGNATURES.put(signature, user(call));
            out.writeFieldBegin(new TField((byte) 11, 0));
            out.writeString(signature);
            out.writeFieldEnd();
        } else if ("updateUser".equals(method)) {
            String user = user(call);
            ACCOUNTS.setProperty(user + ".nickname", update.getNickname());
            ACCOUNTS.setProperty(user + ".gender", String.valueOf(update.getGender().getValue()));
            writeUser(out, user);
        }
    }

    private static String accountOf(AuthCredential credential) {
        String name = credential.getName();
        if (credential.getType() == IdentityType.IDS5 || credential.getType() == IdentityType.OAUTH) {
            return WebSignInStub.ISSUED.remove(name);
        }
        String password = ACCOUNTS.getProperty(name + ".password");
        return password != null && password.equals(credential.getValue()) ? name : null;
    }

    private static String user(StubServer.Call call) throws ServiceException {
        String user = call.user();
        if (user == null) {
            throw new ServiceException(202, "会话已过期");
        }
        return user;
    }

    private static void writeUser(TProtocol out, String user) throws Exception {
        OUser oUser = new OUser();
        oUser.setId(Long.valueOf(ACCOUNTS.getProperty(user + ".id")));
        oUser.setIdsNo(ACCOUNTS.getProperty(user + ".idsNo"));
        oUser.setNickname(ACCOUNTS.getProperty(user + ".nickname"));
        String gender = ACCOUNTS.getProperty(user + ".gender");
        oUser.setGender(gender == null ? null : OUser.Gender.findByValue(Integer.parseInt(gender)));
        out.writeFieldBegin(new TField((byte) 12, 0));
        oUser.write(out);
        out.writeFieldEnd();
    }

    private static Properties load() {
        Properties accounts = new Properties();
        try (InputStream in = IdentityStub.class.getResourceAsStream("accounts.properties")) {
            accounts.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return accounts;
    }
}
