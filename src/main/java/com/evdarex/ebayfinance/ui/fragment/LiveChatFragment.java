/*
 * Shows and sends the public chat of a live session. Outgoing text, emoji and the flower and
 * applause shortcuts are wrapped in a ChatMsg, turned into JSON with Gson and sent through DWLive.
 * Incoming ChatMessage events arrive over EventBus and getChatEntity turns them into list entries.
 * The ChatMsg type picks the action: 0 is a chat line, 1 removes one shown line, 2 clears the
 * list, and 3 releases a held line. Lines from other viewers are held in the adapter's local list
 * and appear only once a type 3 message names them. The emoji grid and the soft keyboard share one
 * panel and are kept from showing at once.
 */
package com.evdarex.ebayfinance.ui.fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.orhanobut.logger.Logger;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.jzvd.JZUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.google.gson.Gson;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.ChatMsg;
import com.evdarex.ebayfinance.bean.data.ChatEntity;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.ui.adapter.EmojiAdapter;
import com.evdarex.ebayfinance.ui.adapter.LivePublicChatAdapter;
import com.evdarex.ebayfinance.utils.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LiveChatFragment extends BaseFragment {
	private final ArrayList<ChatEntity> mDatas = new ArrayList<>();
	/**
	 * Set by the keyboard listener in initView; the emoji button reads it to close the keyboard
	 * before showing the grid.
	 */
	private boolean isShowingKey;
	/**
	 * Last entry matched by a type 1 removal message, kept together with its index in
	 * delMsgPosition.
	 */
	public ChatEntity delChatMsg;
	/**
	 * Built on the first getChatAdapter call with the activity of that moment, so that first call
	 * must come while the fragment is attached; initView makes it.
	 */
	private final Lazy<LivePublicChatAdapter> chatAdapterDelegate;
	/**
	 * Character limit that emoji insertion is checked against.
	 */
	final short maxInput;
	private int delMsgPosition;

	public LiveChatFragment() {
		this.chatAdapterDelegate = LazyKt.lazy(new Function0<LivePublicChatAdapter>() {
			@Override
			public final LivePublicChatAdapter invoke() {
				return new LivePublicChatAdapter(LiveChatFragment.this.getActivity());
			}
		});
		this.maxInput = 300;
		// -1 marks that no removal target has been found.
		this.delMsgPosition = -1;
	}

	public final ArrayList<ChatEntity> getMDatas() { return this.mDatas; }

	public final LivePublicChatAdapter getChatAdapter() {
		return this.chatAdapterDelegate.getValue();
	}

	public final ChatEntity getDelChatMsg() {
		return this.delChatMsg;
	}

	public final void setDelChatMsg(ChatEntity delChatMsg) {
		this.delChatMsg = delChatMsg;
	}

	public final boolean isShowingKey() {
		return this.isShowingKey;
	}

	public final void setShowingKey(boolean isShowingKey) {
		this.isShowingKey = isShowingKey;
	}

	public final int getDelMsgPosition() {
		return this.delMsgPosition;
	}

	public final void setDelMsgPosition(int delMsgPosition) {
		this.delMsgPosition = delMsgPosition;
	}

	@Override
	protected int getLayoutResId() { return R.layout.fragment_live_chat; }

	@Override
	protected void loadData(int page) {}

	@Override
	protected void initView(Bundle savedInstanceState, View view) {
		// Registered here and unregistered in onDestroyView, so chat events arrive only while the
		// view exists.
		EventBus.getDefault().register(this);
		RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(R.id.recyclerView);
		this.setLinearLayoutManagerVertical(recyclerView);
		recyclerView = (RecyclerView) this.getView().findViewById(R.id.recyclerView);
		recyclerView.setAdapter(this.getChatAdapter());
		((Button) this.getView().findViewById(R.id.btnSendChat)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The text from toString is never null, so only the length check decides; an empty
				// field shows a toast and sends nothing.
				EditText etChatInput = (EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput);
				String msg = etChatInput.getText().toString();
				CharSequence content = msg;
				boolean isEmpty = true;
				if (content != null) {
					if (content.length() != 0) {
						isEmpty = false;
					}
				}

				if (isEmpty) {
					Toast toast = Toast.makeText(LiveChatFragment.this.requireActivity(), "请输入内容", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					// Type 0 marks an ordinary chat line; this JSON string is what getChatEntity
					// parses back on every receiver.
					ChatMsg chatMsg = new ChatMsg(msg, 0);
					DWLive.getInstance().sendPublicChatMsg((new Gson()).toJson(chatMsg));
					((EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput)).setText("");
					// The sent line is not added to the list here; lines reach the list only
					// through onMainThread.
					KeyboardUtils.hideSoftInput(LiveChatFragment.this.getActivity());
				}

			}
		});
		EmojiAdapter adapter = new EmojiAdapter(this.getActivity());
		// The grid is backed by EmojiUtil.imgs, and its last slot acts as the delete key.
		adapter.bindData(EmojiUtil.imgs);
		GridView emojiView = (GridView) this.getView().findViewById(R.id.emojiView);
		emojiView.setAdapter(adapter);
		emojiView = (GridView) this.getView().findViewById(R.id.emojiView);
		emojiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				EditText etChatInput = (EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput);
				if (etChatInput == null) {
					return;
				}
				EditText input = (EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput);
				// Each emoji insertion reserves 8 characters against maxInput. For example, with
				// 293 characters 293 + 8 = 301 > 300, so the toast shows and nothing is added. The
				// delete key is never blocked.
				if (position != EmojiUtil.imgs.length - 1 && input.getText().length() + 8 > maxInput) {
					LiveChatFragment.this.requireActivity().runOnUiThread(new Runnable() {
						@Override
						public final void run() {
							Toast toast = Toast.makeText(LiveChatFragment.this.requireActivity(), "字符数超过300字", Toast.LENGTH_SHORT);
							toast.show();
						}
					});
				} else {
					// The last grid item is the delete key
					if (position == EmojiUtil.imgs.length - 1) {
						EmojiUtil.deleteInputOne((EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput));
					} else {
						EmojiUtil.addEmoji(LiveChatFragment.this.getActivity(), (EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput), position);
					}

				}
			}
		});
		((ImageView) this.getView().findViewById(R.id.btnFlower)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Sends the flower code as its own type 0 message without touching the input, then
				// hides the grid and scrolls to the newest line.
				SpannableString msg = new SpannableString(EmojiUtil.imgFlower);
				FragmentActivity activity = LiveChatFragment.this.getActivity();
				String text = EmojiUtil.parseFaceMsg(activity, msg, R.mipmap.em2_22).toString();
				ChatMsg chatMsg = new ChatMsg(text, 0);
				DWLive.getInstance().sendPublicChatMsg((new Gson()).toJson(chatMsg));
				GridView emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
				emojiView.setVisibility(View.GONE);
				((RecyclerView) LiveChatFragment.this.getView().findViewById(R.id.recyclerView)).scrollToPosition(LiveChatFragment.this.getChatAdapter().getItemCount() - 1);
			}
		});
		((ImageView) this.getView().findViewById(R.id.btnApplause)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Same steps as the flower button, with the applause code and image.
				SpannableString msg = new SpannableString(EmojiUtil.imgApplause);
				FragmentActivity activity = LiveChatFragment.this.getActivity();
				String text = EmojiUtil.parseFaceMsg(activity, msg, R.mipmap.em2_21).toString();
				ChatMsg chatMsg = new ChatMsg(text, 0);
				DWLive.getInstance().sendPublicChatMsg((new Gson()).toJson(chatMsg));
				GridView emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
				emojiView.setVisibility(View.GONE);
				((RecyclerView) LiveChatFragment.this.getView().findViewById(R.id.recyclerView)).scrollToPosition(LiveChatFragment.this.getChatAdapter().getItemCount() - 1);
			}
		});
		((ImageView) this.getView().findViewById(R.id.btnchatEmoji)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				GridView emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
				// Opening the grid first closes the keyboard if it is up; closing the grid leaves
				// the keyboard alone.
				if (emojiView.getVisibility() != View.VISIBLE) {
					if (LiveChatFragment.this.isShowingKey()) {
						KeyboardUtils.toggleSoftInput();
					}

					emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
					emojiView.setVisibility(View.VISIBLE);
				} else {
					emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
					emojiView.setVisibility(View.GONE);
				}

			}
		});
		// Keeps isShowingKey in step with the keyboard and hides the grid whenever the keyboard
		// appears, so the two never overlap.
		KeyboardUtil.attach(this.getActivity(), (KPSwitchFSPanelFrameLayout) this.getView().findViewById(R.id.mPanelLayout), new KeyboardUtil.OnKeyboardShowingListener() {
			@Override
			public final void onKeyboardShowing(boolean isShowing) {
				Logger.d("显示键盘：" + isShowing);
				LiveChatFragment.this.setShowingKey(isShowing);
				if (isShowing) {
					GridView emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
					if (emojiView != null) {
						emojiView = (GridView) LiveChatFragment.this.getView().findViewById(R.id.emojiView);
						emojiView.setVisibility(View.GONE);
					}
				}

			}
		});
		// Moves focus off the input when the panel is chosen and back onto it when the keyboard is
		// chosen.
		KPSwitchConflictUtil.attach((KPSwitchFSPanelFrameLayout) this.getView().findViewById(R.id.mPanelLayout), (EditText) this.getView().findViewById(R.id.etChatInput), new KPSwitchConflictUtil.SwitchClickListener() {
			@Override
			public final void onClickSwitch(boolean switchToPanel) {
				if (switchToPanel) {
					((EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput)).clearFocus();
				} else {
					((EditText) LiveChatFragment.this.getView().findViewById(R.id.etChatInput)).requestFocus();
				}

				Logger.d("switchToPanel" + switchToPanel);
			}
		}, new KPSwitchConflictUtil.SubPanelAndTrigger[0]);
	}

	/**
	 * EventBus calls this on the poster's thread, so the adapter and RecyclerView are only touched
	 * inside runOnUiThread.
	 */
	@Subscribe
	public final void onMainThread(final ChatMessage message) {
		this.requireActivity().runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// getChatEntity runs twice when it yields an entry, once for the null test and
				// once for the value added. A null result means a control message or a held line.
				if (LiveChatFragment.this.getChatEntity(message) != null) {
					LiveChatFragment.this.getChatAdapter().add(LiveChatFragment.this.getChatEntity(message));
					Logger.d("添加这条消息：" + (new Gson()).toJson(message));
					((RecyclerView) LiveChatFragment.this.getView().findViewById(R.id.recyclerView)).scrollToPosition(LiveChatFragment.this.getChatAdapter().getItemCount() - 1);
				}

			}});
	}

	/**
	 * Parses message.getMessage() back into a ChatMsg and acts on its type. It returns an entry to
	 * show, or null when nothing should be added.
	 */
	private final ChatEntity getChatEntity(ChatMessage message) {
		ChatMsg chatMsg = (new Gson()).fromJson(message.getMessage(), ChatMsg.class);
		String msgStr = "收到票消息：" + (new Gson()).toJson(chatMsg);
		Logger.d(msgStr);
		ChatEntity entity;
		switch(chatMsg.getType()) {
			case 0:
				// A viewer's own type 0 line is filled in by the shared code after the switch and
				// shown at once.
				if (TextUtils.equals(message.getUserId(), DWLive.getInstance().getViewer().getId())) {
					entity = new ChatEntity();
					break;
				}
				// Messages from other viewers are held in the local list and not shown yet
				ChatEntity localEntity = new ChatEntity();
				localEntity.setUserId(message.getUserId());
				localEntity.setUserName(message.getUserName());
				localEntity.setPrivate(!message.isPublic());
				localEntity.setPublisher(TextUtils.equals(message.getUserId(), DWLive.getInstance().getViewer().getId()));
				localEntity.setMsg(chatMsg.getMsg());
				localEntity.setTime(message.getTime());
				localEntity.setUserAvatar(message.getAvatar());
				// Held here until a type 3 message with the same user id and time releases it.
				this.getChatAdapter().getLocalChatEntities().add(localEntity);
				return null;
			case 1:
				// Remove the shown message whose user id and time match "userId-time"
				List<String> msgs = StringsKt.split(chatMsg.getMsg(), new String[]{"-"}, false, 0);
				if (!msgs.isEmpty() & msgs.size() >= 2) {
					String id = msgs.get(0);
					String time = msgs.get(1);

					// Takes the first shown entry whose user id and time both match.
					for(int i = 0; i < this.getChatAdapter().getChatEntities().size(); ++i) {
						final ChatEntity candidate = this.getChatAdapter().getChatEntities().get(i);
						if (TextUtils.equals(candidate.getUserId(), id)) {
							final ChatEntity sameUser = this.getChatAdapter().getChatEntities().get(i);
							if (TextUtils.equals(sameUser.getTime(), time)) {
								final ChatEntity found = this.getChatAdapter().getChatEntities().get(i);
								this.delChatMsg = found;
								this.delMsgPosition = i;
								break;
							}
						}
					}

					// Removal goes by object, not index, and the whole list is redrawn.
					if (this.delMsgPosition != -1) {
						this.getChatAdapter().getChatEntities().remove(this.delChatMsg);
						this.getChatAdapter().notifyDataSetChanged();
					}
				}

				return null;
			case 2:
				// Type 2 empties only the shown list; held local entries stay.
				this.getChatAdapter().getChatEntities().clear();
				this.getChatAdapter().notifyDataSetChanged();
				return null;
			case 3:
				// Return the held local message whose user id and time match "userId-time"
				msgs = StringsKt.split(chatMsg.getMsg(), new String[]{"-"}, false, 0);
				Logger.d("msgs=" + msgs.size());
				if (!msgs.isEmpty() & msgs.size() >= 2) {
					String id = msgs.get(0);
					String time = msgs.get(1);
					List<ChatEntity> matches = new ArrayList<>();

					// Collects held entries matching both user id and time. The first match is
					// returned so onMainThread adds it to the list, and it also stays in the local
					// list.
					for (ChatEntity localChatEntity : this.getChatAdapter().getLocalChatEntities()) {
						boolean sameUser = TextUtils.equals(localChatEntity.getUserId(), id);
						if (TextUtils.equals(localChatEntity.getTime(), time) & sameUser) {
							matches.add(localChatEntity);
						}
					}

					if (!matches.isEmpty()) {
						return matches.get(0);
					}
				}

				return null;
			default:
				// Any other type is filled in and shown like an own chat line.
				entity = new ChatEntity();
		}
		entity.setUserId(message.getUserId());
		entity.setUserName(message.getUserName());
		entity.setPrivate(!message.isPublic());
		// The publisher flag is true when the sender is the current viewer.
		entity.setPublisher(TextUtils.equals(message.getUserId(), DWLive.getInstance().getViewer().getId()));
		entity.setMsg(chatMsg.getMsg());
		entity.setTime(message.getTime());
		entity.setUserAvatar(message.getAvatar());
		return entity;
	}

	@Override
	public void onPause() {
		super.onPause();
		((KPSwitchFSPanelFrameLayout) this.getView().findViewById(R.id.mPanelLayout)).recordKeyboardStatus(JZUtils.getWindow(this.getActivity()));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		GridView emojiView;
		// This can run before the view exists, hence the null checks. It hides the grid once the
		// fragment stops being visible to the user.
		if (!this.getUserVisibleHint() && this.getView() != null && this.getView().findViewById(R.id.emojiView) != null) {
			emojiView = (GridView) this.getView().findViewById(R.id.emojiView);
			emojiView.setVisibility(View.GONE);
		}

	}

	/**
	 * Network results are not used by this fragment.
	 */
	@Override
	public void onReceive(BaseResponse data) {
	}

	@Override
	public void onReceive(BaseResponse data, int type) {
	}
}
