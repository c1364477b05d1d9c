/*
 * Shows one résumé identified by the "bid" argument and, for users whose userType is "2", a
 * hire/cancel-hire button. barberresume fills in the profile, the experience rows and the image
 * and video previews. jobwantedemploystate sets the button from the apply state and stores the
 * jmid that canceljobwantedemploy later sends. A successful hire runs that state query again. In
 * onClick, the button's current text decides whether a tap hires or asks to cancel. The network
 * callbacks check view fields for null because onDestroyView unbinds them, which sets the bound
 * views to null.
 */
package com.dorrivik.jiujian.ui.fragment.samecity;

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

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ExperienceListBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class JLDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    Unbinder unbinder;
    @BindView(R.id.ivicon)
    CircleImageView ivicon;

    @BindView(R.id.tvname)
    TextView tvname;

    @BindView(R.id.tvphone)
    TextView tvphone;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.tvaddress)
    TextView tvaddress;

    @BindView(R.id.tvtechnical)
    TextView tvtechnical;

    @BindView(R.id.tvEducation)
    TextView tvEducation;

    List<DataListBean> listBeans;

    @BindView(R.id.llExperience)
    LinearLayout llExperience;

    @BindView(R.id.ivPic)
    ImageView ivPic;

    @BindView(R.id.tvImageNum)
    TextView tvImageNum;

    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    @BindView(R.id.tvVideoNum)
    TextView tvVideoNum;

    @BindView(R.id.tvJl)
    TextView tvJl;

    @BindView(R.id.tvPq)
    TextView tvPq;

    @BindView(R.id.tvworkarea)
    TextView tvworkarea;

    @BindView(R.id.flImage)
    FrameLayout flImage;

    @BindView(R.id.flVideo)
    FrameLayout flVideo;

    /**
     * bid is sent with the résumé request and passed on to the works screen and to the chat; jid
     * is sent with the hire and state requests.
     */
    private String bid;
    private String jid;
    /**
     * Avatar URL kept from the résumé response for starting the chat; it stays null until that
     * response arrives.
     */
    private String icon;
    private String salary;
    private String technical;
    /**
     * Id returned by the state query and sent when cancelling; it stays null until the state query
     * succeeds.
     */
    private String jmid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jd_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        bid = getArguments().getString("bid");
        jid = getArguments().getString("jid");
        technical = getArguments().getString("technical");
        salary = getArguments().getString("salary");

        // The argument values let technical and salary show before the résumé loads. The résumé
        // response overwrites them when its own technical value is non-empty, with three spaces
        // between the two values.
        if (!StringUtil.isEmpty(technical))
            tvtechnical.setText(technical + "   " + salary);

        barberresume();
        // Only userType "2" sees the hire button and triggers the state query. For other users
        // tvPq stays hidden, though its click listener is still set.
        if (userType.equals("2")) {
            tvPq.setVisibility(View.VISIBLE);
            jobwantedemploystate();
        } else
            tvPq.setVisibility(View.GONE);

        tvPq.setOnClickListener(this);
        // this::onClick registers the same handler as passing this.
        tvJl.setOnClickListener(this::onClick);
        ivPic.setOnClickListener(this::onClick);
        ivVideo.setOnClickListener(this::onClick);
    }

    // 理发师简历
    private void barberresume() {
        Map<String, Object> map = new HashMap<>();

        map.put("bid", bid);

        mOkHttpHelper.post_json(getContext(), Url.barberresume, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // tvname is null once the view has been unbound, so a response that arrives after
                // onDestroyView is ignored, including the icon value.
                if (o.dataobject != null && tvname != null) {
                    DataobjectBean dataobject = o.dataobject;

                    icon = dataobject.icon;
                    PicassoUtil.setImag(mContext, dataobject.icon, ivicon);
                    tvname.setText(dataobject.name);
                    tvaddress.setText(dataobject.address);

                    if (!StringUtil.isEmpty(dataobject.university))
                        tvEducation.setText(dataobject.university + "   " + dataobject.education);
                    tvphone.setText(dataobject.phone);

                    if (!StringUtil.isEmpty(dataobject.technical))
                        tvtechnical.setText(dataobject.technical + "   " + dataobject.salary);

                    tvworkarea.setText(dataobject.workarea);
                    // When eatlive is "0", a board-and-lodging suffix is added to the sex·birthday
                    // line.
                    if (dataobject.eatlive.equals("0"))
                        tvInfo.setText(dataobject.sex + "·" + dataobject.birthday + "·包吃住");
                    else
                        tvInfo.setText(dataobject.sex + "·" + dataobject.birthday);

                    if (o.experienceList != null) {
                        // Old rows are removed first so a repeated load does not duplicate them; a
                        // null list leaves the previous rows in place.
                        llExperience.removeAllViews();

                        for (int i = 0; i < o.experienceList.size(); i++) {
                            addExperience(llExperience, o.experienceList.get(i));
                        }
                    }
                    // Only the first image is previewed, with the total count beside it. Example:
                    // three images show "3" and images[0]. A null or empty list hides the frame.
                    if (dataobject.images != null && dataobject.images.size() > 0) {
                        flImage.setVisibility(View.VISIBLE);
                        tvImageNum.setText("" + dataobject.images.size());
                        PicassoUtil.setImag(mContext, dataobject.images.get(0), ivPic);
                    } else
                        flImage.setVisibility(View.GONE);

                    if (dataobject.videoss != null && dataobject.videoss.size() > 0) {
                        flVideo.setVisibility(View.VISIBLE);
                        tvVideoNum.setText("" + dataobject.videoss.size());
                        // The video preview is loaded as an image from the first video URL with
                        // Url.videoEnd appended.
                        PicassoUtil.setImag(mContext, dataobject.videoss.get(0) + Url.videoEnd, ivVideo);
                    } else
                        flVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 聘请
    private void addjobwantedemploy() {
        Map<String, Object> map = new HashMap<>();

        map.put("uid", userId);
        map.put("jid", jid);

        mOkHttpHelper.post_json(getContext(), Url.addjobwantedemploy, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                ToastUtil.show("聘请成功！");
                // Runs the state query again so the button label and jmid come from the server
                // rather than being set here.
                jobwantedemploystate();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 招聘状态接口
    private void jobwantedemploystate() {
        Map<String, Object> map = new HashMap<>();

        map.put("uid", userId);
        map.put("jid", jid);

        mOkHttpHelper.post_json(getContext(), Url.jobwantedemploystate, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // jmid is stored before the null check, whether or not the views are still bound.
                jmid = o.jmid;
                if (tvPq == null) {
                    return;
                }
                // isapply "0" shows the cancel label, "1" hides the button, and "2" or "3" show
                // the hire label. Any other value leaves the button as it was.
                switch (o.isapply) {
                    case "0":
                        tvPq.setVisibility(View.VISIBLE);
                        tvPq.setText("取消聘请");
                        break;
                    case "1":
                        tvPq.setVisibility(View.GONE);
                        break;
                    case "2":
                    case "3":
                        tvPq.setVisibility(View.VISIBLE);
                        tvPq.setText("聘请");
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 取消聘请
    private void canceljobwantedemploy() {
        Map<String, Object> map = new HashMap<>();

        map.put("uid", userId);
        map.put("jmid", jmid);

        mOkHttpHelper.post_json(getContext(), Url.canceljobwantedemploy, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Only the label is reset here; jmid keeps its previous value and no state query
                // follows.
                if (tvPq != null)
                    tvPq.setText("聘请");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 动态添加控件
    private void addExperience(LinearLayout group, ExperienceListBean bean) {
        // Because the parent is null, the item root's layout_ attributes are not applied, and the
        // group supplies its default layout params when addView is called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gzjl_jl, null);

        TextView tvshopname = view.findViewById(R.id.tvshopname);
        TextView tvTime = view.findViewById(R.id.tvTime);
        // This local variable shadows the tvtechnical field, so only the row's own view is set.
        TextView tvtechnical = view.findViewById(R.id.tvtechnical);
        TextView tvcontent = view.findViewById(R.id.tvcontent);

        tvshopname.setText(bean.shopname);
        tvTime.setText(bean.time1 + "-" + bean.time2);
        tvtechnical.setText(bean.technical);
        tvcontent.setText(bean.content);

        group.addView(view);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Both previews open the same works screen for this résumé, and neither says which
            // image or video was tapped.
            case R.id.ivPic:
            case R.id.ivVideo:
                bundle = new Bundle();
                bundle.putString("bid", bid);
                ActivitySwitcher.startFragment(act, ZuoPinInfoFra.class, bundle);
                break;
            case R.id.tvJl:
                // Starts a chat with bid as the target, using the name currently shown and the
                // saved icon, which is still null if the résumé has not loaded.
                RongUtil.startConversation(mContext, bid, tvname.getText().toString(), icon, null);
                break;
            case R.id.tvPq:
                // The action follows the label. Exactly "聘请" hires at once; any other text,
                // including the cancel label, opens a confirmation dialog, and only its right
                // button cancels.
                if (tvPq.getText().toString().equals("聘请"))
                    addjobwantedemploy();
                else {
                    new NormalDialog(mContext, "是否取消聘请？", "取消", "确定", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            canceljobwantedemploy();
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                }

                break;
        }
    }

    @Override
    public void onRightClicked(View view) {
        // Opens the report screen without arguments, so it gets no résumé id.
        ActivitySwitcher.startFragment(getActivity(), ReportFra.class);
    }

    @Override
    public String getTitleName() {
        return "简历";
    }

    @Override
    public int rightText() {
        return R.string.report;
    }
}
