// Stand-in for the permission library's asking screen: an invisible activity that asks once and reports to the listener.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

public class AcpActivity extends Activity {
    static String[] asked;
    static AcpListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(asked, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        List<String> denied = Acp.missing(this, asked);
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}
