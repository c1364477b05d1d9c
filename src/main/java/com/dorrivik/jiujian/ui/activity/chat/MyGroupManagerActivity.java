/*
 * Lets the user manage a chat group: open its join-request list, switch on or off whether the
 * group may be renamed, hand ownership to another member, and dissolve the group through the app's
 * own server. The group arrives as a serialized GroupInfo extra and goes back in finish(), along
 * with the result code kept in the code field. The rename switch, the ownership transfer and the
 * dissolve call each overwrite that code. The switch is seeded from the group attribute
 * "updateName" and written back to it, and the settingSwitch flag stops that seeding from echoing
 * a write. A logout event from the shared event center shows a dialog that closes the screen.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.chat.ShenQingFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupManagerPresenter;
import com.tencent.qcloud.tuikit.tuigroup.util.TUIGroupLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Subscribes to the logout event in onCreate and drops it in onDestroy, so onEvent is wired up
 * only between those two calls.
 */
public class MyGroupManagerActivity extends BaseLightActivity implements EventCenter.EventListener {

    private TitleBarLayout titleBarLayout;
    private LineControllerView shenqinglist;
    private LineControllerView changeGroupName;
    private LineControllerView changeOwerBtn;
    private TextView exitBtn;
    private GroupManagerPresenter presenter;
    private GroupInfo groupInfo;
    /**
     * Result code handed to setResult in finish. It stays 0 unless something sets it: 1005 after
     * an accepted rename-switch write or a successful dissolve, 1004 after an ownership transfer,
     * or the child's result code in onActivityResult.
     */
    private int code;
    /**
     * True only while the attribute callback sets the rename switch, because setChecked fires the
     * check listener, which would otherwise write the same value back.
     */
    private boolean settingSwitch;
    public EventCenter  eventCenter;//统一事件处理中心

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventCenter = GlobalBeans.getSelf().getEventCenter();//统一事件处理中心
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        setContentView(R.layout.activity_mygroup_manager);
        presenter = new GroupManagerPresenter();
        // The extra must be present, since isOwner and getId are called on it below without a null
        // check.
        groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        shenqinglist = findViewById(R.id.shenqinglist);
        titleBarLayout = findViewById(R.id.group_manage_title_bar);
        changeGroupName = findViewById(R.id.group_change_name);
        changeOwerBtn = findViewById(R.id.group_change_owner_button);
        exitBtn = findViewById(R.id.group_dissolve_button);
        titleBarLayout.setTitle(getString(R.string.group_manager), ITitleBarLayout.Position.MIDDLE);
        // Only the owner sees the dissolve button. Ownership is checked again after a transfer in
        // onActivityResult.
        if (groupInfo.isOwner()) {
            exitBtn.setVisibility(View.VISIBLE);
        } else {
            exitBtn.setVisibility(View.GONE);
        }
        setClickListener();
        // Only the "updateName" attribute is requested. A value of "1" checks the switch. Any
        // other value, or a missing key, leaves it unchecked.
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("updateName");
        V2TIMManager.getGroupManager().getGroupAttributes(groupInfo.getId(), keyList, new V2TIMValueCallback<Map<String, String>>(){
            @Override
            public void onSuccess(Map<String, String> v2TIMGroupAttributes) {
                settingSwitch = true;
                if(TextUtils.equals("1",v2TIMGroupAttributes.get("updateName"))){
                    changeGroupName.setChecked(true);
                }else {
                    changeGroupName.setChecked(false);
                }
                settingSwitch = false;
            }
            // On failure the switch keeps its layout default and settingSwitch stays false.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void setClickListener() {
        titleBarLayout.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shenqinglist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The request-list fragment reads the id under "qunId", while the transfer
                // fragment below gets it under "group_id".
                bundle.putString("qunId", groupInfo.getId());
                ActivitySwitcher.startFragment(MyGroupManagerActivity.this, ShenQingFra.class, bundle);
            }
        });
        changeGroupName.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Skips the server write for changes made by the seeding callback in onCreate.
                if (settingSwitch) {
                    return;
                }
                String updateName;
                // Uses the same encoding the seeding reads: checked is "1", unchecked is "0".
                if(b){
                    updateName="1";
                }else {
                    updateName="0";
                }
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("updateName", updateName);
                // Each switch change replaces only this one attribute. code becomes 1005 only when
                // the write succeeds, so finish reports a change only if the server accepted it.
                V2TIMManager.getGroupManager().setGroupAttributes(groupInfo.getId(), attributes, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        code = 1005;
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        });
        changeOwerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("group_id", groupInfo.getId());
                ActivitySwitcher.startFragment(MyGroupManagerActivity.this, TransferGroupOwnerFra.class, bundle);
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog. Only the positive button leads to destroyQun, and cancel or
                // touching outside just closes it.
                new TUIKitDialog(MyGroupManagerActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle(getString(R.string.dismiss_group_tip))
                        .setDialogWidth(0.75f)
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards the dissolve call, which reads groupInfo.getId() for its
                                // request.
                                if (groupInfo == null) {
                                    return;
                                }
                                destroyQun();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });

    }

    @Override
    public void finish() {
        // Returns the reloaded GroupInfo if an ownership transfer replaced it, otherwise the one
        // received at start.
        Intent intent = new Intent();
        intent.putExtra("GroupInfo", groupInfo);
        setResult(code, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // code takes the child's result code before any check, so even a result that is ignored
        // below replaces any earlier code.
        code = resultCode;
        // Only request code 1 with a non-empty "list" extra is acted on. The first entry becomes
        // the new owner and any further entries are ignored.
        if (requestCode == 1 && data != null) {
            List<String> selectList = data.getStringArrayListExtra("list");
            if (selectList == null || selectList.isEmpty()) {
                return;
            }
            String ownerId = selectList.get(0);
            presenter.transferGroupOwner(groupInfo.getId(), ownerId, new IUIKitCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // Group info is reloaded after the transfer so that isOwner reflects the new
                    // ownership before the buttons are updated.
                    presenter.loadGroupInfo(groupInfo.getId(), 0, new IUIKitCallback<GroupInfo>() {
                        @Override
                        public void onSuccess(GroupInfo data) {
                            code = 1004;
                            groupInfo = data;
                            // Both the transfer and dissolve buttons follow the reloaded
                            // ownership, shown for the owner and hidden otherwise.
                            if (groupInfo.isOwner()) {
                                changeOwerBtn.setVisibility(View.VISIBLE);
                                exitBtn.setVisibility(View.VISIBLE);
                            } else {
                                changeOwerBtn.setVisibility(View.GONE);
                                exitBtn.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(String module, final int errCode, final String errMsg) {
                            TUIGroupLog.e("loadGroupInfo", errCode + ":" + errMsg);
                            ToastUtil.toastLongMessage(errMsg);
                        }
                    });
                }

                @Override
                public void onError(String module, final int errCode, final String errMsg) {
                    // On a failed transfer, code keeps the value taken from resultCode above and
                    // the buttons are unchanged.
                    TUIGroupLog.e("transferGroupOwner", errCode + ":" + errMsg);
                    ToastUtil.toastLongMessage(errMsg);
                }
            });
        }
    }

    //解散群
    private void destroyQun() {
        // uid and user type come from shared preferences. Either may be null when not stored, and
        // both are put into the request body unchanged.
        String uid = SharePrefUtil.getString(this, "uid", null);
        String type = SharePrefUtil.getString(this, AppConsts.UserType, null);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("id", groupInfo.getId());
        OkHttpHelper.getInstance().post_json(this, Url.destroyQun, params, new SpotsCallBack<BaseBean>(this) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of "0" counts as success: code is set to 1005 and the screen finishes,
                // returning the group to the caller. The server's resultNote is shown as a toast
                // in both cases.
                if (TextUtils.equals("0", resultBean.result)) {
                    code = 1005;
                    finish();
                }
                com.dorrivik.jiujian.utils.ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this destroyed screen gets no more logout
        // events.
        eventCenter.unregistEvent(this,  EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(final EventCenter.HcbEvent e) {
        switch (e.type) {
            case EVT_LOGOUT:
                // The dialog's callback calls finish, so the caller still gets the current code
                // and group info when logout closes this screen.
                LogoutDialog logoutDialog = new LogoutDialog(this, new InputViewDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        finish();
                    }
                });
                logoutDialog.show();
                break;
            default:
                break;
        }
    }
}
