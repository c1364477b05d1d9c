// Stand-in for Tencent TUIKit's TUICore (not served): a plain title bar with a back icon, left/middle/right texts and a right icon.
package com.tencent.qcloud.tuicore.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

/** The back icon finishes the activity until another click listener is set; the right icon shows once a right click listener is set. */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final ImageView leftIcon, rightIcon;
    private final TextView leftTitle, middleTitle, rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(ScreenUtil.dip2px(48));
        int pad = ScreenUtil.dip2px(12);
        setPadding(pad, 0, pad, 0);
        leftIcon = icon(context, Color.DKGRAY);
        leftTitle = text(context, 0, 15, false);
        middleTitle = text(context, 1, 17, true);
        middleTitle.setGravity(Gravity.CENTER);
        rightTitle = text(context, 0, 15, false);
        rightIcon = icon(context, Color.GRAY);
        rightIcon.setVisibility(GONE);
        leftIcon.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    /**
     * Icons are drawn as plain grey ovals, not the kit's back-arrow and more images, so
     * getLeftIcon returns such an oval.
     */
    private ImageView icon(Context context, int color) {
        ImageView v = new ImageView(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        int size = ScreenUtil.dip2px(20);
        shape.setSize(size, size);
        v.setImageDrawable(shape);
        v.setScaleType(ImageView.ScaleType.CENTER);
        addView(v, new LayoutParams(ScreenUtil.dip2px(36), ScreenUtil.dip2px(36)));
        return v;
    }

    private TextView text(Context context, float weight, int sp, boolean bold) {
        TextView v = new TextView(context);
        v.setTextSize(sp);
        v.setTextColor(Color.BLACK);
        v.setSingleLine(true);
        if (bold) v.setTypeface(Typeface.DEFAULT_BOLD);
        addView(v, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return v;
    }

    @Override
    public void setTitle(String title, Position position) {
        (position == Position.LEFT ? leftTitle : position == Position.RIGHT ? rightTitle : middleTitle).setText(title);
    }

    @Override
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    @Override
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setOnClickListener(listener);
        rightTitle.setOnClickListener(listener);
    }
}
