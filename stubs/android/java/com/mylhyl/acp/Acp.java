// Stand-in for the permission library's Acp: asks the system for the permissions not yet held, through a headless fragment.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    // Without an activity to ask from, what is not held counts as refused.
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(context, options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (context instanceof FragmentActivity) {
            Asker asker = new Asker();
            asker.asked = missing.toArray(new String[0]);
            asker.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(asker, null).commitNowAllowingStateLoss();
            asker.requestPermissions(asker.asked, 1);
        } else {
            listener.onDenied(missing);
        }
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing;
    }

    public static class Asker extends Fragment {
        String[] asked;
        AcpListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = missing(getContext(), asked);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) listener.onGranted();
            else listener.onDenied(denied);
        }
    }
}
