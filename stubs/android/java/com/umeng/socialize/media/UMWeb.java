// Stand-in for the share service's UMWeb: a web link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMedia {
    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
