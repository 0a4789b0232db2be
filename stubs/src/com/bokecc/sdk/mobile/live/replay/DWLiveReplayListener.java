// Stand-in for the bokecc replay SDK playback callback.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.*;

import java.util.ArrayList;
import java.util.TreeSet;

public interface DWLiveReplayListener {
    void onQuestionAnswer(TreeSet<ReplayQAMsg> msgList);
    void onChatMessage(TreeSet<ReplayChatMsg> chatMessages);
    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadcastMessages);
    void onPageInfoList(ArrayList<ReplayPageInfo> pageInfoList);
    void onPageChange(String docId, String docName, int pageIndex, int pageCount);
    void onException(DWLiveException e);
    void onInitFinished();
}
