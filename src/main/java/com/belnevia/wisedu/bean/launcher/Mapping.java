/*
 * Plain holder for one key-to-screen mapping: the key, the class name to open, auth and cloud
 * flags, and a label and push attribute key.
 */
package com.belnevia.wisedu.bean.launcher;

/** One &lt;item&gt; of launcher_config.xml: the screen a scc key opens. */
public class Mapping {
    private String key;
    private String className;
    private boolean auth;
    private boolean cloud;
    private String label;
    private String pushAttrKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public boolean isCloud() {
        return cloud;
    }

    public void setCloud(boolean cloud) {
        this.cloud = cloud;
    }

    /**
     * label and pushAttrKey have setters but no getters in this class.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setPushAttrKey(String pushAttrKey) {
        this.pushAttrKey = pushAttrKey;
    }
}
