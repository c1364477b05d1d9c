/*
 * Keeps one in-memory list of IM conversations, which the adapter draws from. Every load replaces
 * the whole list with the first page the conversation manager returns. Loads start from onResume
 * and from the conversation listener. That listener is registered when the view is created and
 * removed when it is destroyed, so IM events refresh the list only while a view exists. A tapped
 * row is routed by its conversation type.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.rong.RongUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chats, latest first: face, name, the last message and the unread count. A tap opens
 * the one-to-one or group chat. The list is loaded whenever the screen shows and whenever the IM
 * reports a new or changed chat.
 */
public class ConversationFragment extends Fragment {

    /**
     * Size of the single page requested. Each load starts at offset 0 and no further pages are
     * fetched, so at most 100 conversations are ever listed.
     */
    private static final int PAGE = 100;

    /**
     * Shared by the load callback, which refills it on success, and the adapter, which reads it by
     * position when binding.
     */
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private TextView tvEmpty;

    /**
     * Both callbacks ignore the conversations they are given and reload the whole first page, so a
     * change to any one chat redraws the full list.
     */
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        RecyclerView rvConversation = view.findViewById(R.id.rvConversation);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        rvConversation.setLayoutManager(new LinearLayoutManager(getContext()));
        rvConversation.setAdapter(adapter);
        // Paired with the removal in onDestroyView, so the listener lives as long as the view
        // does.
        V2TIMManager.getConversationManager().addConversationListener(listener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, so changes made while another
        // screen was in front are picked up.
        loadConversations();
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Clearing and refilling in place, then notifying, keeps the adapter's count and
                // the list in step.
                conversations.clear();
                conversations.addAll(result.getConversationList());
                adapter.notifyDataSetChanged();
                // tvEmpty is null after onDestroyView, so a reply that arrives after the view is
                // gone only updates the list.
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void open(V2TIMConversation conversation) {
        // A group passes its group id as chatId, with chatType V2TIM_GROUP, which
        // GroupChatActivity reads from its extras. Every other type is opened as a one-to-one chat
        // keyed by the user id.
        if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", V2TIMConversation.V2TIM_GROUP);
            bundle.putString("chatId", conversation.getGroupID());
            bundle.putString("chatName", conversation.getShowName());
            bundle.putString("faceUrl", conversation.getFaceUrl());
            Intent intent = new Intent(requireContext(), GroupChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            RongUtil.startConversation(requireContext(), conversation.getUserID(), conversation.getShowName(), conversation.getFaceUrl(), null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this runs, IM events no longer reload into a fragment without a view. Clearing
        // tvEmpty stops the old view from being held.
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        tvEmpty = null;
    }

    /**
     * Rows come straight from the outer conversations list, so the adapter must be notified after
     * every change to that list.
     */
    class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final V2TIMConversation conversation = conversations.get(position);
            Glide.with(holder.itemView).load(conversation.getFaceUrl())
                    .apply(new RequestOptions().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.ivFace);
            holder.tvName.setText(conversation.getShowName());
            // With no last message the preview is empty. Otherwise the TUIChat parser turns the
            // message into its display text.
            holder.tvMsg.setText(conversation.getLastMessage() == null ? ""
                    : ChatMessageParser.parseMessage(conversation.getLastMessage()).onGetDisplayString());
            int unread = conversation.getUnreadCount();
            // The badge is capped: 100 shows "99+", 7 shows "7", and 0 hides the badge.
            holder.tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind, so a recycled row opens the conversation it
            // shows now, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(conversation);
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivFace;
            TextView tvName, tvMsg, tvUnread;

            ViewHolder(View itemView) {
                super(itemView);
                ivFace = itemView.findViewById(R.id.ivFace);
                tvName = itemView.findViewById(R.id.tvName);
                tvMsg = itemView.findViewById(R.id.tvMsg);
                tvUnread = itemView.findViewById(R.id.tvUnread);
            }
        }
    }
}
