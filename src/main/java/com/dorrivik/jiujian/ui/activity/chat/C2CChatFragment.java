/*
 * Shows the one-to-one chat view. When a MarketBean argument is present, it also shows a notice
 * bar at the top with the item's icon, title, price, stock and optional total. Tapping the bar
 * opens a purchase dialog whose confirmation posts a buy request. A successful buy broadcasts
 * EVT_DOADDBAO through the shared event center, and this fragment listens for that same event to
 * hide the bar. On every resume it asks the server whether the peer is a friend. If not, it
 * replaces the click handlers of the input bar's more, emoji, send and voice buttons with ones
 * that only show a toast. The presenter must be set through setPresenter before the view is
 * created.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.MarketBean;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.dialog.BuyAdBaoDialog;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class C2CChatFragment extends BaseChatFragment implements EventCenter.EventListener {
    private static final String TAG = C2CChatFragment.class.getSimpleName();

    private ChatInfo chatInfo;
    private C2CChatPresenter presenter;
    public EventCenter eventCenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments or chat info, the base view is returned with no chat setup and no
        // event registration.
        if (bundle == null) {
            return baseView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }
        // Registration happens only once chat info is present; onDestroy undoes it.
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOADDBAO);

        initView();
        Serializable marketBean = bundle.getSerializable("MarketBean");
        if (marketBean != null && marketBean instanceof MarketBean) {
            MarketBean bean = (MarketBean) marketBean;
            NoticeLayout noticeLayout = chatView.getNoticeLayout();
            noticeLayout.alwaysShow(false);
            noticeLayout.setVisibility(View.VISIBLE);
            noticeLayout.setImgUrl(bean.icon);
            noticeLayout.getTitle().setText(bean.title);
            // For example, price "12.5" and stock "3" render as "单价:￥12.5  数量:3".
            noticeLayout.getContent().setText(String.format("单价:￥%s  数量:%s", bean.price, bean.stock));
            // The total line is only set when amount is non-empty; otherwise the extra text keeps
            // its layout default.
            if (!TextUtils.isEmpty(bean.amount)) {
                noticeLayout.getContentExtra().setText(String.format("总价：￥%s", bean.amount));
            }
            noticeLayout.setOnNoticeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuyAdBaoDialog buyAdBaoDialog = new BuyAdBaoDialog(getContext(), bean);
                    buyAdBaoDialog.setNumChanngeLi(new BuyAdBaoDialog.NumChanngeLi() {
                        @Override
                        public void channgeNum(String num) {
                            // The dialog's number argument is ignored; the purchase uses only the
                            // item's id.
                            buyadpackage(bean.id);
                        }
                    });
                    buyAdBaoDialog.show();
                }
            });
        }else {
            chatView.getNoticeLayout().setVisibility(View.GONE);
        }
        return baseView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter comes from setPresenter and must already be non-null here; it is then
        // given the chat info and the view's typing listener.
        chatView.setPresenter(presenter);

        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);


        chatView.setChatInfo(chatInfo);

        // The title bar's right button opens the peer's profile, passing the chat id under
        // "chatId".
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Bundle bundle = new Bundle();
                bundle.putString("chatId", chatInfo.getId());
                Intent intent = new Intent(getContext(), MyFriendProfileActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so friendship is rechecked each time the user comes back
        // to this screen.
        isFriendShip(chatInfo.getId());
    }

    private void isFriendShip(String fid) {
        // The user id and user type come from shared preferences and are null if never stored.
        String uid = SharePrefUtil.getString(getContext(), "uid", null);
        String type = SharePrefUtil.getString(getContext(), AppConsts.UserType, null);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("fid", fid);
        OkHttpHelper.getInstance().post_json(getContext(), Url.isFriendShip, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // Only a reply with result "0" and isFriend false changes anything. For friends,
                // and on errors, the input buttons keep their default handlers.
                if (TextUtils.equals("0", resultBean.result)) {
                    if (!resultBean.isFriend) {
                        // setOnClickListener replaces the input layout's own handler, so these
                        // buttons stop performing their normal action and just toast.
                        chatView.getInputLayout().mMoreInputButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("对方还不是您好友");
                            }
                        });
                        chatView.getInputLayout().mEmojiInputButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("对方还不是您好友");
                            }
                        });
                        chatView.getInputLayout().mSendTextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("对方还不是您好友");
                            }
                        });
                        chatView.getInputLayout().mAudioInputSwitchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("对方还不是您好友");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Must be called before the fragment's view is created, since initView passes this presenter
     * to the chat view.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }


    /**
     * 放到聊天页面头部的广告宝
     *
     * @param id 广告宝id
     */
    private void buyadpackage(String id) {
        // requireContext throws if the fragment is no longer attached when the purchase is
        // confirmed.
        String uid = SharePrefUtil.getString(requireContext(), "uid", null);
        String type = SharePrefUtil.getString(requireContext(), AppConsts.UserType, null);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("id", id);

        OkHttpHelper.getInstance().post_json(getContext(), Url.buyadpackage, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    // The event reaches every registered listener, including this fragment, whose
                    // onEvent hides the notice bar. Any other result shows the server's note.
                    eventCenter.sendType(EventCenter.EventType.EVT_DOADDBAO);
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOADDBAO);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        switch (hcbEvent.type) {
            case EVT_DOADDBAO:
                // Hides the notice bar once a purchase has succeeded.
                chatView.getNoticeLayout().setVisibility(View.GONE);
                break;
        }
    }
}
