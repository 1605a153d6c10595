/*
 * Builds a multipart/form-data request body. upload stores the file in a field and starts the
 * HttpTask request, whose writeBody hook writes each request parameter as a text part, then the
 * file as a part named "file", then the closing boundary.
 */
package com.belnevia.jslibrary.http.upload;

import com.belnevia.jslibrary.http.HttpTask;
import com.belnevia.jslibrary.http.IHttpResponseListener;
import com.belnevia.jslibrary.http.RequestObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/** Posts a file (multipart/form-data, part "file") with the request's parameters. */
public class UploadFileTask extends HttpTask {

    private static final String BOUNDARY = "----UploadFileTaskBoundary";
    private File file;

    public void upload(RequestObject request, File file, int requestType, IHttpResponseListener listener) {
        this.file = file;
        start(request, 1, requestType, listener);
    }

    @Override
    protected void writeBody(HttpURLConnection conn, RequestObject request, String query) throws IOException {
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        OutputStream out = conn.getOutputStream();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            // Each part opens with "--" plus the boundary and ends with CRLF. Params {a=1} give
            // ------UploadFileTaskBoundary, CRLF, Content-Disposition: form-data; name="a", a
            // blank line, then 1 and CRLF.
            sb.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"")
                    .append(e.getKey()).append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        }
        sb.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                .append(file.getName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        out.write(sb.toString().getBytes("UTF-8"));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The CRLF ends the file bytes, and the "--" after the boundary marks the last part.
        out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }
}
