/*
 * Shows who claimed a red packet sent in a chat. It takes the packet id, the sender's avatar and
 * nickname, the IM message and a group flag from its arguments, then loads the claim list from the
 * server into RedContentAdapter. The header amount depends on whether the packet is a one-to-one
 * packet sent by the user. Once every packet is claimed, the IM message is updated with "已领完" in
 * its cloud custom data. The back arrow finishes the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.RedBaoBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.chat.adapter.RedContentAdapter;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class RedContentFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.faceImg)
    RoundedImageView faceImg;
    @BindView(R.id.navi_left)
    ImageView navi_left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.jianbei)
    TextView jianbei;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.count)
    TextView count;

    private String id;
    private RedContentAdapter adapter;
    private V2TIMMessage v2TIMMessage;
    /**
     * Boxed, but always set from getBoolean, which gives false when the key is missing.
     */
    private Boolean isGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_red_content, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initImmersionBar() {
        // Red status bar with light icons to match this screen's header.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_e54141)
                .autoDarkModeEnable(true)
                .init();
    }

    private void initView() {
        // Hides the host's title bar; this screen draws its own back arrow and title.
        act.hindNaviBar();

        id = getArguments().getString("redId");
        String faceUrl = getArguments().getString("faceUrl");
        String nickname = getArguments().getString("nickname");
        // Needed whenever isGroup is false, because isSelf() is then called on it here and in
        // redLogList.
        v2TIMMessage = (V2TIMMessage) getArguments().getSerializable("V2TIMMessage");

        // The default head image shows while loading and when the load fails.
        Glide.with(requireContext()).load(faceUrl).
                apply(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(faceImg);

        title.setText(nickname + "已发出的红包");

        isGroup = getArguments().getBoolean("isGroup");
        // For a one-to-one packet the user sent, the label becomes "剪贝" and the header later shows
        // the total integral instead of the amount received.
        if (!isGroup && v2TIMMessage.isSelf()) {
            text.setText("剪贝");
        }

        adapter = new RedContentAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        redLogList();

        navi_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });

    }

    /**
     * Asks for this packet's claims with uid and userType; result "0" means success, and any other
     * result shows resultNote.
     */
    private void redLogList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("rpId", id);
        mOkHttpHelper.post_json(getContext(), Url.redLogList, map, new SpotsCallBack<RedBaoBean>(getContext()) {
            @Override
            public void onSuccess(Response response, RedBaoBean resultBean) {
                if (TextUtils.equals("0", resultBean.result)) {
                    // Same condition as in initView, so the label and the amount shown agree.
                    if(!isGroup && v2TIMMessage.isSelf()){
                        jianbei.setText(resultBean.integral + "");
                    }else {
                        jianbei.setText(resultBean.reIntegral + "");
                    }
                    // An empty redMsg keeps the layout's default text.
                    if (!TextUtils.isEmpty(resultBean.redMsg))
                        msg.setText(resultBean.redMsg);
                    // Example: reCount 2, rpCount 5, totalReIntegral 30 and integral 100 give
                    // "领取2/5个， 共30/100个".
                    count.setText("领取" + resultBean.reCount + "/" + resultBean.rpCount + "个，" +
                            " 共" + resultBean.totalReIntegral + "/" + resultBean.integral + "个");
                    adapter.setList(resultBean.dataList);
                    // The counts are compared as strings; when they match, "已领完" is written to the
                    // message and sent to the IM SDK without a callback.
                    if(TextUtils.equals(resultBean.reCount, resultBean.rpCount)){
                        v2TIMMessage.setCloudCustomData("已领完");
                        V2TIMManager.getMessageManager().modifyMessage(v2TIMMessage, null); //改变红包状态
                    }
                } else {
                    ToastUtil.show(resultBean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
