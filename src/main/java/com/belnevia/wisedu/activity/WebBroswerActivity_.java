/*
 * Intent builder for WebBroswerActivity_: chain url and flags, then call start.
 */
package com.belnevia.wisedu.activity;

import android.content.Context;
import android.content.Intent;

public final class WebBroswerActivity_
        extends WebBroswerActivity {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ {
        private Context context_;
        /**
         * The intent names WebBroswerActivity_, not its parent class.
         */
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            this.context_ = context;
            this.intent_ = new Intent(context, WebBroswerActivity_.class);
        }

        public IntentBuilder_ url(String url) {
            intent_.putExtra(EXTRA_URL, url);
            return this;
        }

        public IntentBuilder_ flags(int flags) {
            // setFlags replaces any flags set before. When context_ is not an Activity, the caller
            // must pass FLAG_ACTIVITY_NEW_TASK or startActivity throws.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            this.context_.startActivity(this.intent_);
        }
    }
}
