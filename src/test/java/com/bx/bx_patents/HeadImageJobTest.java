/*
 * Checks the head-image flow end to end. Tapping the head opens the app's image picker, which
 * lists the image that a fake media provider reports. The picked file is returned to MainActivity,
 * sent to the stub server and shown from the server's /head/ URL in two views. A second test gives
 * BxUtil.reviewPicRotate a copy of the sample JPEG, first as it is and then with an EXIF
 * orientation segment spliced in. Both tests work on copies of stubs/data/fig1.jpg in the app's
 * files directory.
 */
package com.bx.bx_patents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.widget.ListView;

import com.bx.bx_patents.activity.MainActivity;
import com.bx.bx_patents.util.BxUtil;
import com.bx.bx_patents.widget.XinDeImageSelectActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Job 17: head image. */
public class HeadImageJobTest extends JobTestBase {

    /** The device's media store, holding one image. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Set before the provider is registered; every query answers with this one path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the caller asks for but each row carries one
            // value, so a projection with more than one column makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File deviceImage(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // REPLACE_EXISTING lets a name be reused when the files directory already holds that file.
        Files.copy(new File("stubs/data/fig1.jpg").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void aPickedImageIsCompressedUploadedAndShown() throws Exception {
        MainActivity main = launchMain().get();
        login(main);
        File picture = deviceImage("camera.jpg");
        DeviceImages.path = picture.getPath();
        // Registered under the media authority, so queries on MediaStore URIs reach DeviceImages.
        Robolectric.setupContentProvider(DeviceImages.class, "media");

        main.findViewById(R.id.sdv_head).performClick();
        // The head tap starts the picker for a result; the captured intent is used both to build
        // the picker and to deliver its answer back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(XinDeImageSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        XinDeImageSelectActivity picker = Robolectric.buildActivity(XinDeImageSelectActivity.class, request.intent)
                .setup().get();
        // The picker's list is the first child of its content frame.
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(picture.getPath(), picked.getStringArrayListExtra("select_result").get(0));

        // Hands the picker's result back as the system would; the waitFor below covers the reply
        // from the server.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked);
        SimpleDraweeView head = (SimpleDraweeView) main.findViewById(R.id.sdv_head);
        String served = server.getBase() + "/head/";
        waitFor(() -> head.getController() != null && head.getController().toString().contains(served));
        // Takes the first base/head/<digits>.png out of the controller's text; (?s) lets the lazy
        // .*? cross line breaks, so the earliest URL is kept.
        String url = head.getController().toString().replaceAll("(?s).*?(" + java.util.regex.Pattern.quote(served) + "\\d+\\.png).*", "$1");
        // The drawer button must show the same uploaded image.
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.tv_draw)).getController().toString().contains(url));
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            // Downloads the uploaded file and decodes as many bytes as the declared content
            // length.
            Bitmap uploaded = BitmapFactory.decodeByteArray(in.readAllBytes(), 0, conn.getContentLength());
            assertEquals(160, uploaded.getWidth());
            assertEquals(120, uploaded.getHeight());
        }
    }

    @Test
    public void reviewPicRotateTurnsByTheExifOrientation() throws Exception {
        File file = deviceImage("turned.jpg");
        Bitmap plain = BitmapFactory.decodeFile(file.getPath());
        // With no orientation tag, the same Bitmap instance comes back.
        assertTrue(plain == BxUtil.reviewPicRotate(plain, file.getPath()));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        byte[] app1 = { // an EXIF segment whose one tag is Orientation = 6 (rotate 90)
                (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        byte[] turnedJpeg = new byte[jpeg.length + app1.length];
        // The segment is placed right after the two-byte start-of-image marker, where EXIF readers
        // look for it, and the rest of the file follows unchanged.
        System.arraycopy(jpeg, 0, turnedJpeg, 0, 2);
        System.arraycopy(app1, 0, turnedJpeg, 2, app1.length);
        System.arraycopy(jpeg, 2, turnedJpeg, 2 + app1.length, jpeg.length - 2);
        Files.write(file.toPath(), turnedJpeg);
        // Confirms the file now reads as rotate-90 before the rotation itself is tested.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(file.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        Bitmap turned = BxUtil.reviewPicRotate(BitmapFactory.decodeFile(file.getPath()), file.getPath());
        // A 90-degree turn swaps width and height, giving 120 by 160.
        assertEquals(120, turned.getWidth());
        assertEquals(160, turned.getHeight());
    }
}
