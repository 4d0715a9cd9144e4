package com.bx.bx_patents.util;

import java.io.File;
import java.nio.file.Files;

/**
 * The host's part (Robolectric uses it in place of MyApplication): a device always sets
 * nativeLibraryDir, Robolectric leaves it null, and Fresco's SoLoader needs it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            File dir = Files.createTempDirectory("native-libs").toFile();
            dir.deleteOnExit();
            getApplicationInfo().nativeLibraryDir = dir.getPath();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
