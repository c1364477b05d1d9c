package com.dorrivik.jiujian.bean;

/**
 * A picked image or video, by its file path.
 */
public class ImageItem {
    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
