/*
 * Two static helpers: getHostIP finds the device's network address, and reviewPicRotate turns a
 * photo upright from its EXIF data.
 */
package com.bx.bx_patents.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class BxUtil {

    /** This device's IPv4 address (not loopback), or "" when it has none. */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces and their addresses are scanned in the order the system lists
                    // them, and the first IPv4 address that is not loopback wins; IPv6 and 127.x
                    // addresses are passed over.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The bitmap turned upright by the EXIF orientation of the file at path. */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        int degree = 0;
        try {
            // Only the three pure rotations set a degree. Normal, flipped or transposed
            // orientations, and a file whose EXIF cannot be read, leave 0, so the input bitmap is
            // returned unchanged.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A rotation of 90 or 270 swaps the sides, so a 400×300 bitmap comes back as a new 300×400
        // bitmap, with filtering smoothing the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
