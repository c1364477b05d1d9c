/*
 * Builds a centered confirmation dialog for one order from a PropOrderBean. The constructor sizes
 * the window, fills the labels according to the pos code, loads the icon, shows quantity and
 * prices, and wires both buttons. A pos of "1" shows the cancel-order wording with the seller's
 * nickname, and "6" shows the ship wording with the buyer's nickname. Any other value leaves the
 * layout's own text in the title, nickname, description and confirm views. Confirm dismisses the
 * dialog and then, if a listener was set through setNumChanngeLi, passes it the order id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.PropOrderBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

public class PropOrderDialog extends Dialog{


    private TextView tvTitle;
    private TextView nickName;
    private TextView contentTv;
    private ImageView ggbImg;
    private TextView tvAmount;
    private TextView des;
    private TextView cancel;
    private TextView confirmTv;

    private Context context;
    private NumChanngeLi numChanngeLi;

    public PropOrderDialog(Context context, PropOrderBean bean, String pos) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_proporder);
        // The cast needs an Activity context; any other Context type throws ClassCastException
        // here.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // This is integer arithmetic, so on a 1080-pixel-wide display 1080 * 4 / 5 gives 864
        // pixels, four fifths of the screen.
        attributes.width = display.getWidth() * 4 / 5;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);


        tvTitle = findViewById(R.id.tvTitle);
        nickName = findViewById(R.id.nickName);
        des = findViewById(R.id.des);
        cancel = findViewById(R.id.cancel);
        confirmTv = findViewById(R.id.confirmTv);

        // TextUtils.equals accepts a null pos, which matches neither branch.
        if (TextUtils.equals("1", pos)) {
             tvTitle.setText("确认取消订单");
            nickName.setText("卖家："+bean.getSnickname());
            des.setText("确认放弃购买该订单，放弃后将不存在享有该订单优惠");

            confirmTv.setText("确认取消");
        } else if (TextUtils.equals("6", pos)) {
             tvTitle.setText("确认发货");

            nickName.setText("买家："+bean.getNickname());
            des.setText("确认已收到付款，将生态期权发送给客户");
            confirmTv.setText("确认发货");
        }

        ggbImg = findViewById(R.id.ggbImg);
        PicassoUtil.setAdImag(context, bean.getIcon(), ggbImg);

        contentTv = findViewById(R.id.tvContent);
        // Each value goes in through %s, so the getter's string appears as is, and a null shows as
        // the text "null".
        contentTv.setText(String.format("数量:%s  单价:￥%s\n总价：￥%s",
                bean.getQty(), bean.getPrice(), bean.getAmount()));

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropOrderDialog.this.dismiss();
                // The listener is optional and can be set after construction, because it is read
                // only at click time. Without one, confirm only closes the dialog.
                if (numChanngeLi!=null){
                    numChanngeLi.channgeNum(bean.getId());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropOrderDialog.this.dismiss();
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
