/*
 * Bottom share sheet offering three targets: WeChat, WeChat Moments and QQ. A tap builds a web
 * link with title, thumbnail and URL, starts the share with the platform's ShareAction, and
 * dismisses at once. The result callbacks only show a toast. Before show, a caller may set a URL
 * with setShareUrl. When none is set, the link is AppConsts.SHAREURL followed directly by
 * AppConsts.invitationcode.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享底部弹框：把链接分享到微信、朋友圈或 QQ。未设置链接时分享带邀请码的下载邀请页
 * （AppConsts.SHAREURL + 邀请码）；缩略图为各页面设置的 AppConsts.SHAREIMAGE，没有时用应用图标。
 */
public class ShareFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Unbinder unbinder;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Null or empty means the invitation-link fallback is used.
     */
    private String shareUrl;

    public ShareFra setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the width comes from onResume.
        unbinder = ButterKnife.bind(this, frView = inflater.inflate(R.layout.fra_share_menu, null));
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        // Stretches the sheet to full screen width at the bottom; this runs on every resume.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wl);
    }

    /**
     * Reads shareUrl and the AppConsts values at tap time, so changes made before the tap take
     * effect.
     */
    private void share(SHARE_MEDIA platform) {
        // There is no separator in the fallback: the invitation code is appended directly to
        // SHAREURL.
        UMWeb web = new UMWeb(StringUtil.isEmpty(shareUrl) ? AppConsts.SHAREURL + AppConsts.invitationcode : shareUrl);
        web.setTitle(getString(R.string.app_name));
        // Falls back to the bundled launcher icon only when SHAREIMAGE is null or empty.
        web.setThumb(StringUtil.isEmpty(AppConsts.SHAREIMAGE) ? new UMImage(getActivity(), R.mipmap.ic_logo) : new UMImage(getActivity(), AppConsts.SHAREIMAGE));
        // Of the four callbacks, only result, error and cancel show a toast; start does nothing.
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show("分享取消");
            }
        }).share();
        // Dismisses right after share() returns, before any result callback arrives.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each of the three platform rows calls share with its own SHARE_MEDIA value; cancel only
        // closes the sheet.
        switch (v.getId()) {
            case R.id.llWx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.llPyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.llQQ:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
