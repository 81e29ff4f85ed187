// Stand-in for the share service's shared media fields: title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMedia {
    public String title;
    public String description;
    public UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
