package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The input bar of the app's chat: the text field and its send button, a panel of emoji that go
 * into the text, and the "more" panel of the actions added with addAction (highest priority
 * first). The chat's screens may put their own listeners on the public buttons (to block input).
 * Voice input needs a recorder, which the in-process IM can't carry, so its switch stays hidden;
 * and there are no file or video actions in the panel for the disable calls to take away.
 */
public class MyInputView extends LinearLayout {

    private static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😭", "😡", "👍", "🙏", "🎉", "❤"};

    public View mAudioInputSwitchButton;
    public View mEmojiInputButton;
    public View mMoreInputButton;
    public View mSendTextButton;

    private final EditText mTextInput;
    private final LinearLayout mFacePanel;
    private final LinearLayout mMorePanel;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private ChatPresenter presenter;

    public MyInputView(Context context) {
        this(context, null);
    }

    public MyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_my_input, this, true);
        mAudioInputSwitchButton = findViewById(R.id.chat_voice_input_switch);
        mEmojiInputButton = findViewById(R.id.face_btn);
        mMoreInputButton = findViewById(R.id.more_btn);
        mSendTextButton = findViewById(R.id.send_btn);
        mTextInput = findViewById(R.id.chat_message_input);
        mFacePanel = findViewById(R.id.chat_face_panel);
        mMorePanel = findViewById(R.id.chat_more_panel);
        for (final String emoji : EMOJI) {
            TextView face = new TextView(context);
            face.setText(emoji);
            face.setTextSize(22);
            face.setGravity(Gravity.CENTER);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextInput.getText().insert(mTextInput.getSelectionStart(), emoji);
                }
            });
            mFacePanel.addView(face, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mEmojiInputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePanel.setVisibility(GONE);
                mFacePanel.setVisibility(mFacePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        mMoreInputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFacePanel.setVisibility(GONE);
                mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        mSendTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mTextInput.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || presenter == null) {
                    return;
                }
                presenter.sendMessage(ChatMessageBuilder.buildTextMessage(text), null);
                mTextInput.setText("");
            }
        });
    }

    /**
     * The chat whose messages the send button sends.
     */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /**
     * Puts the action into the "more" panel: its icon over its title; a tap closes the panel and
     * runs the action.
     */
    public void addAction(InputMoreActionUnit unit) {
        actions.add(unit);
        Collections.sort(actions, new Comparator<InputMoreActionUnit>() {
            @Override
            public int compare(InputMoreActionUnit a, InputMoreActionUnit b) {
                return b.getPriority() - a.getPriority();
            }
        });
        mMorePanel.removeAllViews();
        for (final InputMoreActionUnit action : actions) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(action.getIconResId());
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            item.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(action.getTitleId());
            title.setTextSize(12);
            item.addView(title);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMorePanel.setVisibility(GONE);
                    if (action.getOnClickListener() != null) {
                        action.getOnClickListener().onClick();
                    }
                }
            });
            mMorePanel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
