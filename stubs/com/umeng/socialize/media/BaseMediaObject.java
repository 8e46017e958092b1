// Stand-in for UMeng's BaseMediaObject: a shared item's link; its title, description and thumbnail are
// taken but not kept, as no stand-in share shows them.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String url;

    BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
