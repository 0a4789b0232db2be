// Stand-in for the bokecc replay SDK: login checks the record id, start plays the (picture-less) recording; callbacks on the main thread.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DWLiveReplayListener listener;
    private IjkMediaPlayer player;
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;

    public static DWLiveReplay getInstance() { return INSTANCE; }

    /**
     * The context and docView are ignored here, so no slides are shown, unlike the SDK, which
     * shows them in the DocView.
     */
    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.listener = listener;
        this.player = player;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener l = loginListener;
        final ReplayLoginInfo info = loginInfo;
        // The stub only checks that recordId is not empty, with no server request.
        main.post(() -> {
            if (info == null || TextUtils.isEmpty(info.getRecordId())) l.onException(new DWLiveException("recordId is empty"));
            else l.onLogin(new TemplateInfo());
        });
    }

    public void start(Surface surface) {
        if (player == null) return;
        player.setSurface(surface);
        player.prepareAsync();
        player.start();
        final DWLiveReplayListener l = listener;
        if (l != null) main.post(l::onInitFinished);
    }

    public void onDestroy() {
        if (player != null) player.release();
        player = null;
        listener = null;
    }
}
