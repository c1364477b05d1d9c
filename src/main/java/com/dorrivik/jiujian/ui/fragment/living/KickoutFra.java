/*
 * Shows the anchor's avatar and nickname, read from the "anchorIcon" and "anchorName" arguments,
 * with a button that returns home. Tapping the button broadcasts EVT_TOHOME through eventCenter
 * before closing the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class KickoutFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.ivIcon)
    CircleImageView ivIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvToHome)
    TextView tvToHome;

    Unbinder unbinder;
    String anchorId;
    String roomId;
    private String anchorName;
    private String anchorIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_living_kickout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be set; a missing key yields null, which is passed as is to the
        // image loader and the text view.
        anchorIcon = getArguments().getString("anchorIcon");
        anchorName = getArguments().getString("anchorName");

        PicassoUtil.setImag(mContext, anchorIcon, ivIcon);
        tvNickName.setText(anchorName);
        tvToHome.setOnClickListener(this);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvToHome:
                // The event goes out before finishSelf, so listeners can react to the return home
                // while this screen closes.
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
