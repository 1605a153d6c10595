package com.belnevia.sdk.model.entity;

/** The answer to a Request, with the request's key. */
public class Response {

    private final int key;
    private Object data;

    public Response(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
