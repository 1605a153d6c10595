// Stand-in for the sign-in web pages of the server: the ids5 login page (signs in the accounts' web.user and
// sends the browser back to the service with a ticket) and an OAuth 1.0 provider (request token, authorize
// for web.user, access token). Tickets and access tokens are kept for IdentityStub's login.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebSignInStub implements HttpHandler {
    /** Ticket or access token → user, taken by IdentityStub's login. */
    static final Map<String, String> ISSUED = new ConcurrentHashMap<String, String>();
    /** Request token → callback, then → verifier once authorized. */
    private static final Map<String, String> CALLBACKS = new ConcurrentHashMap<String, String>();
    private static final Map<String, String> VERIFIERS = new ConcurrentHashMap<String, String>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery(), "&", "([^=&]+)=([^&]*)");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        params.putAll(params(auth, ",", "(\\w+)=\"([^\"]*)\""));
        String webUser = IdentityStub.ACCOUNTS.getProperty("web.user");
        if (path.endsWith("/ids5/login")) {
            String ticket = "ST-" + UUID.randomUUID();
            ISSUED.put(ticket, webUser);
            redirect(exchange, params.get("service") + "?ticket=" + ticket);
        } else if (path.endsWith("/oauth/request_token")
                && IdentityStub.ACCOUNTS.getProperty("oauth.key").equals(params.get("oauth_consumer_key"))) {
            // Only the consumer key is checked; an OAuth 1.0 provider also verifies
            // oauth_signature, which is ignored here.
            String token = "RT-" + UUID.randomUUID();
            CALLBACKS.put(token, params.get("oauth_callback"));
            answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID()
                    + "&oauth_callback_confirmed=true");
        } else if (path.endsWith("/oauth/authorize") && CALLBACKS.containsKey(params.get("oauth_token"))) {
            // Authorizes at once without asking the user, while an OAuth 1.0 provider first gets
            // the resource owner's approval.
            String token = params.get("oauth_token");
            String verifier = UUID.randomUUID().toString();
            VERIFIERS.put(token, verifier);
            redirect(exchange, CALLBACKS.get(token) + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
        } else if (path.endsWith("/oauth/access_token") && params.get("oauth_verifier") != null
                && params.get("oauth_verifier").equals(VERIFIERS.remove(params.get("oauth_token")))) {
            String token = "AT-" + UUID.randomUUID();
            ISSUED.put(token, webUser);
            answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID());
        } else {
            answer(exchange, path.endsWith("/ids5/logout") ? 200 : 401, "");
        }
    }

    private static Map<String, String> params(String text, String separator, String pattern) {
        Map<String, String> params = new HashMap<String, String>();
        if (text != null) {
            for (String part : text.split(separator)) {
                Matcher m = Pattern.compile(pattern).matcher(part.trim());
                if (m.find()) {
                    params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().add("Location", location);
        answer(exchange, 302, "");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
