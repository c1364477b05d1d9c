/*
 * Shows the user's invitation card: name, avatar, invitation code, and a QR code of the share
 * address ending in that code. initView picks the profile endpoint from userType and fetches it
 * once. The share button opens ShareFra as a dialog. A long press on the QR frame saves an image
 * of the whole card to the gallery.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.RQcode;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.widget.ViewToImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class UserInviteInfoFra extends TitleFragment {


    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.flEwm)
    FrameLayout flEwm;
    Unbinder unbinder;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llBg)
    LinearLayout llBg;

    private String infoUrl;

    private Bitmap viewBitmap;

    private ShareAction mShareAction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_invite, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // A userType other than "0", "1" or "2" leaves infoUrl null when memberinfo posts.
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
        memberinfo();
        // 初始化ShareAction
        mShareAction = new ShareAction(getActivity());
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareFra().show(getFragmentManager(), "Menu");
            }
        });
        flEwm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Renders llBg rather than flEwm, so the saved image covers the whole card; the
                // success toast does not depend on the save's result. Returning false leaves the
                // long click unconsumed.
                ViewToImageView.saveImageToGallery(getContext(), getViewBitmap());
                ToastUtil.show("保存相册成功！");
                return false;
            }
        });
    }

    private void memberinfo() {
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
            public void onSuccess(Response response, ResultBean userInfo) {
                // A null dataobject leaves the views as the layout set them.
                if (userInfo.dataobject != null) {
                    DataobjectBean d = userInfo.dataobject;
                    String invitationcode = d.invitationcode;
                    String name = d.nickname;
                    String icon = d.icon;
                    // A null code still reaches this line and shows 邀请码：null.
                    tvCode.setText("邀请码：" + invitationcode);
                    tvName.setText(name);
                    PicassoUtil.setImag(mContext, icon, ivHead);
                    // The QR content is AppConsts.SHAREURL followed by the code, and it is built
                    // only for a non-null code.
                    if (invitationcode != null) {
                        ivCode.setImageBitmap(RQcode.getRQcode(AppConsts.SHAREURL + invitationcode));
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Draws llBg into a new bitmap on each call and keeps the latest one in viewBitmap.
     */
    private Bitmap getViewBitmap() {
        viewBitmap = ViewToImageView.createViewBitmap(llBg);
        return viewBitmap;
    }


    @Override
    public String getTitleName() {
        return "邀请";
    }
}
