package com.dorrivik.jiujian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

/**
 * A title bar that an activity lays out itself: back arrow (ivBack), title (tvTitle), and on the
 * right a text button (tvRight, hidden until shown) or an image button (ivRight).
 */
public class SimpleToolbar extends RelativeLayout {

    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivRight;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_simple_toolbar, this, true);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
    }

    /**
     * One listener for the back arrow and both right buttons; it tells them apart by view id.
     */
    public void setClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }
}
