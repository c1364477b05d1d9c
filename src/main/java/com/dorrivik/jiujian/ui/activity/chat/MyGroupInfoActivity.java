/*
 * Loads the GroupInfo for the "group_id" extra through the TUIGroup presenter and keeps it in
 * groupInfo. The header and the owner-dependent rows are drawn from it. A row's click opens a
 * screen with the group id or the GroupInfo, or, for leaving, posts to the server after a
 * confirmation. Screens opened for a result use REQUEST_CHANGE, and any result with that code
 * triggers a fresh load. A failed load shows the error and finishes the screen. Clicks do nothing
 * until the first load has set groupInfo.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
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
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The group chat's information ("group_id"): face, name and id, and the way to its members, to
 * inviting friends, its name, one's name in it, its notice and a complaint; the owner also
 * removes members and manages the group (the name may be changed by members too when the owner
 * allows it), anyone else may leave. It is loaded again whenever a screen it opened returns;
 * a group that can no longer be loaded (dismissed, or left) closes it.
 */
public class MyGroupInfoActivity extends BaseLightActivity implements View.OnClickListener {

    /**
     * One request code is shared by every screen opened for a result. onActivityResult checks only
     * this code, not which row started the screen or what result came back.
     */
    private static final int REQUEST_CHANGE = 1;

    /**
     * Fetches the group info, including its members, for load().
     */
    private final GroupManagerPresenter presenter = new GroupManagerPresenter();
    private String groupId;
    /**
     * Null until the first load succeeds. It is replaced on each reload and handed to the screens
     * that rows open.
     */
    private GroupInfo groupInfo;
    private ImageView ivFace;
    private TextView tvName, tvId, tvMembers, tvKick, tvGroupName, tvManage, tvExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygroup_info);
        groupId = getIntent().getStringExtra("group_id");
        TitleBarLayout titleBar = findViewById(R.id.group_info_title_bar);
        titleBar.setTitle("群聊信息", ITitleBarLayout.Position.MIDDLE);
        ivFace = findViewById(R.id.ivFace);
        tvName = findViewById(R.id.tvName);
        tvId = findViewById(R.id.tvId);
        tvMembers = findViewById(R.id.tvMembers);
        tvKick = findViewById(R.id.tvKick);
        tvGroupName = findViewById(R.id.tvGroupName);
        tvManage = findViewById(R.id.tvManage);
        tvExit = findViewById(R.id.tvExit);
        // Every row, including those show() may hide, gets the same listener, and onClick tells
        // them apart by view id.
        int[] rows = {R.id.tvMembers, R.id.tvInvite, R.id.tvKick, R.id.tvGroupName, R.id.tvNickName, R.id.tvNotice,
                R.id.tvManage, R.id.tvReport, R.id.tvExit};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        load();
    }

    private void load() {
        // FILTER_ALL asks for members of every role, not only owners or admins.
        presenter.loadGroupInfo(groupId, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                groupInfo = data;
                show();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // This also fires on reloads after a child screen returns, so an error then closes
                // this screen as well.
                ToastUtil.show(errMsg);
                finish();
            }
        });
    }

    private void show() {
        // Ownership decides the rows: the owner sees remove-members, manage and rename, and
        // everyone else sees leave. For a non-owner, the rename row then waits on a group
        // attribute.
        boolean owner = groupInfo.isOwner();
        Glide.with(this).load(groupInfo.getFaceUrl())
                .apply(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(ivFace);
        tvName.setText(groupInfo.getGroupName());
        tvId.setText("群ID：" + groupInfo.getId());
        tvMembers.setText("群成员(" + groupInfo.getMemberCount() + ")");
        tvKick.setVisibility(owner ? View.VISIBLE : View.GONE);
        tvManage.setVisibility(owner ? View.VISIBLE : View.GONE);
        tvExit.setVisibility(owner ? View.GONE : View.VISIBLE);
        tvGroupName.setVisibility(owner ? View.VISIBLE : View.GONE);
        if (!owner) {
            // The owner lets members rename the group with the group attribute "updateName".
            V2TIMManager.getGroupManager().getGroupAttributes(groupId, Collections.singletonList("updateName"), new V2TIMValueCallback<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> attributes) {
                    // Only the exact value "1" shows the rename row. A missing key gives null and
                    // keeps the row hidden.
                    tvGroupName.setVisibility(TextUtils.equals("1", attributes.get("updateName")) ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_CHANGE reloads, cancels included, so changes made in the opened
        // screen show up here.
        if (requestCode == REQUEST_CHANGE) {
            load();
        }
    }

    /**
     * type 1 renames the group and type 2 sets one's own name in it. The current GroupInfo goes
     * along, and the result comes back through REQUEST_CHANGE.
     */
    private void changeName(int type) {
        Intent intent = new Intent(this, MyChangeNameActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_CHANGE);
    }

    /**
     * Posts the signed-in uid and type with the group id. The server's note is always shown, but
     * the screen closes only when result is "0".
     */
    private void exitQun() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        params.put("type", SharePrefUtil.getString(this, AppConsts.UserType, null));
        params.put("id", groupId);
        OkHttpHelper.getInstance().post_json(this, Url.exitQun, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                if (TextUtils.equals("0", resultBean.result)) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Before the first load nothing happens, because most branches pass groupInfo on.
        if (groupInfo == null) {
            return;
        }
        // One bundle serves whichever branch runs. Key names differ per screen: "GroupInfo" for
        // the member lists, "groupInfo" for the notice and report screens.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvMembers:
                bundle.putSerializable("GroupInfo", groupInfo);
                ActivitySwitcher.startFragment(this, MyAllMemberFra.class, bundle);
                break;
            case R.id.tvInvite:
                bundle.putString("group_id", groupId);
                // The same member-list fragment serves both inviting (select_friends) and removing
                // (isSelectForCall). Only the invite also receives the GroupInfo.
                bundle.putBoolean("select_friends", true);
                bundle.putSerializable("GroupInfo", groupInfo);
                ActivitySwitcher.startFrgForResult(this, MyGroupMemberFra.class, bundle, REQUEST_CHANGE);
                break;
            case R.id.tvKick:
                bundle.putString("group_id", groupId);
                bundle.putBoolean("isSelectForCall", true);
                ActivitySwitcher.startFrgForResult(this, MyGroupMemberFra.class, bundle, REQUEST_CHANGE);
                break;
            case R.id.tvGroupName:
                changeName(1);
                break;
            case R.id.tvNickName:
                changeName(2);
                break;
            case R.id.tvNotice:
                bundle.putSerializable("groupInfo", groupInfo);
                ActivitySwitcher.startFrgForResult(this, MyNoticeFra.class, bundle, REQUEST_CHANGE);
                break;
            case R.id.tvManage:
                Intent intent = new Intent(this, MyGroupManagerActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, REQUEST_CHANGE);
                break;
            case R.id.tvReport:
                // kind "1" marks a group report, and the whole group info is passed instead of an
                // id.
                bundle.putString("kind", "1");
                bundle.putSerializable("groupInfo", groupInfo);
                ActivitySwitcher.startFragment(this, ChatReportFra.class, bundle);
                break;
            case R.id.tvExit:
                // Leaving starts only from the positive button; cancel or a tap outside does
                // nothing.
                new TUIKitDialog(this).builder().setCancelable(true).setCancelOutside(true)
                        .setTitle("确定退出该群聊吗？").setDialogWidth(0.75f)
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitQun();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
        }
    }
}
