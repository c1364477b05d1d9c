// Stand-in for NineGridView (com.lzy.ninegrid), not served by the Maven registry.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One image of a grid or preview: the small picture shown in the grid and the large one previewed. */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
