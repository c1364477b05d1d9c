/*
 * Adapter for a ListView of the replies under a comment, one TextView per reply. The row text is
 * the nickname, then the reply target when there is one, then a colon and the content.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ReplayBean;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.List;

/**
 * 评论下的回复列表：“昵称 回复 被回复人：内容”。VideoCommentAdapter 传入评论的 replayList，
 * 没有回复时传入空列表，所以元素按 ReplayBean 读取。
 */
public class ReplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Elements are cast to ReplayBean in getView, so any other element type throws
     * ClassCastException when its row is shown.
     */
    private List<?> list;

    public ReplyAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused, and a new one is inflated only when none is passed in.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reply, viewGroup, false);
        }
        ReplayBean bean = (ReplayBean) list.get(i);
        // With nickname "A", replyName "B" and content "hi" the row reads "A 回复 B：hi"; when
        // StringUtil.isEmpty holds for replyName it reads "A：hi".
        String name = StringUtil.isEmpty(bean.replyName) ? bean.nickname : bean.nickname + " 回复 " + bean.replyName;
        ((TextView) view.findViewById(R.id.tvReply)).setText(name + "：" + bean.content);
        return view;
    }
}
