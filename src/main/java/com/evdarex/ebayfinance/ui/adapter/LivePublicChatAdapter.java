/*
 * Backs a RecyclerView of chat lines: each ChatEntity in chatEntities is bound to one TextView
 * built in code, reading the user name, a full-width colon, then the message. add appends and
 * notifies only the new last position, so a caller that edits the list returned by getChatEntities
 * must notify the adapter itself. The adapter's own methods never read localChatEntities; it is
 * only handed out by getLocalChatEntities. Both lists are final and never replaced, so references
 * that callers keep stay live.
 */
package com.evdarex.ebayfinance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdarex.ebayfinance.bean.data.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Public chat of a live room: shown messages, plus the messages held back until released.
 */
public class LivePublicChatAdapter extends RecyclerView.Adapter<LivePublicChatAdapter.ChatViewHolder> {
    private final Context context;
    private final List<ChatEntity> chatEntities = new ArrayList<>();
    private final List<ChatEntity> localChatEntities = new ArrayList<>();

    public LivePublicChatAdapter(Context context) {
        this.context = context;
    }

    public List<ChatEntity> getChatEntities() {
        return chatEntities;
    }

    public List<ChatEntity> getLocalChatEntities() {
        return localChatEntities;
    }

    public void add(ChatEntity entity) {
        chatEntities.add(entity);
        // The appended entity's index is size minus one, e.g. the third add notifies position 2.
        notifyItemInserted(chatEntities.size() - 1);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp in pixels: at density 2.0 this is 16 px on the sides and 8 px above and below.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return new ChatViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatEntity entity = chatEntities.get(position);
        ((TextView) holder.itemView).setText(entity.getUserName() + "：" + entity.getMsg());
    }

    @Override
    public int getItemCount() {
        return chatEntities.size();
    }

    static final class ChatViewHolder extends RecyclerView.ViewHolder {
        ChatViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
