// Stand-in for Tencent TUIKit's TUIChat (not served): the bar above a chat's messages with an image, a title and two lines.
package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

/** Hidden until shown. The whole bar takes the notice click; getParentLayout's content may be replaced. */
public class NoticeLayout extends FrameLayout {
    private final RelativeLayout parentLayout;
    private final ImageView img;
    private final TextView title, content, contentExtra;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = ScreenUtil.dip2px(10);
        parentLayout = new RelativeLayout(context);
        parentLayout.setPadding(pad, pad, pad, pad);
        parentLayout.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        addView(parentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        img = new ImageView(context);
        img.setId(View.generateViewId());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parentLayout.addView(img, new RelativeLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.RIGHT_OF, img.getId());
        lp.leftMargin = pad;
        parentLayout.addView(texts, lp);
        title = line(texts, 15, Color.BLACK);
        content = line(texts, 13, Color.DKGRAY);
        contentExtra = line(texts, 13, Color.DKGRAY);
        setVisibility(GONE);
    }

    private TextView line(LinearLayout parent, int sp, int color) {
        TextView v = new TextView(getContext());
        v.setTextSize(sp);
        v.setTextColor(color);
        parent.addView(v);
        return v;
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getContentExtra() {
        return contentExtra;
    }

    public void setImgUrl(String url) {
        GlideEngine.loadImage(img, url);
    }

    /** true shows the bar; false leaves its visibility to setVisibility. */
    public void alwaysShow(boolean show) {
        if (show) setVisibility(VISIBLE);
    }

    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
