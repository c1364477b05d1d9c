// Stand-in for NineGridView (com.lzy.ninegrid), not served by the Maven registry.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;

import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

/**
 * Shows the large images of the IMAGE_INFO list one page each, starting on CURRENT_ITEM, with
 * "n/total" on top; swiping turns the page, a tap closes the preview.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        List<ImageInfo> images = extras == null ? null : (List<ImageInfo>) extras.getSerializable(IMAGE_INFO);
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (ImageInfo info : images) {
                urls.add(info.bigImageUrl != null ? info.bigImageUrl : info.thumbnailUrl);
            }
        }
        setContentView(ImagePreview.pages(this, urls, extras == null ? 0 : extras.getInt(CURRENT_ITEM, 0), this::finish));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
