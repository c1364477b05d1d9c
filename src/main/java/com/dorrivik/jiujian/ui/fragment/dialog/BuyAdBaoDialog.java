/*
 * Shows a centered confirmation dialog for buying a market listing, filled from a MarketBean:
 * image, quantity and unit price, total price, and seller name. Confirm closes the dialog and then
 * notifies the optional NumChanngeLi listener. The chat button hands the seller and listing to
 * RongUtil.startConversation, and cancel only closes. The context must be an Activity, because the
 * constructor casts it to read the display width.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MarketBean;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyAdBaoDialog extends Dialog {
    private Context context;

    private TextView cancel, confirmTv, jianliao;
    private RoundedImageView ggbImg;
    private TextView contentTv, tvAmount;

    private NumChanngeLi numChanngeLi;

    public BuyAdBaoDialog(Context context, MarketBean marketBean) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_buyadbao);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The multiplication comes before the division so integer math keeps precision: a 1080-px
        // display gives 1080*4/5 = 864 px.
        p.width = d.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;//遮罩区域的透明度
        getWindow().setAttributes(p);
        // FLAG_DIM_BEHIND with a dimAmount of 0.5 shades the screen behind the dialog at half
        // strength.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        ggbImg = (RoundedImageView) findViewById(R.id.ggbImg);
        PicassoUtil.setAdImag(context, marketBean.icon, ggbImg);
        contentTv = (TextView) findViewById(R.id.contentTv);
        // Both values are formatted with %s, so they print in their string form; a stock of 3 and
        // a price of 9.9 show as 3 and 9.9 on two lines.
        contentTv.setText(String.format("数量:%s\n单价:￥%s", marketBean.stock, marketBean.price));
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText("总价：￥" + marketBean.amount);
        cancel = (TextView) findViewById(R.id.cancel);
        confirmTv = (TextView) findViewById(R.id.confirmTv);
        jianliao = (TextView) findViewById(R.id.jianliao);
        TextView name = (TextView) findViewById(R.id.name);
        name.setText("卖家：" + marketBean.fnickname);

        jianliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the seller's id, nickname and icon plus the whole listing, then closes
                // the dialog.
                RongUtil.startConversation(context, marketBean.fid, marketBean.fnickname, marketBean.ficon, marketBean);
                dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the listener is called after; the listener is
                // optional and receives an empty string.
                dismiss();
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        void channgeNum(String num);
    }
}
