/*
 * Adapts AuthCallback so subclasses handle failures in onLoginFail; onLoginError simply forwards
 * the exception.
 */
package unnamed;

/**
 * 应用的登录监听: 登录失败交给 {@link #onLoginFail(Exception)}.
 */
public abstract class LoginListener implements AuthCallback {

    @Override
    public void onLoginError(Exception e) {
        onLoginFail(e);
    }

    public abstract void onLoginFail(Exception ex);
}
