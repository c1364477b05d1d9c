/*
 * Renders a red-packet claim notice as a centred line of text, with avatars, name and bubble
 * hidden. `layoutViews` runs the base layout and then hides those views. `layoutVariableViews`
 * hides them again, inflates `item_redbaodraw` into `rightGroupLayout`, and builds the text from
 * `RedBaoDrawMessageBean.user` and from whether the current user sent the notice.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedBaoDrawMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class RedBaoDrawMessageHolder extends MessageContentHolder {

    public RedBaoDrawMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_redbaodraw;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // INVISIBLE keeps the space of the avatar slots, while GONE removes the bubble and name
        // from the layout.
        leftUserIcon.setVisibility(View.INVISIBLE);
        rightUserIcon.setVisibility(View.INVISIBLE);
        msgArea.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        leftUserIcon.setVisibility(View.INVISIBLE);
        rightUserIcon.setVisibility(View.INVISIBLE);
        msgArea.setVisibility(View.GONE);
        usernameText.setVisibility(View.GONE);
        // 加载消息内容填充布局
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_redbaodraw, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each call inflates a new view, so clearing first keeps views from earlier bindings of a
        // recycled holder from piling up.
        rightGroupLayout.removeAllViews();
        rightGroupLayout.addView(view, params);


        TextView tv = view.findViewById(R.id.msg);
        String user = "";
        if (msg instanceof RedBaoDrawMessageBean){
            user = ((RedBaoDrawMessageBean) msg).user;
            Log.e("TAD",msg.getSender()+"=====44444444======="+((RedBaoDrawMessageBean) msg).reUserId);
        }
        // Own notices read as "you claimed <user>'s", while others put the sender's nickname in
        // place of "you". If `msg` is not a draw bean, `user` stays empty.
        if (msg.isSelf()){
            tv.setText("你领取了"+user+"的");
        }else {
            tv.setText(msg.getNickName()+"领取了"+user+"的");
        }
        msgContentFrame.setClickable(false);
    }
}
