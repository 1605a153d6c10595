package unnamed;

import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.sdk.android.AbsApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

/**
 * Carries a call to a service: what is written is POSTed to the {@code apiUrl} meta-data + the service
 * name on flush, and the answer is what is read next.
 */
public class THttpTransport extends TIOStreamTransport {
    private final String service;

    private THttpTransport(String service) {
        // Writes collect in memory. Nothing is sent until flush.
        super(new ByteArrayOutputStream());
        this.service = service;
    }

    /** A protocol for calls to the named service ("curriculum", "identity", "session", "application"). */
    public static TProtocol open(String service) {
        // Each call to open gets its own transport and buffer. Calls made over one protocol must
        // not overlap.
        return new TBinaryProtocol(new THttpTransport(service));
    }

    @Override
    public void flush() throws TProtocolException {
        ByteArrayOutputStream request = (ByteArrayOutputStream) out;
        // The service name is appended directly, so apiUrl must end with the separator, as in
        // ".../api/" + "identity".
        HttpPost post = new HttpPost(MetaDataReader.getMetaString(AbsApplication.getInstance(), "apiUrl") + service);
        post.setEntity(new ByteArrayEntity(request.toByteArray()));
        // The buffer is emptied before sending, so the next call never resends these bytes, even
        // after a failure.
        request.reset();
        try {
            HttpResponse response = HttpClientFactory.getSyncHttpClient().getHttpClient().execute(post);
            // On 200 the whole body becomes the read side for the reply. Otherwise the body is
            // drained to release the connection.
            int status = response.getStatusLine().getStatusCode();
            if (status != HttpStatus.SC_OK) {
                EntityUtils.consume(response.getEntity());
                throw new TProtocolException("HTTP " + status + " from " + service);
            }
            in = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
        } catch (IOException e) {
            // Network failures surface as protocol errors.
            throw new TProtocolException(e);
        }
    }
}
