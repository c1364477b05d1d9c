/*
 * Shows one group's chat on top of BaseChatFragment, taking the group from the "chatInfo" argument
 * and binding it to the injected presenter and the chat view. onCreateView runs initView, which
 * sends the title bar's right button to a topic or group info screen and registers a group
 * listener that onDestroyView removes. Each onResume rebuilds the title as chat name plus live
 * member count and asks the app server for the group's state. A state of "2" turns the input
 * buttons into toasts saying the group is banned. When the logged-in user owns the group,
 * initTitle also loads pending join requests into the notice bar.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.bean.BaseListBean;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.chat.ShenQingFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GroupChatFragment extends BaseChatFragment {
    private static final String TAG = com.dorrivik.jiujian.ui.activity.chat.GroupChatFragment.class.getSimpleName();

    /**
     * Set from outside through setPresenter. It must be non-null before onCreateView runs with a
     * chatInfo argument, because initView uses it at once.
     */
    private GroupChatPresenter presenter;

    /**
     * Kept so onDestroyView can remove the exact instance that initView added to the SDK.
     */
    private V2TIMGroupListener groupListener;
    /**
     * Stays null when the arguments lack a "chatInfo" entry. In that case onResume does nothing
     * and getChatInfo returns null.
     */
    private GroupInfo groupInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);

        // The base view is created and stored before the argument checks, so both early returns
        // still hand back the base layout, only without group wiring.
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return baseView;
        // The value under "chatInfo" must be this tuichat GroupInfo type; any other Serializable
        // fails the cast with a ClassCastException.
        groupInfo = (GroupInfo) bundle.getSerializable("chatInfo");
        if (groupInfo == null) return baseView;

        initView();

        return baseView;
    }

    protected void initView() {
        super.initView();
        chatView.setPresenter(presenter);
        presenter.setGroupInfo(groupInfo);
        chatView.setChatInfo(groupInfo);

        chatView.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Topic IDs open the topic info screen through TUICore with "topic_id". Ordinary
                // groups fall through to MyGroupInfoActivity with the group ID and the inherited
                // background thumbnail URI.
                if(TUIChatUtils.isTopicGroup(groupInfo.getId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_id", groupInfo.getId());
                    TUICore.startActivity(getContext(), "TopicInfoActivity", bundle);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupInfo.getId());
                bundle.putString("chatBackgroundUri", mChatBackgroundThumbnailUrl);

                Intent intent =new Intent(getContext(), MyGroupInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The callbacks carry the ID of whichever group changed, so the title is rebuilt only when
        // it matches this fragment's group.
        groupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                if (TextUtils.equals(groupID, groupInfo.getId())) initTitle(groupID);
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                if (TextUtils.equals(groupID, groupInfo.getId())) initTitle(groupID);
            }
        };
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }


    public void onResume() {
        super.onResume();
        if (groupInfo == null) return;
        // Both calls run on every resume. Returning from the info or request screens therefore
        // refreshes the member count, the owner's request banner and the banned state.
        initTitle(groupInfo.getId());
        getQunState(groupInfo.getId());

    }

@Override
public void onDestroyView() {
    super.onDestroyView();
    if (groupListener != null) {
        V2TIMManager.getInstance().removeGroupListener(groupListener);
    }
}

    /**
     * Fetches info for a single group and titles the bar as the local chat name plus the server
     * member count; for example, name "Team" with 8 members gives "Team(8)". Errors are ignored
     * and the previous title stays. An empty result changes nothing and skips the owner check.
     */
    private void initTitle(String groupId){
        List<String> lists = new ArrayList<>();
        lists.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(lists, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if(v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0){
                    chatView.getTitleBar().setTitle(groupInfo.getChatName()+"("+v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount()+")", ITitleBarLayout.Position.MIDDLE);
                    // Only the group owner sees pending join requests
                    if(V2TIMManager.getInstance().getLoginUser().equals(v2TIMGroupInfoResults.get(0).getGroupInfo().getOwner())){
                        getList();
                    }
                }
            }
        });
    }
    /**
     * Posts the stored uid, user type and this group ID as JSON to the group-state endpoint. A
     * result of "0" means success and is then checked for state "2". Any other result shows the
     * server's resultNote, and transport errors are ignored.
     */
    private void getQunState(String qid){
        String uid = SharePrefUtil.getString(getContext(),"uid",null);
        String type = SharePrefUtil.getString(getContext(), AppConsts.UserType, null);
        Map<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("type",type);
        map.put("qid",qid);
        OkHttpHelper.getInstance().post_json(getContext(), Url.getQunState, map, new SpotsCallBack<BaseBean>(getContext())
        {

            @Override
            public void onSuccess(Response response, BaseBean resultBean)
            {
                if (TextUtils.equals("0",resultBean.result))
                {

                    // Only state "2" acts. It replaces the click listeners of the more, emoji,
                    // send and voice-switch buttons, so each shows the same toast instead of its
                    // normal action. Other states leave the input row untouched.
                    if(TextUtils.equals("2",(resultBean.qunState))){
                        chatView.getInputLayout().mMoreInputButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               ToastUtil.show("该群已封禁");
                            }
                        });
                        chatView.getInputLayout().mEmojiInputButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("该群已封禁");
                            }
                        });
                        chatView.getInputLayout().mSendTextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("该群已封禁");
                            }
                        });
                        chatView.getInputLayout().mAudioInputSwitchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show("该群已封禁");
                            }
                        });

                    }

                } else
                {

                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e)
            {
            }
        });
    }
    /**
     * Loads the owner's pending join applications for this group from the app server. It asks for
     * page 1 with a page size of 10000, so the whole list arrives in one response and its size can
     * be shown as the count.
     */
    private void getList(){
        String uid = SharePrefUtil.getString(getContext(),"uid",null);
        String type = SharePrefUtil.getString(getContext(), AppConsts.UserType, null);
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("type",type);
        map.put("nowPage","1");
        map.put("pageCount","10000");
        map.put("qunId",groupInfo.getId());
        OkHttpHelper.getInstance().post_json(getContext(), Url.applyQunList, map, new BaseCallback<BaseListBean<ChatFriendBean>>()
        {
            @Override
            public void onBeforeRequest(Request request)
            {
            }

            @Override
            public void onFailure(Request request, Exception e)
            {
            }

            @Override
            public void onResponse(Response response)
            {
            }

            @Override
            public void onSuccess(Response response, final BaseListBean<ChatFriendBean> resultBean)
            {
                // The response can arrive after the fragment has detached. Without a context,
                // inflating the banner and reading the string resource would fail, so it stops
                // here.
                if (getContext() == null) return;
                if (resultBean.getDataList() != null && resultBean.getDataList().size() > 0) {
                    NoticeLayout content = chatView.getNoticeLayout();
                    RelativeLayout contentLayout = content.getParentLayout();
                    contentLayout.setPadding(0,0,0,0);
                    contentLayout.setBackgroundColor(Color.parseColor("#f6ebbc"));
                    // The old contents are cleared first because this runs on each resume for an
                    // owner; otherwise a new banner would be stacked beside the previous one.
                    contentLayout.removeAllViews();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.notice_layout, null);
                    contentLayout.addView(view,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
                    TextView tv = view.findViewById(R.id.notice_content);
                    // The string resource formats the request count, so three pending applications
                    // put 3 into the tip text.
                    tv.setText(getContext().getString(R.string.group_apply_tips, resultBean.getDataList().size()));
                    content.setVisibility(View.VISIBLE);
                    content.setOnNoticeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("qunId", groupInfo.getId());
                            ActivitySwitcher.startFragment(requireActivity(), ShenQingFra.class,
                                    bundle);

                        }
                    });
                }else {
                    // A null or empty list hides the notice bar, so the bar disappears once all
                    // requests are handled and the screen resumes.
                    chatView.getNoticeLayout().setVisibility(View.GONE);
                }



            }

            @Override
            public void onError(Response response, int code, Exception e)
            {

            }
        });


    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public GroupChatPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Returns the group read in onCreateView, typed as ChatInfo. It is null before that call or
     * when the argument was missing.
     */
    public ChatInfo getChatInfo() {
        return groupInfo;
    }
}
