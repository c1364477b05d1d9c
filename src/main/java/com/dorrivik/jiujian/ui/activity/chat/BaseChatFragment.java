/*
 * Runs a chat page over the TUIKit chat view for both chat types. A subclass supplies the
 * presenter and chat info and calls initView after onCreateView; one listener then serves both the
 * panel's custom icons and taps on messages. Sending a red packet is a round trip: onAction opens
 * ChatSendRedBaoFra for a result, and onActivityResult sends the packet as a custom message.
 * Tapping a red packet first asks the server whether it can be taken. If it can, receiveRed takes
 * it, sends a notice and calls showRedContent; if not, showRedContent is called directly.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.dialog.RedBaoDialog;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.chat.ChatSendRedBaoFra;
import com.dorrivik.jiujian.ui.fragment.chat.MyChatLayoutSetting;
import com.dorrivik.jiujian.ui.fragment.chat.MyChatView;
import com.dorrivik.jiujian.ui.fragment.chat.RedContentFra;
import com.dorrivik.jiujian.ui.fragment.prop.PropMarketFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedBaoDrawMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedBaoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The chat page shared by one-to-one and group chats: the app's chat view with its own actions in
 * the input's panel (red packet, the prop market, and for a one-to-one chat a complaint), and red
 * packets in the messages that can be opened. A red packet is made on ChatSendRedBaoFra and then
 * sent into the chat; opening one that can still be taken takes it (Url.receiveQunRedPacket),
 * tells the chat so, and shows who took what (RedContentFra).
 */
public abstract class BaseChatFragment extends Fragment {

    /**
     * Request code that lets onActivityResult tell the red packet result apart.
     */
    private static final int REQUEST_RED = 1;

    /**
     * Set in onCreateView; initView reads it, so initView must run after that.
     */
    protected View baseView;
    protected MyChatView chatView;
    protected TitleBarLayout titleBar;
    /**
     * The chat's background picture; the app sets none.
     */
    protected String mChatBackgroundThumbnailUrl;

    public abstract ChatPresenter getPresenter();

    public abstract ChatInfo getChatInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_base_chat, container, false);
        return baseView;
    }

    /**
     * Needs baseView and getChatInfo() to be ready, because it looks up the chat layout in
     * baseView and asks the chat info for its type.
     */
    protected void initView() {
        chatView = baseView.findViewById(R.id.chat_layout);
        titleBar = chatView.getTitleBar();
        // Only taps on a RedBaoMessageBean are handled; taps on other messages do nothing here.
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onCusIconClick(int type) {
                onAction(type);
            }

            @Override
            public void onMessageClick(View view, int position, TUIMessageBean messageBean) {
                if (messageBean instanceof RedBaoMessageBean) {
                    isReceiveRed((RedBaoMessageBean) messageBean);
                }
            }
        };
        // The same listener goes to the layout setting for the panel's icons and to the message
        // layout for taps on messages.
        new MyChatLayoutSetting(getContext()).customizeChatLayout(chatView, getChatInfo().getType(), listener);
        chatView.getMessageLayout().setOnItemClickListener(listener);
    }

    private boolean isGroup() {
        return getChatInfo().getType() == ChatInfo.TYPE_GROUP;
    }

    /**
     * 1 red packet, 2 the prop market, 3 a complaint about the other user.
     */
    private void onAction(int type) {
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                // kind tells ChatSendRedBaoFra the chat kind, "1" for a group and "0" for
                // one-to-one; id is the chat's id.
                bundle.putString("kind", isGroup() ? "1" : "0");
                bundle.putString("id", getChatInfo().getId());
                Intent intent = new Intent(getContext(), NaviActivity.class);
                intent.putExtra(NaviActivity.EXTRA_FRAGMENT, ChatSendRedBaoFra.class.getName());
                intent.putExtra(NaviActivity.EXTRA_ARGS, bundle);
                // Started from this fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_RED);
                break;
            case 2:
                ActivitySwitcher.startFragment(getActivity(), PropMarketFra.class);
                break;
            case 3:
                // The complaint screen gets kind "0" and the chat id; a type outside 1 to 3 does
                // nothing.
                bundle.putString("kind", "0");
                bundle.putString("id", getChatInfo().getId());
                ActivitySwitcher.startFragment(getActivity(), ChatReportFra.class, bundle);
                break;
        }
    }

    /**
     * A red packet made on ChatSendRedBaoFra goes into the chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 with data counts as a finished packet; anything else sends nothing.
        if (requestCode == REQUEST_RED && resultCode == 1 && data != null) {
            JsonObject json = new JsonObject();
            // businessID is read from a new RedBaoMessageBean, so the JSON carries that bean
            // type's id; descripe and redId carry the remark and id from the result intent.
            json.addProperty("businessID", new RedBaoMessageBean().businessID);
            json.addProperty("descripe", data.getStringExtra("remark"));
            json.addProperty("redId", data.getStringExtra("redId"));
            // No callback is passed, so the outcome of the send is not followed here.
            getPresenter().sendMessage(ChatMessageBuilder.buildCustomMessage(json.toString()), null);
        }
    }

    private Map<String, Object> redParams(RedBaoMessageBean bean) {
        Map<String, Object> map = new HashMap<>();
        // uid and user type come from shared preferences, or null if unset, and rid is the
        // packet's id; both requests send this same map.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("type", SharePrefUtil.getString(getContext(), AppConsts.UserType, null));
        map.put("rid", bean.redId);
        return map;
    }

    /**
     * isCanReceive "2" or "3": taken already or none left, so only the takings are shown;
     * otherwise the packet is offered to be opened.
     */
    private void isReceiveRed(final RedBaoMessageBean bean) {
        OkHttpHelper.getInstance().post_json(getContext(), Url.isReceiveRed, redParams(bean), new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // TextUtils.equals accepts a null isCanReceive, which falls through to offering
                // the packet.
                if (TextUtils.equals("2", resultBean.isCanReceive) || TextUtils.equals("3", resultBean.isCanReceive)) {
                    showRedContent(bean);
                } else {
                    // The value the dialog passes back is not used; any selection goes on to take
                    // the packet.
                    new RedBaoDialog(getActivity(), new RedBaoDialog.OnSelectListener() {
                        @Override
                        public void onSelcet(String data) {
                            receiveRed(bean);
                        }
                    }).show();
                }
            }

            // A failed check leaves the chat unchanged here.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void receiveRed(final RedBaoMessageBean bean) {
        OkHttpHelper.getInstance().post_json(getContext(), Url.receiveQunRedPacket, redParams(bean), new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // result "0" means the packet was taken; any other value shows resultNote and
                // stops, so no notice is sent and no takings are shown.
                if (!TextUtils.equals("0", resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                // Tells the chat who took whose packet.
                JsonObject json = new JsonObject();
                json.addProperty("businessID", new RedBaoDrawMessageBean().businessID);
                // user is the nickname read from the tapped packet's message bean.
                json.addProperty("user", bean.getNickName());
                json.addProperty("redId", bean.redId);
                getPresenter().sendMessage(ChatMessageBuilder.buildCustomMessage(json.toString()), null);
                // The notice is sent before the takings screen opens.
                showRedContent(bean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void showRedContent(RedBaoMessageBean bean) {
        // The takings screen gets the packet id, the face and nickname from the message, the
        // message itself as a Serializable, and whether the chat is a group.
        Bundle bundle = new Bundle();
        bundle.putString("redId", bean.redId);
        bundle.putString("faceUrl", bean.getFaceUrl());
        bundle.putString("nickname", bean.getNickName());
        bundle.putSerializable("V2TIMMessage", bean.getV2TIMMessage());
        bundle.putBoolean("isGroup", bean.isGroup());
        ActivitySwitcher.startFragment(getActivity(), RedContentFra.class, bundle);
    }
}
