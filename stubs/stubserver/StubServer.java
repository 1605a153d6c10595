// Server replacement (stand-in for the app's back end): an HTTP server on this machine that decodes the
// binary protocol POSTed to /service/<name>, hands the call to that service's stub, and keeps the
// sessions (cookie "SID") in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import unnamed.ServiceException;
import unnamed.TBinaryProtocol;
import unnamed.TField;
import unnamed.TIOStreamTransport;
import unnamed.TProtocol;

public class StubServer {
    public static int PORT = 18765;

    private static final Map<String, Supplier<StubService>> SERVICES = Map.of(
            "curriculum", CurriculumStub::new,
            "identity", IdentityStub::new,
            "session", SessionStub::new,
            "application", ApplicationStub::new);
    /** Session id → user. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static boolean started;

    public static synchronized void start(int port) {
        if (started) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/service/", StubServer::handle);
            server.createContext("/web/", new WebSignInStub());
            server.start();
        } catch (BindException e) {
            // already serving this port (started from another class loader)
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/service/".length());
        if (!SERVICES.containsKey(name)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int status = 200;
        try {
            StubService service = SERVICES.get(name).get();
            TProtocol in = new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody()));
            TProtocol out = new TBinaryProtocol(new TIOStreamTransport(body));
            String method = in.readString();
            try {
                service.call(method, in, out, new Call(exchange));
            } catch (ServiceException e) {
                body.reset();
                out.writeFieldBegin(new TField((byte) 12, 1));
                e.write(out);
                out.writeFieldEnd();
            }
            out.writeFieldStop();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body.reset();
        }
        exchange.sendResponseHeaders(status, body.size() == 0 ? -1 : body.size());
        try (OutputStream out = exchange.getResponseBody()) {
            body.writeTo(out);
        }
    }

    /** The session of a call. */
    public static class Call {
        private final HttpExchange exchange;
        private String sid;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";\\s*")) {
                    if (cookie.startsWith("SID=")) {
                        sid = cookie.substring(4);
                    }
                }
            }
        }

        /** The session cookie the call came with, or null. */
        public String sid() {
            return sid;
        }

        /** The signed-in user of this session, or null. */
        public String user() {
            return sid == null ? null : SESSIONS.get(sid);
        }

        /** Starts a session of {@code user}: its cookie goes with the answer. */
        public void signIn(String user) {
            sid = UUID.randomUUID().toString();
            SESSIONS.put(sid, user);
            exchange.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        }

        public void signOut() {
            if (sid != null) {
                SESSIONS.remove(sid);
            }
        }
    }
}
