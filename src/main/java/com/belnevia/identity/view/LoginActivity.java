/*
 * Shows the login screen by creating an empty root layout and letting the strategy chosen by
 * AuthHelper fill it.
 */
package com.belnevia.identity.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.AuthHelper;

/**
 * 登录界面: 显示 AuthHelper 选定的认证方式 (meta-data "login").
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        // The saved state is passed on so the strategy can restore its own view.
        AuthHelper.getInstance(this).getStrategy().setupView(this, savedInstanceState, rootView);
    }
}
