/*
 * Builds a centred, dimmed dialog that lists consignee, phone, address and zip code, each after
 * its label, and closes on its confirm button.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;

/**
 * Shows the address that exchanged goods are sent to: consignee, phone, address and zip code.
 */
public class AddressDialog extends Dialog {

    public AddressDialog(Context context, String consignee, String address, String tel, String zipcode, boolean isCan) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_address);
        // context must be an Activity, because its window manager supplies the display width.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Six sevenths of the display width: 1080 px gives 6480 / 7 = 925 px, with integer
        // division dropping the remainder.
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // isCan only controls closing on a tap outside; the back key still closes the dialog.
        setCanceledOnTouchOutside(isCan);
        ((TextView) findViewById(R.id.tvConsignee)).setText("收货人：" + consignee);
        ((TextView) findViewById(R.id.tvTel)).setText("电话：" + tel);
        ((TextView) findViewById(R.id.tvAddress)).setText("地址：" + address);
        ((TextView) findViewById(R.id.tvZipcode)).setText("邮编：" + zipcode);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
