/*
 * Builds its layout in code: a drawing SignView above a confirm button. SignView collects strokes
 * into one Path and repaints on each touch. save turns the view's current pixels into a file and
 * finishes in both outcomes.
 */
package com.wisedu.oa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnevia.hmzz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signing pad: the user signs with a finger; confirm saves the signature as a PNG and returns its
 * path as extra "result". Back gives RESULT_CANCELED.
 */
public class SignDocActivity extends Activity {

    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        signView = new SignView(this);
        // Height 0 with weight 1 gives the pad all the height the button leaves.
        layout.addView(signView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText(R.string.sign_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    private void save() {
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        File file = new File(getFilesDir(), "sign_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signView.getSignature().compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra("result", file.getPath()));
        } catch (IOException e) {
            // A write failure returns RESULT_CANCELED with no path.
            setResult(RESULT_CANCELED);
        }
        // finish runs after either outcome, so the caller always gets a result from a confirm.
        finish();
    }

    static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each touch-down starts a new stroke. Every other action, including up and cancel,
            // extends the current stroke to the touch point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the move and up events that follow in the gesture coming to
            // this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The white fill is part of what getSignature captures, so the PNG has an opaque
            // background.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }

        Bitmap getSignature() {
            // Sized to the view's current layout, so the view must have been laid out with a
            // non-zero size. draw runs onDraw into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
