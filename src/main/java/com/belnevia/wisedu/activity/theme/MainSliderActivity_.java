/*
 * Builds, without starting it, an explicit Intent for MainSliderActivity_; callers take it with
 * get() and start or wrap it themselves.
 */
package com.belnevia.wisedu.activity.theme;

import android.content.Context;
import android.content.Intent;

public final class MainSliderActivity_
        extends MainSliderActivity {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ {
        /**
         * get() returns this same object, so changes a caller makes show up in later get() calls.
         */
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            this.intent_ = new Intent(context, MainSliderActivity_.class);
        }

        public Intent get() {
            return this.intent_;
        }
    }
}
