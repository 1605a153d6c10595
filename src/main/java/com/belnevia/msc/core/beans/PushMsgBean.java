package com.belnevia.msc.core.beans;

/** A pushed message, parsed from the JSON content of an XG text message. */
public class PushMsgBean {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PushMsgBean{title=" + title + ", content=" + content + ", url=" + url + "}";
    }
}
