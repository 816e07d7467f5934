/*
 * Plain holder for what WxShareSender shares. Only shareType picks which other field is read: 0
 * uses link, 1 uses imageUrl, and any other value uses bitmap. Title is used in every case.
 */
package com.adsdk.core.share;

import android.graphics.Bitmap;

/**
 * What to share. Share type 0 is a link, 1 an image URL and 2 a bitmap.
 */
public class WxShareRequest {
    private String title;
    private String link;
    private String imageUrl;
    private Bitmap bitmap;
    /**
     * The default of 0 means a request whose type was never set is shared as a link.
     */
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
