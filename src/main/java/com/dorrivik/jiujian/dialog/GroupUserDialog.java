/*
 * Builds a centred dialog four fifths as wide as the screen and fills its container with one
 * inflated row per entry of users. Each row loads the icon through PicassoUtil and shows the
 * nickname. Each row's button captures its own index, dismisses the dialog and then reports that
 * index, so the listener maps it back into the same users list. The close button and a touch
 * outside only dismiss the dialog and never call the listener.
 */
package com.dorrivik.jiujian.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * Everyone whose group buy of a product is open (icon and nickname); 去拼团 on a row closes the
 * dialog and hands the row's position to the listener, which joins that group.
 */
public class GroupUserDialog extends Dialog {

    public GroupUserDialog(Context context, List<DataListBean> users, final OnSelectListener onSelectListener) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_group_user);
        // The context is cast to Activity, so this dialog must be built with an activity context;
        // any other context throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels. Integer
        // division drops any remainder.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        LinearLayout llUsers = findViewById(R.id.llUsers);
        for (int i = 0; i < users.size(); i++) {
            // A final copy of i for the click listener; it equals the row's index in users.
            final int position = i;
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_group_goods, llUsers, false);
            PicassoUtil.setImag(context, users.get(i).icon, (ImageView) view.findViewById(R.id.ivIcon));
            ((TextView) view.findViewById(R.id.tvNickName)).setText(users.get(i).nickname);
            view.findViewById(R.id.tvGoGroup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSelectListener.onSelcet(position);
                }
            });
            llUsers.addView(view);
        }
        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onSelcet(int positon);
    }
}
