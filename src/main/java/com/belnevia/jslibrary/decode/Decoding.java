/*
 * Runs a one-shot QR scan. onCreate asks the camera app to write a photo to a fixed file, and
 * onActivityResult decodes that file with ZXing and finishes with the text or a cancel. The
 * picture field is set again on every onCreate, so a recreated activity still finds the photo the
 * camera wrote.
 */
package com.belnevia.jslibrary.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.FileProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera and returns the text of the QR code in it as extra "result";
 * no code found (or no picture) gives RESULT_CANCELED.
 */
public class Decoding extends Activity {

    private static final int REQUEST_CODE_CAPTURE = 1;

    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        File dir = new File(FilePathManager.getFileCameraPath(getApplicationContext()));
        dir.mkdirs();
        picture = new File(dir, "decode.jpg");
        // The camera is started only on first creation. After a rotation or process restart the
        // pending result comes back to the new instance instead of a second camera being opened.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, picture));
            // The camera app can write to this content Uri only with the grant.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = resultCode == RESULT_OK ? decode(picture) : null;
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String decode(File file) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no picture
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels copies ARGB values row by row (stride = width), the layout RGBLuminanceSource
        // reads; a 640x480 photo gives 307200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
