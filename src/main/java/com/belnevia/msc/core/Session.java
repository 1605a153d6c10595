/*
 * Holds the current cloud session, which counts as valid when one is bound and its expiry time, if
 * it has one, is still in the future.
 */
package com.belnevia.msc.core;

import com.google.inject.Singleton;
import com.belnevia.msc.openapi.user.TSession;

/**
 * 云服务会话, 由 snsLogin 得到的 {@link TSession} 绑定.
 */
@Singleton
public class Session {

    private volatile TSession session;

    public boolean isSessionValid() {
        // Reading the volatile field only once keeps both checks on the same session, even if
        // another thread rebinds or destroys it in the meantime.
        TSession current = session;
        return null != current
                && (null == current.getExpireTime() || current.getExpireTime() > System.currentTimeMillis());
    }

    public void bind(TSession session) {
        this.session = session;
    }

    public void destroy() {
        session = null;
    }
}
