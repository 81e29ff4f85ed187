// Stand-in for the compression library's OnCompressListener: start, the smaller file, or the failure.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
