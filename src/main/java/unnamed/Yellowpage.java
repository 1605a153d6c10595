package unnamed;

import java.io.Serializable;

/** An entry of the yellow pages (an organisation or a member), listed by px under its parent. */
public class Yellowpage implements Serializable {

    private final String ypid;
    private final String name;
    private final int px;

    public Yellowpage(String ypid, String name, int px) {
        this.ypid = ypid;
        this.name = name;
        this.px = px;
    }

    public String getYpid() {
        return ypid;
    }

    public String getName() {
        return name;
    }

    public int getPx() {
        return px;
    }
}
