/*
 * Screen where the user edits the nickname and gender of the OUser passed in the intent and
 * submits them to the identity service. On success it copies one intent extra into the app
 * preferences, opens the "load_uri" extra through LauncherHandler_ if it is present, and closes.
 * On failure it hands the error to ErrorHandler and stays open.
 */
package com.belnevia.wisedu.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.inject.Inject;
import com.belnevia.hmzz.R;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.wisedu.bean.launcher.LauncherHandler_;

import unnamed.ErrorHandler;
import unnamed.UserCallback;

/**
 * 完善个人信息: 首次登录的用户填写昵称和性别, 然后保存账号并打开待打开的地址.
 */
public class ConsummateMsgActivity extends Activity {

    @Inject
    OIdentityService.AsyncIface identityService;

    private OUser user;
    private EditText nickname;
    private RadioGroup gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consummate_msg);
        // If the application's injector is not set yet, this only queues the screen, and
        // identityService stays null until the injector is set.
        GuiceLoader.inject(this);

        // The "OUser" extra must be present; a null user fails on the lines that follow.
        user = (OUser) getIntent().getSerializableExtra("OUser");
        nickname = (EditText) findViewById(R.id.consummate_nickname);
        gender = (RadioGroup) findViewById(R.id.consummate_gender);
        nickname.setText(user.getNickname());

        findViewById(R.id.consummate_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so leading and trailing spaces never reach updateUser.
        user.setNickname(nickname.getText().toString().trim());
        int checked = gender.getCheckedRadioButtonId();
        // When no button is checked the id is -1, which maps to UNKNOWN.
        user.setGender(checked == R.id.consummate_male ? OUser.Gender.MALE
                : checked == R.id.consummate_female ? OUser.Gender.FEMALE : OUser.Gender.UNKNOWN);

        identityService.updateUser(user, new UserCallback<OUser>() {

            @Override
            public void onComplete(OUser result) {
                // Stored in the shared app preferences under the same key it arrived with.
                AbsApplication.getInstance().getPreferences().setString("smcp_user_password_key",
                        getIntent().getStringExtra("smcp_user_password_key"));
                String loadUri = getIntent().getStringExtra("load_uri");
                // A missing or empty load_uri skips the launch; the screen still finishes.
                if (!TextUtils.isEmpty(loadUri)) {
                    LauncherHandler_.getInstance_(getApplicationContext()).start(ConsummateMsgActivity.this, loadUri);
                }
                finish();
            }

            @Override
            public void onError(Exception ex) {
                ErrorHandler.handle(ConsummateMsgActivity.this, ex);
            }
        });
    }
}
