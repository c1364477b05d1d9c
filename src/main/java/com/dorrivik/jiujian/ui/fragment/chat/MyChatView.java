/*
 * Lays out one chat from view_my_chat and looks up its title bar, notice bar, custom area, message
 * list and input bar once, in the constructor. setPresenter gives the same presenter to the
 * message list and the input bar, so sending and showing messages work on one chat. setChatInfo
 * stores the chat and sets the title through restoreTitle. The typing listener schedules that same
 * restoreTitle to put the title back.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorrivik.jiujian.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/**
 * The app's chat screen: title bar (the chat's name), the notice bar, a custom area under it,
 * the messages and the input bar, all fed by one chat presenter.
 */
public class MyChatView extends LinearLayout {

    /**
     * How long, in milliseconds, the typing note stays after the last typing event.
     */
    private static final long TYPING_SHOWN_MS = 3000;

    private final TitleBarLayout titleBar;
    private final NoticeLayout noticeLayout;
    private final FrameLayout customView;
    private final MessageRecyclerView messageLayout;
    private final MyInputView inputLayout;
    private ChatInfo chatInfo;

    /**
     * While the other user types, the title says so for a while.
     */
    public C2CChatPresenter.TypingListener mTypingListener = new C2CChatPresenter.TypingListener() {
        @Override
        public void onTyping() {
            titleBar.setTitle("对方正在输入...", ITitleBarLayout.Position.MIDDLE);
            // The pending restore is dropped first, so each new event restarts the 3000 ms wait.
            // Steady typing keeps the note up until 3 s after the last event.
            removeCallbacks(restoreTitle);
            postDelayed(restoreTitle, TYPING_SHOWN_MS);
        }
    };

    private final Runnable restoreTitle = new Runnable() {
        @Override
        public void run() {
            // Before setChatInfo there is no name to restore, so the typing note stays.
            if (chatInfo != null) {
                titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
            }
        }
    };

    public MyChatView(Context context) {
        this(context, null);
    }

    public MyChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children inside this vertical LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_my_chat, this, true);
        titleBar = findViewById(R.id.chat_title_bar);
        noticeLayout = findViewById(R.id.chat_notice_layout);
        customView = findViewById(R.id.chat_custom_view);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
    }

    public void setPresenter(ChatPresenter presenter) {
        messageLayout.setPresenter(presenter);
        inputLayout.setPresenter(presenter);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        // Run directly, not posted, so the chat's name shows at once.
        restoreTitle.run();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public FrameLayout getCustomView() {
        return customView;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public MyInputView getInputLayout() {
        return inputLayout;
    }
}
