/*
 * Renders a red-packet chat message and switches its card to a spent look once the packet is known
 * to be claimed. layoutViews clears the standard bubble background, then layoutVariableViews fills
 * the item_redbao layout with the description text and a background and padding chosen by which
 * side the message is on. If the message's cloud custom data already holds the marker string, the
 * spent background is picked locally. Otherwise the server is queried, and a qualifying answer
 * both restyles the card and writes the marker back into the message so later binds skip the
 * request.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.HcbApp;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedBaoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MyRedBaoMessageHolder extends MessageContentHolder {

    public MyRedBaoMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // Clearing msgArea's background lets the red-packet drawable set on rl show without the
        // standard bubble behind it.
        msgArea.setBackground(null);
    }


    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        TextView msgTv = itemView.findViewById(R.id.msg);
        TextView redbao = itemView.findViewById(R.id.text);
        RelativeLayout rl = itemView.findViewById(R.id.rl);
        // Holders are recycled, so the message is tagged on rl; the asynchronous callback compares
        // this tag before restyling, so a late reply for an old message does not repaint a view
        // now showing another one.
        rl.setTag(R.id.rl, msg);
        if (msg instanceof RedBaoMessageBean) {
            msgTv.setText(((RedBaoMessageBean) msg).descripe);
            msgContentFrame.setClickable(true);
            if (msg.isSelf()) {
                rl.setBackgroundResource(R.drawable.bg_redbao);
                // Own messages get a 55dp left inset on the label and others get 15dp, paired with
                // the mirrored backgrounds chosen here.
                redbao.setPadding(ScreenUtil.dip2px(55), 0, 0, 0);
            } else {
                rl.setBackgroundResource(R.drawable.bg_leftredbao);
                redbao.setPadding(ScreenUtil.dip2px(15), 0, 0, 0);
            }
        }
        // The marker is checked first so that a packet already recorded as spent needs no network
        // call.
        if (TextUtils.equals("已领完", msg.getV2TIMMessage().getCloudCustomData())) {
            if (msg.isSelf()) {
                rl.setBackgroundResource(R.drawable.bg_redbao2);
            } else {
                rl.setBackgroundResource(R.drawable.bg_leftredbao2);
            }
        } else {
            // uid and type come from shared preferences with a null default and are sent as they
            // are.
            String uid = SharePrefUtil.getString(HcbApp.self, "uid", null);//userId
            String type = SharePrefUtil.getString(HcbApp.self, AppConsts.UserType, null);//userType
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("type", type);
            map.put("rid", ((RedBaoMessageBean) msg).redId);
            OkHttpHelper.getInstance().post_json(HcbApp.self, Url.isReceiveRed, map, new SpotsCallBack<BaseBean>(HcbApp.self) {
                @Override
                public void onSuccess(Response response, BaseBean resultBean) {
                    // Only result "0" with isCanReceive equal to "2" or "3" restyles and marks the
                    // message; any other reply, and onError, leave the card as it was bound.
                    if (TextUtils.equals("0", resultBean.result) && (TextUtils.equals("2", resultBean.isCanReceive) || TextUtils.equals("3", resultBean.isCanReceive))) {
                        if (rl.getTag(R.id.rl) == msg) {
                            if (msg.isSelf()) {
                                rl.setBackgroundResource(R.drawable.bg_redbao2);
                            } else {
                                rl.setBackgroundResource(R.drawable.bg_leftredbao2);
                            }
                        }
                        V2TIMMessage v2TIMMessage = msg.getV2TIMMessage();
                        // Writing the marker and calling modifyMessage with no callback stores the
                        // state on the message, so the next bind of it takes the local branch at
                        // the marker check.
                        v2TIMMessage.setCloudCustomData("已领完");
                        V2TIMManager.getMessageManager().modifyMessage(v2TIMMessage, null);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_redbao;
    }
}
