// Stand-in for the share service's ShareAction: reports the share as started and done, and keeps it in last for tests.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMedia;

public class ShareAction {
    public static ShareAction last;
    public SHARE_MEDIA platform;
    public BaseMedia media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMedia media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        last = this;
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
