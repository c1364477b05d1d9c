/*
 * Edits either the group's name or the current user's name card in that group, chosen by the
 * "type" intent extra. A text watcher caps input length and updates the counter. The submit button
 * validates the text and calls the IM SDK to change the group info or the member info. Every
 * finish, including back and logout, returns the GroupInfo extra with result code 1006 for name
 * cards (plus the typed text as "nickName") or 1004 otherwise.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;

public class MyChangeNameActivity extends BaseLightActivity implements EventCenter.EventListener {
    private TitleBarLayout titleBarLayout;
    private GroupInfo groupInfo;
    private GroupManagerPresenter presenter;
    private EditText etName;
    public EventCenter eventCenter;
    private TextView tvTip;
    private TextView title;
    private TextView txtNum;
    private TextView tvSubmit;
    /**
     * A value of 1 edits the group name and 2 edits the name card. A missing extra gives 0, which
     * shows the name-card layout, but the submit button then does nothing because it only handles
     * 1 and 2.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygroup_changename);
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);

        presenter = new GroupManagerPresenter();
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        type = getIntent().getIntExtra("type", 0);
        titleBarLayout = findViewById(R.id.group_manage_title_bar);
        etName = findViewById(R.id.etName);
        txtNum = findViewById(R.id.txtNum);
        tvTip = findViewById(R.id.tvTip);
        title = findViewById(R.id.title);
        tvSubmit = findViewById(R.id.tvSubmit);
        // Only type 1 gets the 12-character group-name layout. Every other value, including 0,
        // gets the 24-character nickname layout with the rules tip.
        if (type == 1) {
            title.setText("修改群聊名称");
            tvTip.setVisibility(View.GONE);
            txtNum.setText("0/12");
            etName.setHint("未命名");
        } else {
            title.setText("修改群内昵称");
            tvTip.setVisibility(View.VISIBLE);
            txtNum.setText("0/24");
            tvTip.setText("请设置2-24字符，不含@\\<\\>\\/等无效字符");
            etName.setHint("昵称");
        }

        setClickListener();
    }

    private void setClickListener() {
        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and truncates in place. The resulting setText
                // calls this watcher again with text inside the limit, so it settles after one
                // pass. Pasting 15 characters in group-name mode leaves 12, moves the cursor to
                // the end and shows "12/12".
                String name = etName.getText().toString();
                if (type == 1) {
                    if (name.length() > 12) {
                        etName.setText(name.substring(0, 12));
                        etName.requestFocus();
                        etName.setSelection(etName.getText().length());
                    }
                    txtNum.setText(etName.getText().length() + "/12");
                }else {
                    if (name.length() > 24) {
                        etName.setText(name.substring(0, 24));
                        etName.requestFocus();
                        etName.setSelection(etName.getText().length());
                    }
                    txtNum.setText(etName.getText().length() + "/24");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 2) {
                    String name = etName.getText().toString();
                    // Name cards need at least 2 characters; the watcher already enforces the
                    // upper bound of 24.
                    if (TextUtils.isEmpty(name) || name.length() < 2) {
                        ToastUtil.toastShortMessage("昵称长度不能少于2");
                        return;
                    }
                    // The non-short-circuit | still evaluates all four checks, but the outcome
                    // matches ||: any one of @, <, > or / rejects the name.
                    if (name.contains("@") | name.contains("<") |
                            name.contains(">") | name.contains("/")) {
                        ToastUtil.toastShortMessage("昵称不能含@<>/等无效字符");
                        return;
                    }
                    // Only the logged-in user's name card is sent, so this changes the caller's
                    // own display name in the group.
                    V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
                    info.setUserID(V2TIMManager.getInstance().getLoginUser());
                    info.setNameCard(etName.getText().toString());
                    V2TIMManager.getGroupManager().setGroupMemberInfo(groupInfo.getId(), info, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("修改失败");
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtil.toastShortMessage("修改成功");
                            // The static listener, if set, gets the new name before finish passes
                            // it back as the result.
                            if (changedListener != null) {
                                changedListener.onChanged(etName.getText().toString());
                            }
                            finish();
                        }
                    });
                } else if (type == 1) {
                    // The group-name path has no minimum-length or character check. Only the
                    // watcher's 12-character cap applies, so an empty name is sent as typed.
                    V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
                    v2TIMGroupInfo.setGroupID(groupInfo.getId());
                    v2TIMGroupInfo.setGroupName(etName.getText().toString());
                    V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.toastShortMessage("修改成功");
                            finish();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("修改失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Because finish is overridden, the result is set on every close path. Callers therefore get
     * 1004 or 1006 even when nothing was saved.
     */
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("GroupInfo", groupInfo);
        if (type == 2) {
            intent.putExtra("nickName", etName.getText().toString());
            setResult(1006, intent);
        } else {
            setResult(1004, intent);
        }
        super.finish();
    }

    /**
     * Static, so one listener is shared by all instances and stays until another call replaces it.
     * It fires only after a successful name-card change.
     */
    private static OnGroupNoticeChangedListener changedListener;

    public static void setOnGroupNoticeChangedListener(OnGroupNoticeChangedListener listener) {
        changedListener = listener;
    }

    public interface OnGroupNoticeChangedListener {

        void onChanged(String name);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving logout
        // events.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        switch (e.type) {

            case EVT_LOGOUT:
                // A logout event while this screen is open shows the logout dialog. Its callback
                // finishes the activity, which still sets the usual result.
                LogoutDialog logoutDialog = new LogoutDialog(this, new InputViewDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        finish();
                    }
                });
                logoutDialog.show();
                break;
        }
    }
}
