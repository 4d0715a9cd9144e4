/*
 * Stand-in for the Luban image compression library, which is not served. It really compresses:
 * off the main thread the image is decoded scaled down to the gear's longest side, written as a
 * JPEG into the app's cache, and the new file is handed to the listener on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Chained calls keep the settings; launch compresses on a new thread and posts onSuccess to the
 * main looper. Unlike Luban, which also calls onStart and reports failures through onError, a
 * failure here is only printed and the listener never hears of it.
 */
public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(context.getCacheDir());
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private File compress() throws IOException {
        int maxSide = gear == FIRST_GEAR ? 800 : 1280;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        File out = new File(cacheDir, "luban_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        stream.close();
        return out;
    }
}
