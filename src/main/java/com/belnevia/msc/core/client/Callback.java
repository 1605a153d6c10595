/*
 * A no-op callback that ignores both the result and any error.
 */
package com.belnevia.msc.core.client;

import unnamed.UserCallback;

/**
 * 云服务调用的回调, 默认不做处理.
 */
public class Callback implements UserCallback<Object> {

    @Override
    public void onComplete(Object result) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
