// Stand-in for the bokecc live SDK player (an ijkplayer stand-in).
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLivePlayer extends IjkMediaPlayer {
    public DWLivePlayer(Context context) { super(); }
}
