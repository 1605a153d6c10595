package com.belnevia.sdk.android;

/** Base of the screens that host fragments: android.app.Activity hosts them itself, so it is the plain base screen. */
public abstract class AbsFragmentActivity extends AbsActivity {
}
