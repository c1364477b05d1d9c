// Stand-in for Tencent TUIKit's TUIChat (not served): the list of a chat's messages, fed by its presenter; scrolling to the top loads older ones.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.List;

/** Listens to its presenter while attached to a window. */
public class MessageRecyclerView extends RecyclerView implements ChatPresenter.MessageListListener {
    private final MessageAdapter adapter = new MessageAdapter();
    private ChatPresenter presenter;

    public MessageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MessageRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0 && !canScrollVertically(-1) && presenter != null) presenter.loadMessage();
            }
        });
    }

    public void setPresenter(ChatPresenter presenter) {
        if (this.presenter != null) this.presenter.setMessageListListener(null);
        this.presenter = presenter;
        if (presenter != null && isAttachedToWindow()) presenter.setMessageListListener(this);
    }

    public OnItemClickListener getOnItemClickListener() {
        return adapter.getOnItemClickListener();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public void onMessageListChanged(List<TUIMessageBean> messages, boolean scrollToEnd) {
        adapter.setDataSource(messages);
        if (scrollToEnd && !messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) presenter.setMessageListListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) presenter.setMessageListListener(null);
    }
}
