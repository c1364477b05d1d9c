/*
 * A centred, dimmed modal asks how many units to exchange at rate `bili` and passes the chosen
 * count to a registered callback. When `type` is "0" the labels show units converted into the
 * other currency, and any other `type` shows the cost in the other direction. The constructor
 * builds the window, works out the maximum allowed count and wires an input watcher plus the plus,
 * minus and confirm buttons. The watcher rejects any text that fails to parse or exceeds the
 * maximum, and it recomputes the total label on every change. The plus and minus buttons only
 * rewrite the text, so all limits are enforced by the watcher.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.math.BigDecimal;

public class MarketChangeDialog extends Dialog {


    private NumChanngeLi numChanngeLi;

    private Context context;
    private TextView contentTv;
    private TextView titleTv;
    private TextView confirmTv;

    private EditText tvNum;
    private TextView totalNum;
    private FrameLayout jianBtn;
    private FrameLayout jiaBtn;
    private TextView maxCountTv;
    /**
     * Last accepted input, restored whenever new text is rejected; it starts at "0" so a rejected
     * first entry falls back to zero.
     */
    private String lastNum="0";


    /**
     * `bili` and `maxChangeCount` must be numeric strings, because both are parsed below and a
     * non-number throws during construction.
     */
    public MarketChangeDialog(Context context, String title, String type, String bili, String maxChangeCount){
        super(context, R.style.Theme_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_market_change);
        // The context is cast to Activity, so only an Activity may create this dialog; the width
        // is four fifths of the display, e.g. 1080 px gives 864 px.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = d.getWidth() * 4 / 5;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        contentTv = findViewById(R.id.contentTv);
        titleTv = findViewById(R.id.tvTitle);
        titleTv.setText(title);
        confirmTv = findViewById(R.id.confirmTv);
        tvNum=findViewById(R.id.tvNum);
        totalNum=findViewById(R.id.totalNum);
        jianBtn=findViewById(R.id.jianBtn);
        jiaBtn=findViewById(R.id.jiaBtn);
        maxCountTv=findViewById(R.id.maxCountTv);

        // For type "0" the maximum is `maxChangeCount` taken as an int; otherwise it is the budget
        // divided by the rate and truncated, e.g. "100" / "30" = 3.33, which gives 3.
        int max = 0;
        if(TextUtils.equals("0",type)){
            contentTv.setText("1个生态期权兑换"+bili+"剪贝");
            totalNum.setText("获得总剪贝数量："+0);
            max=Integer.parseInt(maxChangeCount);
        }else {
            contentTv.setText(bili+"剪贝兑换1个生态期权" );
            totalNum.setText("总消耗 "+0+"剪贝");
            max=(int)(Double.parseDouble(maxChangeCount)/Double.parseDouble(bili));
        }
        maxCountTv.setText("最大可兑换数量:"+max);
        // Copied into an effectively final local so that the anonymous watcher can capture it.
        int finalMax = max;
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(tvNum.getText()!=null){
                    String numStr=tvNum.getText().toString();
                    // An empty field resets the total to zero and leaves `lastNum` unchanged.
                    if(TextUtils.isEmpty(numStr)){
                        if(TextUtils.equals("0",type)){
                            totalNum.setText("获得总剪贝数量："+0);
                        }else {
                            totalNum.setText("总消耗 "+0+"剪贝");
                        }
                        return;
                    }
                    int count;
                    try {
                        count=Integer.parseInt(numStr);
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed as an int, such as a lone "-" or an
                        // overflowing value, is replaced by `lastNum`. That setText re-enters this
                        // watcher with text that passes, and setSelection keeps the cursor at the
                        // end.
                        tvNum.setText(lastNum);
                        tvNum.setSelection(lastNum.length());
                        return;
                    }
                    // 超过最大可兑换数量时恢复上次输入
                    if(count>finalMax){
                        tvNum.setText(lastNum);
                        tvNum.setSelection(lastNum.length());
                        return;
                    }else {
                        // Only values that pass the check are remembered; a negative value also
                        // passes here and is rejected later by confirm.
                        lastNum=numStr;
                    }

                    if(count==0){
                        if(TextUtils.equals("0",type)){
                            totalNum.setText("获得总剪贝数量："+0);
                        }else {
                            totalNum.setText("总消耗 "+0+"剪贝");
                        }
                    }else {
                        // A whole-number rate is multiplied as an int, e.g. rate "5" and count 3
                        // shows 15.
                        BigDecimal temp=new BigDecimal(bili);
                        if(temp.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO)==0){
                            if(TextUtils.equals("0",type)){
                                totalNum.setText(String.format("获得总剪贝数量：%s",  ""+(count*temp.intValue())));
                            }else {
                                totalNum.setText(String.format("总消耗 %s剪贝",  ""+(count*temp.intValue())));
                            }
                        }else {
                            // A fractional rate uses exact decimal multiplication rounded half-up
                            // to four places, e.g. 3 × 0.12345 = 0.37035, which shows 0.3704;
                            // doubleValue drops trailing zeros.
                            if(TextUtils.equals("0",type)){
                                totalNum.setText(String.format("获得总剪贝数量：%s",  ""+new BigDecimal(count).multiply(temp).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue()));
                            }else {
                                totalNum.setText(String.format("总消耗 %s剪贝",  ""+new BigDecimal(count).multiply(temp).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue()));
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes 1; any increment past the maximum is reverted by the
                // watcher.
                String num = tvNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    tvNum.setText("1");
                } else {
                    int n = Integer.parseInt(num);
                    n++;
                    tvNum.setText(n + "");
                }
            }
        });
        jianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing stops at 0, and an empty field is left alone.
                String num = tvNum.getText().toString();
                if (!TextUtils.isEmpty(num)) {
                    int n = Integer.parseInt(num);
                    n--;
                    if (n >= 0) {
                        tvNum.setText(n + "");
                    }
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is numeric here because the watcher reverts anything that fails to
                // parse. Zero and negative counts get the prompt toast, and the callback fires
                // only when one has been registered.
                String num = tvNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show("请输入兑换数量");
                }else {
                    if(Integer.parseInt(num)<=0){
                        ToastUtil.show("请输入兑换数量");
                    }else {
                        if (numChanngeLi != null) {
                            numChanngeLi.channgeNum(tvNum.getText().toString());
                        }
                    }
                }
            }
        });

    }



    // 选择数量回调
    public interface  NumChanngeLi{
        void channgeNum(String num);
    }
    /**
     * Optional; without a listener the confirm button does nothing for valid counts.
     */
    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }
}
