package com.belnevia.sdk.model.entity;

/** A command for a service: its key says what to do, its data what on. */
public class Request {

    private final int key;
    private Object data;

    public Request(int key) {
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
