/*
 * Builds a centred, dimmed dialog that takes a quantity and a payment password. While the quantity
 * is typed, a label shows the quantity multiplied by the content value. On confirm, the quantity
 * is checked against the max shown in tvMax and the password must not be empty. Only then does the
 * dialog close and pass both strings to an optional listener.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

public class JfSrckDialog extends Dialog {

    TextView tvMax, tvCancel, tvConfirm, tvJbNum, tvContent;
    EditText etNum, etPsw;
    private OnConfirmClick listener;
    private Context context;

    /**
     * max and content are shown as text. content is also read as the multiplier in the text
     * watcher below, so it is expected to hold a numeric string.
     */
    public JfSrckDialog(Context context, String max, String content, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_jfsrck);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(isCan);
        tvMax = (TextView) findViewById(R.id.tvMax);
        etNum = (EditText) findViewById(R.id.etNum);
        etPsw = (EditText) findViewById(R.id.etPsw);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvJbNum = (TextView) findViewById(R.id.tvJbNum);
        tvMax.setText(max);
        tvContent.setText(content);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etNum.getText())) {
                    ToastUtil.show("请输入数量");
                    return;
                }
                // The limit is read back from tvMax's text, not from the max parameter, so the
                // comparison goes through BigDecimalUtils on two strings. For example, 12 against
                // a max of 10 opens a notice and keeps this dialog open.
                if (BigDecimalUtils.compare(etNum.getText().toString(), tvMax.getText().toString()) > 0) {
                    // Passing "" as the hint hides HintDialog2's hint line, so only the title and
                    // button appear.
                    HintDialog2 hintDialog2 = new HintDialog2(context, "", "剪贝不足换个数量试试吧！", "我知道了", true);
                    hintDialog2.show();
                    return;
                }

                if (TextUtils.isEmpty(etPsw.getText())) {
                    ToastUtil.show("请输入支付密码");
                } else {
                    // The checks run in a fixed order: quantity present, then within max, then
                    // password present. The listener is reached only when all three pass, after
                    // the dialog has been dismissed.
                    dismiss();
                    if (listener != null) {
                        listener.OnConfirmClick(etNum.getText().toString(), etPsw.getText().toString());
                    }
                }

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The product is recomputed after each edit. Typing 3 with content 2.5 shows the
                // product of 3 and 2.5. An exception from the multiply, such as for input it
                // cannot parse, is swallowed, and the label keeps its previous value. Clearing the
                // field resets the label to 0.
                if (!TextUtils.isEmpty(etNum.getText())) {
                    try {
                        tvJbNum.setText("" + BigDecimalUtils.multiply(etNum.getText().toString(), content));
                    } catch (Exception e) {

                    }
                } else {
                    tvJbNum.setText("0");
                }
            }
        });
    }

    public interface OnConfirmClick {
        void OnConfirmClick(String Number, String Psw);
    }

    /**
     * Returns this so the listener can be attached while building the dialog.
     */
    public JfSrckDialog setOnConfirmClickListener(OnConfirmClick listener) {
        this.listener = listener;
        return this;
    }
}
