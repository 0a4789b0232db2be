// Stand-in for the app-modified TUIKit group chat panel: a plain list, input and action row; each group's messages are kept in memory.
package com.tencent.qcloud.uikit.business.chat.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.business.chat.group.model.ChatUserInfos;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfoUtil;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatListEvent;
import com.tencent.qcloud.uikit.business.chat.view.widget.MessageOperaUnit;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatPanel extends LinearLayout {
    /**
     * Messages live only in this process-wide map keyed by group ID; nothing is sent through the
     * SDK, so other users never see them.
     */
    private static final Map<String, List<MessageInfo>> GROUPS = new HashMap<>();
    private final TextView titleBar;
    private final ListView listView;
    private final LinearLayout units;
    private final ArrayAdapter<MessageInfo> adapter;
    private String chatId;
    private ChatUserInfos userInfos;
    private ChatListEvent event;
    private int type;

    public GroupChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        listView = new ListView(context);
        units = new LinearLayout(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<MessageInfo>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((p, v, i, id) -> { if (event != null) event.onItemClick(v, i, adapter.getItem(i)); });
        listView.setOnItemLongClickListener((p, v, i, id) -> {
            if (event != null) event.onMessageLongClick(v, i, adapter.getItem(i));
            return true;
        });
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText())) return;
            sendMessage(MessageInfoUtil.buildTextMessage(input.getText().toString()));
            input.setText("");
        });
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        addView(titleBar);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(units);
        addView(inputRow);
    }

    public void setType(int type) { this.type = type; }

    public void initDefault(ChatUserInfos infos) { this.userInfos = infos; }

    public void setBaseChatId(String chatId) {
        this.chatId = chatId;
        titleBar.setText(chatId);
        adapter.clear();
        if (chatId != null && GROUPS.containsKey(chatId)) adapter.addAll(GROUPS.get(chatId));
    }

    public TextView getTitleBar() { return titleBar; }

    public void setMoreOperaUnits(List<MessageOperaUnit> list, boolean isAdd) {
        if (!isAdd) units.removeAllViews();
        for (MessageOperaUnit unit : list) {
            Button b = new Button(getContext());
            if (unit.getTitleId() != 0) b.setText(unit.getTitleId());
            b.setCompoundDrawablesWithIntrinsicBounds(0, unit.getIconResId(), 0, 0);
            b.setOnClickListener(unit.getOnClickListener());
            units.addView(b);
        }
    }

    public void setChatListEvent(ChatListEvent event) { this.event = event; }

    public void sendMessage(MessageInfo info) {
        if (chatId == null || info == null) return;
        String user = TIMManager.getInstance().getLoginUser();
        info.setFromUser(userInfos != null && userInfos.getNickName() != null ? userInfos.getNickName() : user);
        info.getTimMessage().setSender(user);
        List<MessageInfo> kept = GROUPS.get(chatId);
        if (kept == null) GROUPS.put(chatId, kept = new ArrayList<>());
        kept.add(info);
        adapter.add(info);
        EventBus.getDefault().post(info);
    }

    public void scrollToEnd() { listView.setSelection(adapter.getCount() - 1); }

    public void exitChat() { chatId = null; }
}
