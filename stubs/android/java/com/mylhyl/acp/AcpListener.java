// Stand-in for the permission library's AcpListener: all granted, or the list refused.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
