/*
 * An immutable EventBus message. key names the event and value its outcome, while classname, uri
 * and extra describe the screen to open, so a reply carries back everything needed.
 */
package unnamed;

/**
 * 云服务事件, 通过 {@link de.greenrobot.event.EventBus} 传递.
 */
public class CloudEvent {

    public final String key;
    public final String value;
    public final String classname;
    public final String uri;
    public final String extra;

    public CloudEvent(String key, String value, String classname, String uri, String extra) {
        this.key = key;
        this.value = value;
        this.classname = classname;
        this.uri = uri;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CloudEvent[" + key + "=" + value + ", " + classname + ", " + uri + ", " + extra + "]";
    }
}
