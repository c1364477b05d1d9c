/*
 * Builds the account tab for three kinds of user, where userType "0", "1" and "2" choose the
 * labels, the visible rows and the grid menus that initView fills, and initView also fetches the
 * customer-service phone once. Each onResume picks the profile endpoint, reloads the profile
 * through memberinfo and then calls getapplyareastate, which inserts or removes two menu entries
 * at the positions quIndex and daojuIndex. Fields filled by those responses (userBean, isauth,
 * isqu, phone) gate many click handlers, so taps made before a response arrives often do nothing.
 * Changing the header image runs picker, onActivityResult, uploadImage (compression on a worker
 * thread, upload on the main thread), updateUserInfo and then memberinfo again. An EVT_EDITINFO
 * event also triggers a profile reload.
 */
package com.dorrivik.jiujian.ui.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.bean.MenuBean;
import com.dorrivik.jiujian.bean.ProfitBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.RwzxAct;
import com.dorrivik.jiujian.ui.activity.ShopActivity;
import com.dorrivik.jiujian.ui.activity.SignInAct;
import com.dorrivik.jiujian.ui.fragment.CachableFrg;
import com.dorrivik.jiujian.ui.fragment.order.MfsOrderFra;
import com.dorrivik.jiujian.ui.fragment.order.OrderFra;
import com.dorrivik.jiujian.ui.fragment.prop.MyAdBaoFra;
import com.dorrivik.jiujian.ui.fragment.system.FeedBackFra;
import com.dorrivik.jiujian.ui.fragment.system.MessageFra;
import com.dorrivik.jiujian.ui.fragment.system.SettingFra;
import com.dorrivik.jiujian.ui.fragment.user.CangKuFra;
import com.dorrivik.jiujian.ui.fragment.user.JiFenFra;
import com.dorrivik.jiujian.ui.fragment.user.JrskFra;
import com.dorrivik.jiujian.ui.fragment.user.SjglFra;
import com.dorrivik.jiujian.ui.fragment.user.SqqdFra;
import com.dorrivik.jiujian.ui.fragment.user.StjfFra;
import com.dorrivik.jiujian.ui.fragment.user.UserAttendFra;
import com.dorrivik.jiujian.ui.fragment.user.UserChengZhangFra;
import com.dorrivik.jiujian.ui.fragment.user.UserCollectFra;
import com.dorrivik.jiujian.ui.fragment.user.UserFansFra;
import com.dorrivik.jiujian.ui.fragment.user.UserInfoFra;
import com.dorrivik.jiujian.ui.fragment.user.UserInviteInfoFra;
import com.dorrivik.jiujian.ui.fragment.user.VipFra;
import com.dorrivik.jiujian.ui.fragment.user.VipShopFra;
import com.dorrivik.jiujian.ui.fragment.user.WdqdFra;
import com.dorrivik.jiujian.ui.fragment.user.WdtdFra2;
import com.dorrivik.jiujian.ui.fragment.user.ZhyeFra;
import com.dorrivik.jiujian.ui.fragment.user.adapter.MenuAdapter;
import com.dorrivik.jiujian.ui.fragment.user_lfs.BmzpFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.LfdJysqFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.RzmdFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserDtFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserFwglFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserInfoLfsFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserPjglFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserShopFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.WdqzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.YyglFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.DphyFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.DpzrFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.DpzrListFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.GxmdFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.JysqFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.LfsRzsqFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.PinQingFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.UserInfoMfdFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.WdmfsFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.ZhaoPinFra;
import com.dorrivik.jiujian.ui.fragment.user_mfs.ZpsqFra;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.view.HintDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * 我的
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ivicon)
    CircleImageView ivicon;
    @BindView(R.id.tvnickname)
    TextView tvnickname;
    @BindView(R.id.tvQd)
    TextView tvQd;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.tvdaymoney)
    TextView tvdaymoney;
    @BindView(R.id.tvbalance)
    TextView tvbalance;
    @BindView(R.id.tvintegrals)
    TextView tvintegrals;
    /**
     * Badge counters are split by userType in memberinfo: type "0" uses tvdaifukuannum,
     * tvdaiquerennum, tvdaipingjianum and tvdaijiedannumYh; type "1" uses tvdaijiedannum plus the
     * Lfs views; type "2" uses the Mfd views.
     */
    @BindView(R.id.tvdaifukuannum)
    TextView tvdaifukuannum;
    @BindView(R.id.tvdaiquerennum)
    TextView tvdaiquerennum;
    @BindView(R.id.tvdaipingjianum)
    TextView tvdaipingjianum;
    @BindView(R.id.tvdaijiedannum)
    TextView tvdaijiedannum;
    @BindView(R.id.tvdaiquerennumLfs)
    TextView tvdaiquerennumLfs;
    @BindView(R.id.tvdaijiedannumYh)
    TextView tvdaijiedannumYh;
    @BindView(R.id.tvdaijiedannumMfd)
    TextView tvdaijiedannumMfd;
    @BindView(R.id.tvdaiquerennumMfd)
    TextView tvdaiquerennumMfd;
    @BindView(R.id.tvdaipingjianumLfs)
    TextView tvdaipingjianumLfs;
    @BindView(R.id.tvdaipingjianumMfd)
    TextView tvdaipingjianumMfd;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    /**
     * In onClick, tvDfk, tvDqr, tvDpj and tvTk open OrderFra at tab positions 1, 3, 4 and 5.
     */
    @BindView(R.id.tvDfk)
    TextView tvDfk;
    @BindView(R.id.tvDqr)
    TextView tvDqr;
    @BindView(R.id.tvDpj)
    TextView tvDpj;
    @BindView(R.id.tvTk)
    TextView tvTk;
    @BindView(R.id.llDt)
    LinearLayout llDt;
    @BindView(R.id.llGz)
    LinearLayout llGz;
    @BindView(R.id.llFs)
    LinearLayout llFs;
    @BindView(R.id.tvCwhy)
    TextView tvCwhy;
    @BindView(R.id.rvCygj)
    RecyclerView rvCygj;

    Unbinder unbinder;
    @BindView(R.id.llJb)
    LinearLayout llJb;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvinvitationcode)
    TextView tvinvitationcode;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llOrderLfs)
    LinearLayout llOrderLfs;
    /**
     * The Lfs row and the Mfd row share their click cases in onClick, so each matching pair opens
     * the same MfsOrderFra tab.
     */
    @BindView(R.id.tvDqrLfs)
    TextView tvDqrLfs;
    @BindView(R.id.tvYwcLfs)
    TextView tvYwcLfs;
    @BindView(R.id.tvDpjLfs)
    TextView tvDpjLfs;
    @BindView(R.id.tvTkLfs)
    TextView tvTkLfs;
    @BindView(R.id.ivXxz)
    ImageView ivXxz;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvfollownum)
    TextView tvfollownum;
    @BindView(R.id.tvfansnum)
    TextView tvfansnum;
    /**
     * tvDJd and tvDjd are two separate ids whose names differ only in letter case; onClick handles
     * both in one case that opens MfsOrderFra at position 1.
     */
    @BindView(R.id.tvDJd)
    TextView tvDJd;
    @BindView(R.id.tvDjd)
    TextView tvDjd;
    @BindView(R.id.tvDjdYh)
    TextView tvDjdYh;
    @BindView(R.id.tvSqqd)
    TextView tvSqqd;
    @BindView(R.id.llOrderMfd)
    LinearLayout llOrderMfd;
    @BindView(R.id.tvDqrMfd)
    TextView tvDqrMfd;
    @BindView(R.id.tvYwcMfd)
    TextView tvYwcMfd;
    @BindView(R.id.tvDpjMfd)
    TextView tvDpjMfd;
    @BindView(R.id.tvTkMfd)
    TextView tvTkMfd;
    @BindView(R.id.ivQu)
    ImageView ivQu;
    @BindView(R.id.llZhye)
    LinearLayout llZhye;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.ivGrade)
    ImageView ivGrade;
    @BindView(R.id.llJrsk)
    LinearLayout llJrsk;
    /**
     * Shown only when userBean.tuishou equals "1" after a profile load, otherwise GONE.
     */
    @BindView(R.id.tvTuiShou)
    ImageView tvTuiShou;
    @BindView(R.id.tvTechnical)
    TextView tvTechnical;
    @BindView(R.id.rvQtgj)
    RecyclerView rvQtgj;
    @BindView(R.id.tvdynamicnum)
    TextView tvdynamicnum;
    /**
     * Two MenuAdapter instances: menuAdapter draws menuBeans in rvCygj and otherMenuAdapter draws
     * otherMenuBeans in rvQtgj. The lists are edited in place and the adapters notified, so the
     * list objects must not be replaced after initView hands them to the adapters.
     */
    MenuAdapter menuAdapter;
    MenuAdapter otherMenuAdapter;
    List<MenuBean> menuBeans;
    List<MenuBean> otherMenuBeans;
    /**
     * Starts as "0" and is overwritten from the profile. Only the value "2" passes the real-name
     * gate used by 仓库, 申请区管, 生态积分 and 任务中心; any other value shows the HintDialog that leads to
     * SmrzFra.
     */
    private String isauth = "0";
    /**
     * Set in onResume from userType; memberinfo posts to whatever this holds at call time.
     */
    private String infoUrl;
    private String datastr = "0";
    /**
     * Request code given to the image picker and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * mSelectPath collects the cropped file paths from one picker result, and imagsPath wraps them
     * as ImageItem for uploadImage. Both are cleared on each result, so only the latest selection
     * is uploaded.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Null until the first successful memberinfo; the handlers for 店铺转让, 我的邀请, 共享门店 and tvCwhy
     * break early while it is null.
     */
    DataobjectBean userBean;

    /**
     * isqu stays null until the profile arrives, and both 申请区管 handlers return on null. The four
     * area fields are copied only when isqu is "1", so otherwise they keep earlier values.
     */
    private String isqu, quprovince, qucity, quarea, quendtime;
    private boolean isVip = false;
    /**
     * Filled by getcustomers; while null, 联系客服 and the ivXxz image change do nothing.
     */
    private String phone;
    private String daystate = "0";
    /**
     * Positions of 申请区管 and 生态期权 in menuBeans as built in initView, used by getapplyareastate and
     * showAd. For type "0" the list has 14 entries, with 申请区管 at 9 and 生态期权 at 12.
     */
    private int quIndex;
    private int daojuIndex;

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        // The registration is paired with the unregister in onDestroy; events arrive in onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_EDITINFO);
        // All these views share the single onClick below, which dispatches on the view id.
        llUserInfo.setOnClickListener(this);
        tvQd.setOnClickListener(this);
        llDt.setOnClickListener(this);
        llGz.setOnClickListener(this);
        llFs.setOnClickListener(this);
        tvCwhy.setOnClickListener(this);
        tvSqqd.setOnClickListener(this);
        llJrsk.setOnClickListener(this);
        llZhye.setOnClickListener(this);
        llJb.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llOrderLfs.setOnClickListener(this);
        llOrderMfd.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        ivXxz.setOnClickListener(this);
        tvDjdYh.setOnClickListener(this);
        llGrade.setOnClickListener(this);

        tvDfk.setOnClickListener(this);
        tvDqr.setOnClickListener(this);
        tvDpj.setOnClickListener(this);
        tvTk.setOnClickListener(this);
        tvDJd.setOnClickListener(this);

        tvDqrLfs.setOnClickListener(this);
        tvYwcLfs.setOnClickListener(this);
        tvDpjLfs.setOnClickListener(this);
        tvTkLfs.setOnClickListener(this);

        tvDjd.setOnClickListener(this);
        tvDqrMfd.setOnClickListener(this);
        tvYwcMfd.setOnClickListener(this);
        tvDpjMfd.setOnClickListener(this);
        tvTkMfd.setOnClickListener(this);

        // The main grid is four columns wide. Clicks dispatch on the label string of the entry
        // currently at that position, so after getapplyareastate inserts or removes items the
        // handler still acts on the right label. The case strings must match the MenuBean labels
        // character for character, for example "问题/反馈" here and "问题反馈" in the other menu.
        menuBeans = new ArrayList<>();
        menuAdapter = new MenuAdapter(getContext(), menuBeans);
        rvCygj.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCygj.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // A fresh Bundle is built on every click and filled only by the cases that pass
                // arguments.
                Bundle bundle = new Bundle();
                switch (menuBeans.get(pos).menu) {
                    case "商城":
                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                        startActivity(intent);
                        break;
                    case "仓库":
                        // Real-name gate: "2" opens CangKuFra directly; any other value, including
                        // the default "0" before the profile loads, shows a dialog whose button
                        // opens SmrzFra.
                        if (isauth.equals("2")) {
                            ActivitySwitcher.startFragment(getActivity(), CangKuFra.class);
                        } else {
                            new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                                }
                            }).show();
                        }
                        break;
                    case "申请区管":
                        // Before memberinfo succeeds isqu is null and the tap is ignored. With "1"
                        // the stored area and end time go to WdqdFra; otherwise the real-name gate
                        // decides between SqqdFra and SmrzFra.
                        if (isqu == null) return;
                        if (isqu.equals("1")) {
                            bundle.putString("province", quprovince);
                            bundle.putString("city", qucity);
                            bundle.putString("area", quarea);
                            bundle.putString("quendtime", quendtime);
                            ActivitySwitcher.startFragment(getActivity(), WdqdFra.class, bundle);
                        } else {
                            if (isauth.equals("2")) {
                                ActivitySwitcher.startFragment(getActivity(), SqqdFra.class);
                            } else {
                                new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                    @Override
                                    public void OnBottomClick() {
                                        ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                                    }
                                }).show();
                            }
                        }
                        break;
                    case "我的消息":
                        ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                        break;
                    case "我的收藏":
                        ActivitySwitcher.startFragment(getActivity(), UserCollectFra.class);
                        break;
                    case "我的客户":
                        // Serializes whatever userBean holds at tap time, which is null before the
                        // profile loads.
                        bundle.putSerializable("bean", userBean);
                        ActivitySwitcher.startFragment(getActivity(), WdtdFra2.class, bundle);
                        break;
                    case "动态管理":
                        ActivitySwitcher.startFragment(getActivity(), UserDtFra.class);
                        break;
                    case "我的美发店":
                        ActivitySwitcher.startFragment(getActivity(), UserShopFra.class);
                        break;
                    case "店铺转让":
                        // isZhuan "1" opens DpzrListFra; null or any other value opens DpzrFra
                        // with the argument type 1.
                        if (userBean == null) {
                            break;
                        }
                        if (userBean.isZhuan != null && userBean.isZhuan.equals("1")) {
                            ActivitySwitcher.startFragment(getActivity(), DpzrListFra.class);
                        } else {
                            bundle.putInt("type", 1);
                            ActivitySwitcher.startFragment(getActivity(), DpzrFra.class,bundle);
                        }

                        break;
                    case "店铺会员":
                        ActivitySwitcher.startFragment(getActivity(), DphyFra.class);
                        break;
                    case "我的美发师":
                        ActivitySwitcher.startFragment(getActivity(), WdmfsFra.class);
                        break;
                    case "应聘申请":
                        ActivitySwitcher.startFragment(getActivity(), ZpsqFra.class);
                        break;
                    case "入驻申请":
                        ActivitySwitcher.startFragment(getActivity(), LfsRzsqFra.class);
                        break;
                    case "入驻门店":
                        ActivitySwitcher.startFragment(getActivity(), RzmdFra.class);
                        break;
                    case "报名招聘":
                        ActivitySwitcher.startFragment(getActivity(), BmzpFra.class);
                        break;
                    case "我的求职":
                        ActivitySwitcher.startFragment(getActivity(), WdqzFra.class);
                        break;
                    case "预约管理":
                        ActivitySwitcher.startFragment(getActivity(), YyglFra.class);
                        break;
                    case "我的订单":
                        ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class);
                        break;
                    case "我的设置":
                        bundle.putSerializable("bean", userBean);
                        ActivitySwitcher.startFragment(getActivity(), SettingFra.class, bundle);
                        break;
                    case "服务管理":
                        ActivitySwitcher.startFragment(getActivity(), UserFwglFra.class);
                        break;
                    case "评价管理":
                        ActivitySwitcher.startFragment(getActivity(), UserPjglFra.class);
                        break;
                    case "解约申请":

                        // Branches on userType: "1" opens LfdJysqFra and "2" opens JysqFra; any
                        // other type opens nothing.
                        switch (userType) {
                            case "1":
                                ActivitySwitcher.startFragment(getActivity(), LfdJysqFra.class);
                                break;
                            case "2":
                                ActivitySwitcher.startFragment(getActivity(), JysqFra.class);
                                break;
                        }

                        break;
                    case "我的邀请":
                        if (userBean == null) {
                            break;
                        }
                        // Passes invitation code, nickname and icon from the loaded profile to
                        // UserInviteInfoFra.
                        bundle.putString("invitationcode", userBean.invitationcode);
                        bundle.putString("name", userBean.nickname);
                        bundle.putString("head", userBean.icon);
                        ActivitySwitcher.startFragment(getActivity(), UserInviteInfoFra.class, bundle);
                        break;
                    case "共享门店":
                        if (userBean == null) {
                            break;
                        }
                        // Passes only the shop type string to GxmdFra.
                        bundle.putString("shoptype", userBean.shoptype);
                        ActivitySwitcher.startFragment(getActivity(), GxmdFra.class, bundle);
                        break;
                    case "我的关注":
                        ActivitySwitcher.startFragment(getActivity(), UserAttendFra.class);
                        break;
                    case "我的成长":
                        ActivitySwitcher.startFragment(getActivity(), UserChengZhangFra.class);
                        break;
                    case "时间管理":
                        ActivitySwitcher.startFragment(getActivity(), SjglFra.class);
                        break;
                    case "聘请列表":
                        ActivitySwitcher.startFragment(getActivity(), PinQingFra.class);
                        break;
                    case "会员店铺":
                        ActivitySwitcher.startFragment(getActivity(), VipShopFra.class);
                        break;
                    case "联系客服":
                        // Works only once getcustomers has stored a phone. The notice is shown
                        // first, then XXPermissions asks for CALL_PHONE; a grant reaches
                        // pmsSuccess, which dials through TellUtil, and a denial only shows a
                        // toast.
                        if (phone != null) {
                            PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                            XXPermissions.with(getContext())
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            ToastUtil.show("权限已被拒绝，请手动获取");
                                        }
                                    });
                        }
                        break;
                    case "生态积分":
                        // Same real-name gate as 仓库; when it passes, the current userBean goes to
                        // StjfFra.
                        if (isauth.equals("2")) {
                            bundle.putSerializable("bean", userBean);
                            ActivitySwitcher.startFragment(getActivity(), StjfFra.class, bundle);
                        } else {
                            new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                                }
                            }).show();
                        }
                        break;
                    case "问题/反馈":
                        ActivitySwitcher.startFragment(getActivity(), FeedBackFra.class);
                        break;
                    case "任务中心":
                        // Same gate, but RwzxAct is an Activity, so ActivitySwitcher.start is used
                        // instead of startFragment.
                        if (isauth.equals("2")) {
                            ActivitySwitcher.start(getActivity(), RwzxAct.class);
                        } else {
                            new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                                @Override
                                public void OnBottomClick() {
                                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                                }
                            }).show();
                        }
                        break;
                    case "招聘":
                        ActivitySwitcher.startFragment(getActivity(), ZhaoPinFra.class);
                        break;
                    case "生态期权":
                        ActivitySwitcher.startFragment(getActivity(), MyAdBaoFra.class);
                        break;
                }
            }
        });


        // The secondary grid is also four columns. Entries are added to otherMenuBeans only for
        // userType "1" and "2", so for type "0" it stays empty.
        otherMenuBeans = new ArrayList<>();
        otherMenuAdapter = new MenuAdapter(getContext(), otherMenuBeans);
        rvQtgj.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvQtgj.setAdapter(otherMenuAdapter);
        otherMenuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle = new Bundle();
                switch (otherMenuBeans.get(pos).menu) {
                    case "联系客服":
                        // Same phone and permission flow as the 联系客服 case in the main menu.
                        if (phone != null) {
                            PermissionNoticeUtil.show(getActivity(), Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));
                            XXPermissions.with(getContext())
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            pmsSuccess();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            ToastUtil.show("权限已被拒绝，请手动获取");
                                        }
                                    });
                        }
                        break;
                    case "问题反馈":
                        ActivitySwitcher.startFragment(getActivity(), FeedBackFra.class);
                        break;
                    case "我的设置":
                        // Unlike the main menu's 我的设置, this one opens SettingFra with no bundle.
                        ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                        break;
                    case "我的邀请":
                        if (userBean == null) {
                            break;
                        }
                        bundle.putString("invitationcode", userBean.invitationcode);
                        bundle.putString("name", userBean.nickname);
                        bundle.putString("head", userBean.icon);
                        ActivitySwitcher.startFragment(getActivity(), UserInviteInfoFra.class, bundle);
                        break;
                }
            }
        });

        // userType picks the type label, row visibility and the menu contents. The quIndex and
        // daojuIndex values set in each branch must equal the positions of 申请区管 and 生态期权 in the
        // list that branch builds, so adding or reordering entries requires updating them.
        switch (userType) {
            case "0"://普通用户
                tvUserType.setText("用户");
                llOther.setVisibility(View.GONE);
                llTop.setVisibility(View.INVISIBLE);
                // Counting the adds below: 我的消息 is 0, 申请区管 is 9, 生态期权 is 12 and 我的设置 is 13.
                quIndex = 9;
                daojuIndex = 12;
                menuBeans.add(new MenuBean("我的消息", R.drawable.ic_wdxx_mine_0));
                menuBeans.add(new MenuBean("我的收藏", R.drawable.ic_wdsc_mine_0));
                menuBeans.add(new MenuBean("我的客户", R.drawable.ic_wdtd_mine));
                menuBeans.add(new MenuBean("我的关注", R.drawable.ic_wdgz_mine));
                menuBeans.add(new MenuBean("问题/反馈", R.drawable.ic_wt_mine));
                menuBeans.add(new MenuBean("联系客服", R.drawable.ic_lxkf_mine));
                menuBeans.add(new MenuBean("我的邀请", R.drawable.ic_wdyq_mine));
                menuBeans.add(new MenuBean("会员店铺", R.drawable.ic_hydp_mine_0));
                menuBeans.add(new MenuBean("任务中心", R.drawable.ic_rwzx_mine));
                menuBeans.add(new MenuBean("申请区管", R.drawable.ic_sqqg_mine));
                menuBeans.add(new MenuBean("生态积分", R.drawable.ic_stjf_mine));
                menuBeans.add(new MenuBean("仓库", R.drawable.ic_ck_mine));
                menuBeans.add(new MenuBean("生态期权", R.mipmap.bg_ad));
                menuBeans.add(new MenuBean("我的设置", R.drawable.ic_wdsz_mine));
                break;

            case "1"://理发师
                tvUserType.setText("匠人");
                tvTechnical.setVisibility(View.VISIBLE);
                tvId.setVisibility(View.GONE);
                llTop.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
                llOrderLfs.setVisibility(View.VISIBLE);
                // Seventeen entries: 申请区管 lands at 13 and 生态期权 at 16, the last position.
                quIndex = 13;
                daojuIndex = 16;
                menuBeans.add(new MenuBean("时间管理", R.drawable.ic_sjgl_mine));
                menuBeans.add(new MenuBean("服务管理", R.drawable.ic_fwgl_mine));
                menuBeans.add(new MenuBean("动态管理", R.drawable.ic_fbdt_mine));
                menuBeans.add(new MenuBean("评价管理", R.drawable.ic_pjgl_mine));
                menuBeans.add(new MenuBean("我的美发店", R.drawable.ic_rzmd_mine));
                menuBeans.add(new MenuBean("我的客户", R.drawable.ic_wdkh_mine));
                menuBeans.add(new MenuBean("我的收藏", R.drawable.ic_wdsc_mine));
                menuBeans.add(new MenuBean("我的消息", R.drawable.ic_wdxx_mine));
                menuBeans.add(new MenuBean("入驻门店", R.drawable.ic_rzmd_mine));
                menuBeans.add(new MenuBean("报名招聘", R.drawable.ic_bmzp_mine));
                menuBeans.add(new MenuBean("我的求职", R.drawable.ic_wdqz_mine));
                menuBeans.add(new MenuBean("预约管理", R.mipmap.ic_yygl));
                menuBeans.add(new MenuBean("任务中心", R.drawable.ic_rwzx_mine));
                menuBeans.add(new MenuBean("申请区管", R.drawable.ic_sqqg_mine));
                menuBeans.add(new MenuBean("生态积分", R.drawable.ic_stjf_mine));
                menuBeans.add(new MenuBean("仓库", R.drawable.ic_ck_mine));
                menuBeans.add(new MenuBean("生态期权", R.mipmap.bg_ad));

                otherMenuBeans.add(new MenuBean("问题反馈", R.drawable.ic_wdfk_mine));
                otherMenuBeans.add(new MenuBean("联系客服", R.drawable.customerservice_fill));
                otherMenuBeans.add(new MenuBean("我的邀请", R.drawable.ic_yqrz_mine));
                otherMenuBeans.add(new MenuBean("我的设置", R.drawable.ic_wdsz_mine));
                break;

            case "2"://理发店
                tvUserType.setText("沙龙");
                llTop.setVisibility(View.VISIBLE);
                llDt.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.GONE);
                llOrderMfd.setVisibility(View.VISIBLE);
                // Eighteen entries: 申请区管 lands at 14 and 生态期权 at 17, the last position.
                quIndex = 14;
                daojuIndex = 17;
                menuBeans.add(new MenuBean("时间管理", R.drawable.ic_sjgl_mine));
                menuBeans.add(new MenuBean("共享门店", R.drawable.ic_gxmd_mine));
                menuBeans.add(new MenuBean("店铺会员", R.drawable.ic_hydp_mine));
                menuBeans.add(new MenuBean("评价管理", R.drawable.ic_pjgl_mine));
                menuBeans.add(new MenuBean("我的美发师", R.drawable.ic_wdmfs_mine));
                menuBeans.add(new MenuBean("我的客户", R.drawable.ic_wdkh_mine));
                menuBeans.add(new MenuBean("我的收藏", R.drawable.ic_wdsc_mine));
                menuBeans.add(new MenuBean("我的消息", R.drawable.ic_wdxx_mine));
                menuBeans.add(new MenuBean("入驻申请", R.drawable.ic_rzsq_mine));
                menuBeans.add(new MenuBean("应聘申请", R.drawable.ic_ypsq_mine));
                menuBeans.add(new MenuBean("聘请列表", R.drawable.ic_pqlb_mine));
                menuBeans.add(new MenuBean("招聘", R.drawable.ic_zp_mine));
                menuBeans.add(new MenuBean("店铺转让", R.drawable.ic_dpzr_mine));
                menuBeans.add(new MenuBean("任务中心", R.drawable.ic_rwzx_mine));
                menuBeans.add(new MenuBean("申请区管", R.drawable.ic_sqqg_mine));
                menuBeans.add(new MenuBean("生态积分", R.drawable.ic_stjf_mine));
                menuBeans.add(new MenuBean("仓库", R.drawable.ic_ck_mine));
                menuBeans.add(new MenuBean("生态期权", R.mipmap.bg_ad));

                otherMenuBeans.add(new MenuBean("问题反馈", R.drawable.ic_wtfk_mine));
                otherMenuBeans.add(new MenuBean("联系客服", R.drawable.customerservice_fill));
                otherMenuBeans.add(new MenuBean("我的邀请", R.drawable.ic_yqrz_mine));
                otherMenuBeans.add(new MenuBean("我的设置", R.drawable.ic_wdsz_mine));
                break;
        }
        // A single full refresh once both lists are filled.
        menuAdapter.notifyDataSetChanged();
        otherMenuAdapter.notifyDataSetChanged();
        // Fetched once per initView; phone then persists across resumes.
        getcustomers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // infoUrl is replaced only when userId is non-empty; otherwise it keeps its previous
        // value, which is null on the first resume.
        if (!StringUtil.isEmpty(userId)) {
            switch (userType) {
                case "0":
                    infoUrl = Url.memberinfo;
                    break;
                case "1":
                    infoUrl = Url.barberinfo;
                    break;
                case "2":
                    infoUrl = Url.shopsinfo;
                    break;
            }
        }
        // The two requests run independently and their responses can arrive in either order.
        // memberinfo writes counts only at positions below quIndex, so a concurrent insert or
        // removal by getapplyareastate does not shift them.
        memberinfo();
        getapplyareastate();
    }

    private void memberinfo() {
        // onFailure and onError are empty, so a failed load leaves the previous values on screen.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), infoUrl, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Everything below runs only for a non-null dataobject, which also becomes the new
                // userBean.
                if (resultBean.dataobject != null) {
                    userBean = resultBean.dataobject;
                    llGrade.setVisibility(View.VISIBLE);
                    // Grades "1" to "4" set label, icon, color and the pulse animation. Any other
                    // value leaves the previous grade display in place, while llGrade is still
                    // made visible.
                    switch (userBean.grade) {
                        case "1":
                            showAnimation();
                            tvGrade.setText("黄金");
                            ivGrade.setImageResource(R.mipmap.ic_huangjin);
                            tvGrade.setTextColor(getResources().getColor(R.color.color_huangjin));
                            break;
                        case "2":
                            showAnimation();
                            tvGrade.setText("铂金");
                            ivGrade.setImageResource(R.mipmap.ic_bojin);
                            tvGrade.setTextColor(getResources().getColor(R.color.color_bj));
                            break;
                        case "3":
                            showAnimation();
                            tvGrade.setText("黑金");
                            ivGrade.setImageResource(R.mipmap.ic_heijin);
                            tvGrade.setTextColor(getResources().getColor(R.color.color_hj));
                            break;
                        case "4":
                            showAnimation();
                            tvGrade.setText("钻石");
                            ivGrade.setImageResource(R.mipmap.ic_zuanshi);
                            tvGrade.setTextColor(getResources().getColor(R.color.color_zs));
                            break;
                    }
                    // Copies payment password, points, icon and name into static AppConsts fields.
                    // scoresgrade is copied only when non-null, so a null keeps the earlier value.
                    AppConsts.PayPsw = userBean.paypassword;
                    AppConsts.integrals = userBean.integrals;
                    tvTuiShou.setVisibility(userBean.tuishou.equals("1") ? View.VISIBLE : View.GONE);
                    if (userBean.scoresgrade != null) {
                        AppConsts.scoresgrade = userBean.scoresgrade;
                    }
                    tvnickname.setText(userBean.nickname);
                    // isVip and the "VIP" text are set only for "1" and nothing here resets them,
                    // so they stay set for the fragment's life.
                    if (userBean.ishui.equals("1")) {
                        isVip = true;
                        tvCwhy.setText("VIP");
                    }
                    PicassoUtil.setImag(getContext(), userBean.icon, ivicon);
                    // The header image is replaced only for a non-empty path; otherwise ivXxz
                    // keeps its current picture.
                    if (!StringUtil.isEmpty(userBean.image)) {
                        PicassoUtil.setImag(getContext(), userBean.image, ivXxz);
                    }
                    AppConsts.userIcon = userBean.icon;
                    AppConsts.userName = userBean.nickname;

                    // City and area are published only for shop accounts, userType "2".
                    if (userType.equals("2")) {
                        AppConsts.userCity = userBean.city;
                        AppConsts.userArea = userBean.area;
                    }
                    if (userBean.technical != null) {
                        tvTechnical.setText(userBean.technical);
                    }
                    tvdaymoney.setText(userBean.daymoney);
                    tvbalance.setText(userBean.balance);
                    tvintegrals.setText(userBean.points);

                    // The prefix "邀请码:" is four characters, which the tvCopy handler strips with
                    // substring(4).
                    tvinvitationcode.setText("邀请码:" + userBean.invitationcode);
                    tvId.setText("ID:" + userBean.uid);

                    // Overwrites the two gate values used by the menu and onClick handlers.
                    isauth = userBean.isauth;
                    isqu = userBean.isqu;
                    if (isqu.equals("1")) {
                        quprovince = userBean.quprovince;
                        qucity = userBean.qucity;
                        quarea = userBean.quarea;
                        quendtime = userBean.quendtime;
                        ivQu.setVisibility(View.VISIBLE);
                        tvSqqd.setText(quarea);
                    } else {
                        ivQu.setVisibility(View.GONE);
                    }

                    if (userBean.dynamicnum != null) {
                        tvdynamicnum.setText(userBean.dynamicnum);
                    }
                    if (userBean.follownum != null) {
                        tvfollownum.setText(userBean.follownum);
                    }
                    if (userBean.fansnum != null) {
                        tvfansnum.setText(userBean.fansnum);
                    }
                    // Each badge shows its count when the field is non-null and not "0", and is
                    // otherwise INVISIBLE, keeping its space. Example: daifukuannum "3" shows "3";
                    // "0" or null hides the badge.
                    switch (userType) {
                        case "0":
                            if (userBean.daifukuannum != null && !userBean.daifukuannum.equals("0")) {
                                tvdaifukuannum.setVisibility(View.VISIBLE);
                                tvdaifukuannum.setText(userBean.daifukuannum);
                            } else {
                                tvdaifukuannum.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daiquerennum != null && !userBean.daiquerennum.equals("0")) {
                                tvdaiquerennum.setVisibility(View.VISIBLE);
                                tvdaiquerennum.setText(userBean.daiquerennum);
                            } else {
                                tvdaiquerennum.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daipingjianum != null && !userBean.daipingjianum.equals("0")) {
                                tvdaipingjianum.setVisibility(View.VISIBLE);
                                tvdaipingjianum.setText(userBean.daipingjianum);
                            } else {
                                tvdaipingjianum.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daijiedannum != null && !userBean.daijiedannum.equals("0")) {
                                tvdaijiedannumYh.setVisibility(View.VISIBLE);
                                tvdaijiedannumYh.setText(userBean.daijiedannum);
                            } else {
                                tvdaijiedannumYh.setVisibility(View.INVISIBLE);
                            }

                            break;
                        case "1":
                            if (userBean.daijiedannum != null && !userBean.daijiedannum.equals("0")) {
                                tvdaijiedannum.setVisibility(View.VISIBLE);
                                tvdaijiedannum.setText(userBean.daijiedannum);
                            } else {
                                tvdaijiedannum.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daiquerennum != null && !userBean.daiquerennum.equals("0")) {
                                tvdaiquerennumLfs.setVisibility(View.VISIBLE);
                                tvdaiquerennumLfs.setText(userBean.daiquerennum);
                            } else {
                                tvdaiquerennumLfs.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daipingjianum != null && !userBean.daipingjianum.equals("0")) {
                                tvdaipingjianumLfs.setVisibility(View.VISIBLE);
                                tvdaipingjianumLfs.setText(userBean.daipingjianum);
                            } else {
                                tvdaipingjianumLfs.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case "2":
                            if (userBean.daijiedannum != null && !userBean.daijiedannum.equals("0")) {
                                tvdaijiedannumMfd.setVisibility(View.VISIBLE);
                                tvdaijiedannumMfd.setText(userBean.daijiedannum);
                            } else {
                                tvdaijiedannumMfd.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daiquerennum != null && !userBean.daiquerennum.equals("0")) {
                                tvdaiquerennumMfd.setVisibility(View.VISIBLE);
                                tvdaiquerennumMfd.setText(userBean.daiquerennum);
                            } else {
                                tvdaiquerennumMfd.setVisibility(View.INVISIBLE);
                            }

                            if (userBean.daipingjianum != null && !userBean.daipingjianum.equals("0")) {
                                tvdaipingjianumMfd.setVisibility(View.VISIBLE);
                                tvdaipingjianumMfd.setText(userBean.daipingjianum);
                            } else {
                                tvdaipingjianumMfd.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    // Writes counts at fixed positions. Type "2" fills 8, 9 and 10 (入驻申请, 应聘申请,
                    // 聘请列表 as built) and 2 (店铺会员); type "1" fills position 10; type "0" writes
                    // none. All are below quIndex, so getapplyareastate edits never move them.
                    switch (userType) {
                        case "1":
                            menuBeans.get(10).num = userBean.pinqingnum;
                            break;
                        case "2":
                            menuBeans.get(8).num = userBean.ruzhunum;
                            menuBeans.get(9).num = userBean.zhaopinnum;
                            menuBeans.get(10).num = userBean.pinqingnum;
                            menuBeans.get(2).num = userBean.membernum;
                            break;
                    }
                    // Redraws the main grid so the new num badges appear.
                    menuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void showAnimation() {
        // The scale_up animation replays backwards on each repeat; REVERSE has an effect only if
        // the animation resource sets a non-zero repeat count.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_up);
        animation.setRepeatMode(Animation.REVERSE);
        ivGrade.startAnimation(animation);
    }

    /**
     * 获取客服电话
     */
    private void getcustomers() {
        // Posts an empty map. phone changes only on a success with a non-null dataobject, so
        // failures leave it null and 联系客服 stays inert.
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getcustomers, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    phone = resultBean.dataobject.phone;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click, filled only by the cases that pass arguments.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llUserInfo://个人信息
                // Opens the profile editor that matches userType; any other type opens nothing.
                switch (userType) {
                    case "0":
                        ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                        break;
                    case "1":
                        ActivitySwitcher.startFragment(getActivity(), UserInfoLfsFra.class);
                        break;
                    case "2":
                        ActivitySwitcher.startFragment(getActivity(), UserInfoMfdFra.class);
                        break;
                }
                break;
            case R.id.flMessage://消息
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
            case R.id.llZhye://余额
                // Passes the balance text as currently displayed, which is the layout's initial
                // text before the profile loads, together with isqu, which may be null.
                bundle.putString("balance", tvbalance.getText().toString());
                bundle.putString("isqu", isqu);
                ActivitySwitcher.startFragment(getActivity(), ZhyeFra.class, bundle);
                break;
            case R.id.llJrsk://今日收款
                // Passes today's amount as displayed in tvdaymoney.
                bundle.putString("daymoney", tvdaymoney.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), JrskFra.class, bundle);
                break;

            case R.id.llJb://积分
                ActivitySwitcher.startFragment(getActivity(), JiFenFra.class);
                break;
            case R.id.llOrder://订单
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class);
                break;
            case R.id.llOrderMfd:
            case R.id.llOrderLfs:
                // Types "1" and "2" share MfsOrderFra without a tab position.
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class);
                break;

            case R.id.tvCopy://复制
                // Copies the invitation code without its four-character prefix. This needs the
                // text to have been set by memberinfo; a text shorter than four characters makes
                // substring(4) throw StringIndexOutOfBoundsException.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvinvitationcode.getText().toString().substring(4)));
                ToastUtil.show("复制成功！");
                break;

            case R.id.tvDfk://待付款
                // OrderFra tab positions used here are 1, 2 (tvDjdYh), 3, 4 and 5.
                bundle.putInt("position", 1);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class,bundle);
                break;

            case R.id.tvDqr://待确认
                bundle.putInt("position", 3);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class,bundle);
                break;

            case R.id.tvDpj://待评价
                bundle.putInt("position", 4);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class,bundle);
                break;

            case R.id.tvTk://退款
                bundle.putInt("position", 5);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class,bundle);
                break;

            case R.id.tvDjd://待接单
            case R.id.tvDJd:
                // MfsOrderFra tab positions: 1 for pending acceptance, 2 confirm, 3 review, 4
                // refund and 5 completed, all shared by the Lfs and Mfd rows.
                bundle.putInt("position", 1);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class,bundle);
                break;
            case R.id.tvDjdYh://待接单
                bundle.putInt("position", 2);
                ActivitySwitcher.startFragment(getActivity(), OrderFra.class,bundle);
                break;
            case R.id.tvDqrLfs://待确认
            case R.id.tvDqrMfd:
                bundle.putInt("position", 2);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class,bundle);
                break;
            case R.id.tvYwcLfs://已完成
            case R.id.tvYwcMfd:
                bundle.putInt("position", 5);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class,bundle);
                break;
            case R.id.tvDpjLfs://待评价
            case R.id.tvDpjMfd:
                bundle.putInt("position", 3);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class,bundle);
                break;
            case R.id.tvTkLfs://退款
            case R.id.tvTkMfd:
                bundle.putInt("position", 4);
                ActivitySwitcher.startFragment(getActivity(), MfsOrderFra.class,bundle);
                break;

            case R.id.llDt://动态
                ActivitySwitcher.startFragment(getActivity(), UserDtFra.class);
                break;
            case R.id.llGz://关注
                ActivitySwitcher.startFragment(getActivity(), UserAttendFra.class);
                break;
            case R.id.llFs://粉丝
                ActivitySwitcher.startFragment(getActivity(), UserFansFra.class);
                break;
            case R.id.tvCwhy://畅玩会员
                // Needs the loaded profile because it passes userBean.endtime to VipFra.
                if (userBean == null) {
                    break;
                }
                bundle.putString("endTime", userBean.endtime);
                ActivitySwitcher.startFragment(getActivity(), VipFra.class, bundle);
                break;

            case R.id.tvQd://签到
                ActivitySwitcher.start(getActivity(), SignInAct.class);
                break;
            case R.id.tvSqqd://申请区管
                // Same flow as the 申请区管 menu case: ignored while isqu is null, WdqdFra for "1",
                // otherwise the real-name gate.
                if (isqu == null) return;
                if (isqu.equals("1")) {
                    bundle.putString("province", quprovince);
                    bundle.putString("city", qucity);
                    bundle.putString("area", quarea);
                    bundle.putString("quendtime", quendtime);
                    ActivitySwitcher.startFragment(getActivity(), WdqdFra.class, bundle);
                } else {
                    if (isauth.equals("2")) {
                        ActivitySwitcher.startFragment(getActivity(), SqqdFra.class);
                    } else {
                        new HintDialog(getContext(), "请先进行实名认证~", "温馨提示", "确定", true).setOnButtonClickListener(new HintDialog.OnButtonClick() {
                            @Override
                            public void OnBottomClick() {
                                ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                            }
                        }).show();
                    }
                }
                break;

            case R.id.llGrade://成长等级
                ActivitySwitcher.startFragment(getActivity(), UserChengZhangFra.class);
                break;

            case R.id.ivXxz://更换图片
                // The picker opens only after getcustomers has stored a phone; before that, taps
                // on ivXxz do nothing.
                if (phone != null) {
                    pmsImgSuccess();
                }
                break;
        }
    }

    public void pmsImgSuccess() {
        // Passes this fragment and REQUEST_IMAGE, matching the check in onActivityResult that then
        // starts the upload.
        PicassoUtil.PictureSelector(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Other request codes and cancelled picks leave both path lists untouched.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            //结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(result);

            // Collects getCutPath for each selected item, the cropped file's path from the picture
            // library.
            for (int i = 0; i < selectList.size(); i++) {
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            imagsPath.clear();
            for (String path : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(path);
                sb.append(path);
                sb.append("\n");
                imagsPath.add(imageItem);
            }
            // Runs only after imagsPath has been rebuilt from this selection.
            uploadImage();
        }
    }

    private void uploadImage() {
        // listPath feeds Luban; lubanPath is filled by the worker thread and read later on the
        // main thread.
        List<String> listPath = new ArrayList<>();
        List<File> lubanPath = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            listPath.add(imagsPath.get(i).getThumbnailPath());
        }
        // The context is read on the calling thread and captured for use by the worker thread.
        Context context = getContext();
        new Thread(() -> {
        try {
            // Luban's get() compresses synchronously on the calling thread, so it runs on a worker
            // thread here. If it throws, lubanPath stays empty and the request is still sent, only
            // without a "file" part.
            lubanPath.addAll(Luban.with(context).load(listPath).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posting through ivXxz moves the request build and network call back to the main thread
        // after compression finishes.
        ivXxz.post(() -> {
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(lubanPath)) {
            map.put("file", lubanPath);
        }
        // On success the server's datastr path is passed to updateUserInfo; a null datastr ends
        // the flow silently.
        mOkHttpHelper.post_file(getContext(), Url.uploadoneFile, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.datastr != null) {
                    updateUserInfo(result.datastr);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
        });
        }).start();
    }

    private void updateUserInfo(String path) {
        // Defaults to the member endpoint, and types "1" and "2" switch to the barber or shop edit
        // endpoints.
        String url = Url.editmemberInfo;
        switch (userType) {
            case "0":
                url = Url.editmemberInfo;
                break;
            case "1":
                url = Url.editbarberInfo;
                break;
            case "2":
                url = Url.editshopsInfo;
                break;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("image", path);
        // A successful edit reloads the profile, and memberinfo then redraws ivXxz from the new
        // userBean.image.
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                memberinfo();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EVT_EDITINFO registration made in initView so a destroyed fragment gets no
        // more events.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);
    }

    public void pmsSuccess() {
        // Dials the stored customer-service number; it is reached only after the phone non-null
        // checks.
        TellUtil.tell(getContext(), phone);
    }

    // 回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it rerun the @AfterPermissionGranted method whose
        // code matches, 1003 or 1004, once every permission in that request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Code 1004 covers storage read/write and camera. When all are held it opens the picker;
     * otherwise it requests them, and the annotation reruns this method after a full grant.
     */
    @AfterPermissionGranted(1004)
    private void requiresImgPermission() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // 判断是否有权限
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // 有权限，做相应处理
            pmsImgSuccess();
        } else {
            // 没有权限，申请权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title), 1004, perms);
        }
    }

    /**
     * Code 1003 covers CALL_PHONE only; with the permission held it dials through pmsSuccess,
     * otherwise it requests it.
     */
    @AfterPermissionGranted(1003)
    private void requiresPermission() {
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        // 判断是否有权限
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // 有权限，做相应处理
            pmsSuccess();
        } else {
            // 没有权限，申请权限
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title), 1003, perms);
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // The base class handles the event first; this override only adds the EVT_EDITINFO case.
        super.onEvent(event);
        switch (event.type) {
            case EVT_EDITINFO:
                // Re-reads the uid stored under "uid", empty if absent, before reloading. infoUrl
                // is not recomputed here, so the endpoint picked at the last onResume is used.
                userId = SharePrefUtil.getString(getContext(), "uid", "");
                memberinfo();
                break;
        }
    }

    private void getapplyareastate() {
        // Sends uid and userType. requireContext throws IllegalStateException if the fragment is
        // no longer attached when this runs.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(requireContext(), Url.getapplyareastate, map, new SpotsCallBack<ProfitBean>(requireContext()) {
            @Override
            public void onSuccess(Response response, ProfitBean result) {
                // applyAreaState "1" keeps 申请区管 in the menu and any other value removes it;
                // adpackageState "1" separately keeps or removes 生态期权.
                if (TextUtils.equals("1", result.applyAreaState)) {
                    // The label check makes repeated onResume calls idempotent: the entry is
                    // inserted only when it is absent, so it never appears twice.
                    if (!TextUtils.equals("申请区管", menuBeans.get(quIndex).menu)) {
                        menuBeans.add(quIndex, new MenuBean("申请区管", R.drawable.ic_sqqg_mine));
                        menuAdapter.notifyDataSetChanged();
                    }
                    // With 申请区管 present, 生态期权 belongs at daojuIndex, for example 12 for type "0".
                    showAd(TextUtils.equals("1", result.adpackageState), daojuIndex);
                } else {
                    // The removal is likewise guarded by the label, so a second call does nothing.
                    if (TextUtils.equals("申请区管", menuBeans.get(quIndex).menu)) {
                        menuBeans.remove(quIndex);
                        menuAdapter.notifyDataSetChanged();
                    }
                    // Removing 申请区管 shifts later entries left by one, so 生态期权 is now at daojuIndex
                    // - 1. Example for type "0": 14 entries, index 9 removed, 13 left, and 生态期权
                    // now sits at 11.
                    showAd(TextUtils.equals("1", result.adpackageState), daojuIndex - 1);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Ensures the 生态期权 entry is present at index when isShow is true, or absent from it when
     * false, checking the label first so repeat calls change nothing.
     */
    private void showAd(boolean isShow, int index) {
        if (isShow) {
            // index equal to the size means the entry belongs at the end, so it is appended.
            // Example for type "0" with 申请区管 present and the ad earlier removed: 我的设置 sits at 12,
            // the label test fails and 生态期权 is inserted at 12.
            if (index >= menuBeans.size() || !TextUtils.equals("生态期权", menuBeans.get(index).menu)) {
                menuBeans.add(index, new MenuBean("生态期权", R.drawable.ic_ck_mine));
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            // Removes only when the entry at index really carries that label, so a list that is
            // already short or rearranged is left alone.
            if (index < menuBeans.size() && TextUtils.equals("生态期权", menuBeans.get(index).menu)) {
                menuBeans.remove(index);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

}
