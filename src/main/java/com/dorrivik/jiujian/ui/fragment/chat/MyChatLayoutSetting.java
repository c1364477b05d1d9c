/*
 * Customizes a MyChatView before use. It moves the configured custom notice layout into the chat
 * view's custom container and turns off the file-send and video-record input actions. It also adds
 * entries to the input's more-actions panel. Each added entry forwards its click to the supplied
 * OnItemClickListener as onCusIconClick with code 1, 2 or 3. The code-3 entry is added only when
 * chatType is 1.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dorrivik.jiujian.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

public class MyChatLayoutSetting {

    private static final String TAG = MyChatLayoutSetting.class.getSimpleName();

    private Context mContext;
    private String groupId;

    public MyChatLayoutSetting(Context mContext) {
        this.mContext = mContext;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void customizeChatLayout(MyChatView chatView, int chatType, OnItemClickListener onItemClickListener) {
        ViewGroup noticeLayout = TUIChatConfigs.getConfigs().getNoticeLayoutConfig().getCustomNoticeLayout();
        FrameLayout customViewContainer = chatView.getCustomView();
        // The GONE check keeps the notice layout from being inserted again on a later call. It is
        // detached from any previous parent first because a view can have only one parent.
        if (noticeLayout != null && customViewContainer.getVisibility() == View.GONE) {
            ViewParent viewParent = noticeLayout.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeAllViews();
            }
            customViewContainer.addView(noticeLayout);
            customViewContainer.setVisibility(View.VISIBLE);
        }
        MyInputView inputLayout = chatView.getInputLayout();
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);

        // First entry, reporting code 1 on click; all three entries share priority 10.
        InputMoreActionUnit redUnit = new InputMoreActionUnit() {
        };

        redUnit.setIconResId(R.drawable.ic_more_redbao);

        redUnit.setTitleId(R.string.custom_red);
        redUnit.setActionId(13);
        redUnit.setPriority(10);

        redUnit.setOnClickListener(redUnit.new OnActionClickListener() {
            @Override
            public void onClick() {
                // With a null listener the click does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onCusIconClick(1);
                }
            }
        });

        inputLayout.addAction(redUnit);

        // Second entry, reporting code 2 on click; unlike the first it gets no action id.
        InputMoreActionUnit mkunit = new InputMoreActionUnit() {
        };
        mkunit.setIconResId(R.drawable.ic_more_market);
        mkunit.setTitleId(R.string.custom_market);
        mkunit.setPriority(10);

        mkunit.setOnClickListener(redUnit.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onCusIconClick(2);
                }
            }
        });
        inputLayout.addAction(mkunit);
        InputMoreActionUnit tousunit = new InputMoreActionUnit() {
        };
        tousunit.setIconResId(R.drawable.ic_more_market);
        tousunit.setTitleId(R.string.custom_tousu);
        tousunit.setPriority(10);

        tousunit.setOnClickListener(redUnit.new OnActionClickListener() {
            @Override
            public void onClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onCusIconClick(3);
                }
            }
        });
        // The third entry is built for every chat type but added to the panel only when chatType
        // is 1.
        if (chatType == 1) {
            inputLayout.addAction(tousunit);
        }

    }

    public void customizeMessageLayout(final MessageRecyclerView messageRecyclerView) {
    }
}
