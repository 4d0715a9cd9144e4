/*
 * Runs the app as it looks at launch. It starts the stub server on port 8080 with the files under
 * stubs/data and sets the bx.server property to its base. It then launches whichever activity the
 * manifest marks as launcher. After the main looper drains, it prints every visible text in the
 * view tree and renders the window to target/start-screen.png; native graphics mode is what makes
 * that drawing hold real pixels.
 */
package com.bx.bx_patents;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bx.bx_patents.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.PatentStubServer;

/**
 * The start (README): the stand-in server on 127.0.0.1:8080, then the manifest's launcher
 * activity under Robolectric; prints the first screen's texts and writes it to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PatentStubServer server = PatentStubServer.start(8080, new File("stubs/data"));
        System.setProperty("bx.server", server.getBase());
        System.out.println("stand-in server at " + server.getBase());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // The launcher comes from the manifest through the package manager; asSubclass throws
        // ClassCastException if that activity is not a MainActivity.
        MainActivity main = (MainActivity) Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch)
                .setup().get();
        // Runs work posted during create and resume before the tree is read or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getPath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A GONE or INVISIBLE view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // This branch also covers subclasses such as EditText and Button; a hint is added only
        // when one is set.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("text: " + text.getText() + (text.getHint() == null ? "" : " (hint: " + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
