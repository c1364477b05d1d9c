// Stand-in for Tencent TUIKit's TUIChat (not served): the row of one message: avatars, sender name, and a bubble holding the kind's own content.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;

/**
 * A kind's holder gives its layout (inflated into msgContentFrame) and fills it in layoutVariableViews,
 * which layoutViews calls last. Own messages sit right on a blue bubble, others left on white, failed ones on red.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    private static final int ID_LEFT = View.generateViewId(), ID_RIGHT = View.generateViewId(), ID_GROUP = View.generateViewId(),
            ID_COLUMN = View.generateViewId(), ID_NAME = View.generateViewId(), ID_AREA = View.generateViewId(), ID_CONTENT = View.generateViewId();

    public ImageView leftUserIcon, rightUserIcon;
    public TextView usernameText;
    public LinearLayout msgArea;
    public FrameLayout msgContentFrame;
    public RelativeLayout rightGroupLayout;
    private final LinearLayout column;
    protected OnItemClickListener onItemClickListener;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewById(ID_LEFT);
        rightUserIcon = itemView.findViewById(ID_RIGHT);
        rightGroupLayout = itemView.findViewById(ID_GROUP);
        column = itemView.findViewById(ID_COLUMN);
        usernameText = itemView.findViewById(ID_NAME);
        msgArea = itemView.findViewById(ID_AREA);
        msgContentFrame = itemView.findViewById(ID_CONTENT);
        int layout = getVariableLayout();
        if (layout != 0) LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
    }

    /** The row that holders are made with. */
    public static View createItemView(ViewGroup parent) {
        // This stub builds the row in code, with view ids made at run time, where TUIKit's holder
        // inflates its row from an XML layout with fixed resource ids.
        Context c = parent.getContext();
        int pad = ScreenUtil.dip2px(8), icon = ScreenUtil.dip2px(40);
        LinearLayout row = new LinearLayout(c);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(avatar(c, ID_LEFT), new LinearLayout.LayoutParams(icon, icon));
        RelativeLayout group = new RelativeLayout(c);
        group.setId(ID_GROUP);
        row.addView(group, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout column = new LinearLayout(c);
        column.setId(ID_COLUMN);
        column.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = pad;
        group.addView(column, lp);
        TextView name = new TextView(c);
        name.setId(ID_NAME);
        name.setTextSize(12);
        column.addView(name);
        LinearLayout area = new LinearLayout(c);
        area.setId(ID_AREA);
        area.setPadding(pad, pad, pad, pad);
        column.addView(area);
        FrameLayout content = new FrameLayout(c);
        content.setId(ID_CONTENT);
        area.addView(content);
        row.addView(avatar(c, ID_RIGHT), new LinearLayout.LayoutParams(icon, icon));
        return row;
    }

    private static ImageView avatar(Context c, int id) {
        ImageView v = new ImageView(c);
        v.setId(id);
        v.setBackgroundColor(Color.LTGRAY);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return v;
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        GlideEngine.loadImage(icon, msg.getFaceUrl());
        usernameText.setVisibility(msg.isGroup() && !self ? View.VISIBLE : View.GONE);
        usernameText.setText(msg.getNickName());
        // A failed send shows here only as a red bubble; TUIKit's holder keeps the bubble colour
        // and shows a failure icon beside it instead.
        msgArea.setBackgroundColor(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? Color.rgb(0xFF, 0xCD, 0xD2)
                : self ? Color.rgb(0xC5, 0xE1, 0xFF) : Color.WHITE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) column.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, self ? RelativeLayout.TRUE : 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, self ? 0 : RelativeLayout.TRUE);
        column.setLayoutParams(lp);
        column.setGravity(self ? Gravity.END : Gravity.START);
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, msg);
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        layoutVariableViews(msg, position);
    }
}
