package com.evrotor.apphook.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Writes the bitmap as PNG into the app's cache folder and returns the file's path, or null when
     * it could not be written.
     */
    public static String writeBitmapToFile(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The same fileName overwrites the file written before.
        File file = new File(context.getCacheDir(), fileName);
        // try-with-resources closes the stream on failure too.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
