/*
 * Reads the viewed user's id from the "chatId" extra, and the signed-in user's uid and type from
 * shared preferences. The IM user profile fills in the name and face, and keeps nickName and
 * faceUrl for opening a chat. A server call to Url.isFriendShip decides whether the send and
 * delete buttons or the add button show. That call is skipped for one's own profile, which leaves
 * those buttons as the layout sets them. After each successful add or delete the friendship is
 * asked for again, so the buttons follow the server's answer.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The chat profile of the user "chatId": face, name and id from the IM. A friend can be written
 * to or deleted, anyone else asked to be a friend; anyone but oneself can be reported.
 */
public class MyFriendProfileActivity extends BaseLightActivity implements View.OnClickListener {

    private ImageView ivFace;
    private TextView tvName, tvId, tvSend, tvAdd, tvDelete, tvReport;
    /**
     * chatId is the viewed user, and uid and type identify the signed-in user to the server.
     * nickName and faceUrl stay null until the IM profile arrives, and are passed as null if a
     * chat is opened before then.
     */
    private String chatId, uid, type, nickName, faceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_profile);
        chatId = getIntent().getStringExtra("chatId");
        uid = SharePrefUtil.getString(this, "uid", null);
        type = SharePrefUtil.getString(this, AppConsts.UserType, null);
        TitleBarLayout titleBar = findViewById(R.id.friend_titlebar);
        titleBar.setTitle("详细资料", ITitleBarLayout.Position.MIDDLE);
        ivFace = findViewById(R.id.ivFace);
        tvName = findViewById(R.id.tvName);
        tvId = findViewById(R.id.tvId);
        tvSend = findViewById(R.id.tvSend);
        tvAdd = findViewById(R.id.tvAdd);
        tvDelete = findViewById(R.id.tvDelete);
        tvReport = findViewById(R.id.tvReport);
        tvSend.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvId.setText("ID：" + chatId);
        loadProfile();
        // TextUtils.equals treats two nulls as equal, so when there is no stored uid and no chatId
        // the report button and the friendship check are skipped as well.
        if (!TextUtils.equals(uid, chatId)) {
            tvReport.setVisibility(View.VISIBLE);
            isFriendShip();
        }
    }

    private void loadProfile() {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(chatId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // An empty result leaves the name blank and the face as the layout has it; no item
                // is read.
                if (infos.isEmpty()) {
                    return;
                }
                nickName = infos.get(0).getNickName();
                faceUrl = infos.get(0).getFaceUrl();
                tvName.setText(nickName);
                Glide.with(MyFriendProfileActivity.this).load(faceUrl)
                        .apply(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(ivFace);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Base body for the friendship calls. Each caller gets a fresh map and adds its own key for
     * the other user, either fid or fuid.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        return map;
    }

    /**
     * Posts uid, type and fid. The reply's isFriend flag sets the three buttons: a friend gets
     * send and delete, anyone else gets add.
     */
    private void isFriendShip() {
        Map<String, Object> map = params();
        map.put("fid", chatId);
        OkHttpHelper.getInstance().post_json(this, Url.isFriendShip, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                tvSend.setVisibility(resultBean.isFriend ? View.VISIBLE : View.GONE);
                tvDelete.setVisibility(resultBean.isFriend ? View.VISIBLE : View.GONE);
                tvAdd.setVisibility(resultBean.isFriend ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Asks to be friends (Url.addFriend) or ends the friendship (Url.delMyFriend); the server's
     * note is shown and the buttons follow the new state.
     */
    private void changeFriendShip(String url, Map<String, Object> map) {
        OkHttpHelper.getInstance().post_json(this, url, map, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // The server's resultNote is shown whatever it says. The friendship is then read
                // back from the server instead of being inferred from the request.
                ToastUtil.show(resultBean.resultNote);
                isFriendShip();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSend:
                RongUtil.startConversation(this, chatId, nickName, faceUrl, null);
                break;
            case R.id.tvAdd:
                Map<String, Object> add = params();
                // The add request names the other user under fuid, with an empty message, while
                // the friendship check and delete use fid.
                add.put("fuid", chatId);
                add.put("msg", "");
                changeFriendShip(Url.addFriend, add);
                break;
            case R.id.tvDelete:
                // Deletion runs only from the positive button. Cancel and a tap outside both
                // dismiss the dialog without a server call.
                new TUIKitDialog(this).builder().setCancelable(true).setCancelOutside(true)
                        .setTitle("确定删除该好友吗？").setDialogWidth(0.75f)
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> del = params();
                                del.put("fid", chatId);
                                changeFriendShip(Url.delMyFriend, del);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
            case R.id.tvReport:
                Bundle bundle = new Bundle();
                // kind "0" marks a report about a user, with id set to that user's id. The group
                // screen sends "1" with the group info instead.
                bundle.putString("kind", "0");
                bundle.putString("id", chatId);
                ActivitySwitcher.startFragment(this, ChatReportFra.class, bundle);
                break;
        }
    }
}
