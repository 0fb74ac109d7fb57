/*
 * Stand-in for Luban (top.zibin.luban.OnCompressListener): the callbacks of one compression,
 * all delivered on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called before compression starts. */
    void onStart();

    /** Called with the compressed file (or the original when it was small enough). */
    void onSuccess(File file);

    /** Called when the image could not be read or written. */
    void onError(Throwable e);
}
