// Stand-in for the bokecc live SDK room: login, a playing stream with no picture, public chat echoed to the room; callbacks on the main thread.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.*;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DWLive {
    public enum PlayMode { VIDEO, SOUND }

    public enum PlayStatus { PLAYING, PREPARING }

    private static final DWLive INSTANCE = new DWLive();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DWLiveListener listener;
    private DWLivePlayer player;
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private Viewer viewer;

    public static DWLive getInstance() { return INSTANCE; }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.listener = listener;
        this.player = player;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    /**
     * No server call: an empty roomId fails, and any other succeeds with a random viewer id and
     * blank room data.
     */
    public void startLogin() {
        final DWLiveLoginListener l = loginListener;
        final LoginInfo info = loginInfo;
        main.post(() -> {
            if (info == null || TextUtils.isEmpty(info.getRoomId())) {
                l.onException(new DWLiveException("roomId is empty"));
                return;
            }
            viewer = new Viewer(UUID.randomUUID().toString().replace("-", ""), info.getViewerName());
            l.onLogin(new TemplateInfo(), viewer, new RoomInfo(), new PublishInfo());
        });
    }

    public Viewer getViewer() { return viewer; }

    /**
     * Reports PLAYING at once; unlike the SDK, no stream is fetched first.
     */
    public void start(Surface surface) {
        if (player == null || listener == null) return;
        player.setSurface(surface);
        player.prepareAsync();
        final DWLiveListener l = listener;
        main.post(() -> l.onLiveStatus(PlayStatus.PLAYING));
    }

    public void changePlayMode(Surface surface, PlayMode mode) {
        if (player != null) player.setSurface(mode == PlayMode.VIDEO ? surface : null);
    }

    /**
     * Echoed back to this listener only; nothing goes to the room's other viewers.
     */
    public void sendPublicChatMsg(String msg) {
        final DWLiveListener l = listener;
        if (l == null || viewer == null) return;
        String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        final ChatMessage m = new ChatMessage(viewer.getId(), viewer.getName(), msg, true, time, "");
        main.post(() -> l.onPublicChatMessage(m));
    }

    public void onDestroy() {
        listener = null;
        player = null;
    }
}
