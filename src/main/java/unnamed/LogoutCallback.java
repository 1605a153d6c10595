/*
 * Callback interface reporting a logout's start, its success or its failure.
 */
package unnamed;

/**
 * 注销回调.
 */
public interface LogoutCallback {

    void onLogoutStart();

    void onLogoutSuccess();

    void onLogoutError(Exception e);
}
