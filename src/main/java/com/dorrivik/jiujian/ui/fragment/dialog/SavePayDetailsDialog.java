/*
 * Shows a centered dialog with a name label and an editable account field filled with the given
 * account. Confirm checks the field and hands its text to the NumChanngeLi listener, and cancel
 * only dismisses. Window sizing, dimming and outside-touch cancel match the other centered
 * dialogs.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ToastUtil;

/**
 * 保存支付配置
 */
public class SavePayDetailsDialog extends Dialog{


    private TextView payName;
    private EditText zhZFB;
    private TextView cancel;
    private TextView confirmTv;

    private Context context;
    private NumChanngeLi numChanngeLi;

    public SavePayDetailsDialog(Context context,String title,String account ) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_savepaydetail);
        // The context must be an Activity or this cast throws.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = display.getWidth() * 4 / 5;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        payName = findViewById(R.id.payName);
        zhZFB = findViewById(R.id.zhZFB);
        cancel = findViewById(R.id.cancel);
        confirmTv = findViewById(R.id.confirmTv);

        payName.setText("姓名："+title);
        // The account is only a starting value; confirm reads whatever the field holds at click
        // time.
        zhZFB.setText(account);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm does nothing at all, not even the empty check.
                // Confirm never dismisses, so the listener's owner must close the dialog.
                if (numChanngeLi!=null){
                    String input = zhZFB.getText().toString();
                    // Empty input shows a toast asking for an account and keeps the dialog open
                    // without calling the listener. Input of only spaces is not empty and passes
                    // through.
                    if (TextUtils.isEmpty(input)){
                        ToastUtil.show("请输入账号");
                        return;
                    }
                    numChanngeLi.channgeNum(input);

                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavePayDetailsDialog.this.dismiss();
            }
        });
    }



    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        void channgeNum(String id);
    }
}
