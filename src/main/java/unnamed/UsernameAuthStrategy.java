/*
 * Signs a user in with a username and password typed into a form, as one AuthStrategy. setupView
 * inflates the content layout into the root view, prefills the username from the starting
 * activity's EXTRA_USERNAME extra when the context is an Activity, and wires the login button.
 * Each click builds a fresh AuthCredential from the two fields and passes it to helper.login.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnevia.hmzz.R;

/**
 * 用户名/密码表单登录.
 */
public class UsernameAuthStrategy extends AuthStrategy {

    /**
     * Serves both as getIdentityType's answer and as the type put on each credential, so changing
     * it changes both together.
     */
    protected IdentityType identityType = IdentityType.USERNAME;

    public UsernameAuthStrategy(AuthHelper helper, int contentLayout) {
        super(helper, contentLayout);
    }

    @Override
    public IdentityType getIdentityType() {
        return identityType;
    }

    @Override
    public void setupView(Context context, Bundle savedInstanceState, ViewGroup rootView) {
        super.setupView(context, savedInstanceState, rootView);

        View view = LayoutInflater.from(context).inflate(getContentLayout(), null);
        rootView.addView(view);

        final EditText username = (EditText) view.findViewById(R.id.identity_username);
        final EditText password = (EditText) view.findViewById(R.id.identity_password);
        if (context instanceof Activity) {
            username.setText(((Activity) context).getIntent().getStringExtra("EXTRA_USERNAME"));
        }

        view.findViewById(R.id.identity_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AuthCredential credential = new AuthCredential();
                // Only the name is trimmed; the password is sent exactly as typed, so leading or
                // trailing spaces in it are kept.
                credential.setName(username.getText().toString().trim());
                credential.setValue(password.getText().toString());
                credential.setType(identityType);
                // The trimmed name, not the raw field text, is what setValidateMessage receives
                // before the login starts.
                setValidateMessage(credential.getName());
                helper.login(UsernameAuthStrategy.this.context, credential);
            }
        });
    }

    @Override
    public void clearCookies() {
        // the form keeps no cookies of its own
    }
}
