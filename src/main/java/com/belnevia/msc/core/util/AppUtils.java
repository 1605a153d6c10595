/*
 * Saves an object to an app-private file using Java serialisation, or reads it back from one.
 */
package com.belnevia.msc.core.util;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Objects kept in the app's private files (Java serialisation). */
public class AppUtils {

    public static Object readObjectFromFile(Context context, String fileName, Class<?> type) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            // Any failure, such as a missing file, a stream error or an object of another class,
            // gives null.
            return type.cast(in.readObject());
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveObjectToFile(Context context, Object object, String fileName) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
        } catch (Exception e) {
            // Write errors are only printed, so the caller is not told of them.
            e.printStackTrace();
        }
    }
}
