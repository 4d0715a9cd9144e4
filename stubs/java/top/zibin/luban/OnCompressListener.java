/*
 * Stand-in for the Luban image compression library, which is not served: called with the
 * compressed file, on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onSuccess(File file);
}
