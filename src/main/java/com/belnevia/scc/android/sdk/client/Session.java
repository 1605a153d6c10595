/*
 * Holds the cloud login state (token, user and signature) over one identity service client. login,
 * logout, registerTerminal and the background user refresh lock the same object, so their service
 * calls never interleave, while the volatile getters read without locking. isLogin is true while a
 * token is set.
 */
package com.belnevia.scc.android.sdk.client;

import com.google.inject.Singleton;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;

import unnamed.AsyncCall;
import unnamed.AsyncExecutor;
import unnamed.AuthCredential;
import unnamed.THttpTransport;
import unnamed.UserCallback;

/**
 * 公有云会话: 登录后的令牌, 用户及云服务签名.
 */
@Singleton
public class Session {

    private final OIdentityService.Iface identityService = new OIdentityService.Client(THttpTransport.open("identity"));

    private volatile String token;
    private volatile OUser user;
    private volatile String signature;

    public synchronized String login(AuthCredential credential, long ttl) throws Exception {
        String newToken = identityService.login(credential, ttl);
        OUser newUser = identityService.getUser();
        signature = identityService.signCloudUser();
        user = newUser;
        // The token is written last. A login that fails in any service call leaves every field as
        // it was, and a reader that sees the new token through the volatile write also sees the
        // user and signature set before it.
        token = newToken;
        return newToken;
    }

    public synchronized boolean logout() throws Exception {
        // Local state is cleared before the service call, so the session counts as logged out even
        // when logout throws.
        token = null;
        user = null;
        signature = null;
        return identityService.logout();
    }

    public boolean isLogin() {
        return null != token;
    }

    public String getToken() {
        return token;
    }

    public OUser getUser() {
        return user;
    }

    public void getAsyncUser(final UserCallback<OUser> callback) {
        AsyncExecutor.execute(new AsyncCall<OUser>() {

            @Override
            public OUser call() throws Exception {
                // Runs on AsyncExecutor's thread; the lock keeps the refresh from overlapping a
                // login or logout.
                synchronized (Session.this) {
                    user = identityService.getUser();
                    return user;
                }
            }

            @Override
            public void onComplete(OUser result) {
                callback.onComplete(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public synchronized void registerTerminal(String deviceToken) throws Exception {
        identityService.registerTerminal(deviceToken);
    }
}
