/*
 * Receives the outcome of an HttpTask: the response body text, or an error string.
 */
package com.belnevia.jslibrary.http;

public interface IHttpResponseListener {

    void doHttpResponse(String json);

    void onError(String errStr);
}
