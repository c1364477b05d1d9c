/*
 * Binds a red-packet message bubble. `layoutViews` clears the standard bubble background, and
 * `layoutVariableViews` fills the description text and picks a right-side or left-side packet
 * background by sender. When the message's cloud custom data equals the claimed-out marker, a
 * second background variant is used instead, and the content frame is made clickable.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedBaoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class RedBaoMessageHolder extends MessageContentHolder {

    public RedBaoMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_redbao;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        msgArea.setBackground(null);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TextView tv = itemView.findViewById(R.id.msg);
        TextView text = itemView.findViewById(R.id.text);

        RelativeLayout rl = itemView.findViewById(R.id.rl);
        String descripe = "";
        if (msg instanceof RedBaoMessageBean){
            descripe = ((RedBaoMessageBean) msg).descripe;
            if (msg.isSelf()){
                rl.setBackgroundResource(R.drawable.bg_redbao);
                // Background and padding are chosen per side here. The later cloud-data check can
                // replace the background but leaves this padding unchanged.
                text.setPadding(ScreenUtil.dip2px(55),0,0,0);
            }else {
                rl.setBackgroundResource(R.drawable.bg_leftredbao);
                text.setPadding(ScreenUtil.dip2px(15),0,0,0);
            }
            // `TextUtils.equals` accepts null, so a message with no cloud custom data keeps the
            // normal background.
            if (TextUtils.equals("已领完",msg.getV2TIMMessage().getCloudCustomData())){
                if (msg.isSelf()){
                    rl.setBackgroundResource(R.drawable.bg_redbao2);
                }else {
                    rl.setBackgroundResource(R.drawable.bg_leftredbao2);
                }
            }

        }

        Log.e("TAD","layoutVariableViews:"+msg.getV2TIMMessage().getCloudCustomData());
        // A message that is not a `RedBaoMessageBean` gets an empty string, and a bean whose
        // payload lacked `descripe` gives null.
        tv.setText(descripe);
        msgContentFrame.setClickable(true);
    }
}
