// Stand-in for the bokecc live SDK room callback.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.*;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DWLiveListener {
    void onInitFinished(int code, List<QualityInfo> list);
    void onInformation(String s);
    void onExeternalQuestionnairePublish(String s, String s1);
    void onSwitchSource(String s);
    void onAnnouncement(boolean b, String s);
    void onSilenceUserChatMessage(ChatMessage chatMessage);
    void onBanStream(String s);
    void onUnbanStream();
    void onQuestion(Question question);
    void onAnswer(Answer answer);
    void onVoteStart(int i, int i1);
    void onVoteResult(JSONObject jsonObject);
    void onVoteStop();
    void onLivePlayedTime(int time);
    void onLivePlayedTimeException(Exception exception);
    void onKickOut(int type);
    void onLiveStatus(DWLive.PlayStatus playStatus);
    void isPlayedBack(boolean b);
    void onUserCountMessage(int i);
    void onException(DWLiveException e);
    void onBroadcastMsg(String s);
    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> list);
    void onHistoryChatMessage(ArrayList<ChatMessage> list);
    void onRollCall(int type);
    void onPrivateChatSelf(PrivateChatInfo info);
    void onPrivateChat(PrivateChatInfo info);
    void onCustomMessage(String s);
    void onQuestionnaireStatis(QuestionnaireStatisInfo info);
    void onQuestionnaireStop(String s);
    void onStartLottery(String s);
    void onLotteryResult(boolean b, String s, String s1, String s2);
    void onStopLottery(String s);
    void onStreamEnd(boolean b);
    void onNotification(String s);
    void onPrivateQuestionChatMessage(ChatMessage chatMessage);
    void onPrivateAnswerChatMessage(ChatMessage chatMessage);
    void onPublicChatMessage(ChatMessage chatMessage);
    void onPublishQuestion(String s);
    void onQuestionnairePublish(QuestionnaireInfo info);
    void onPageChange(String docId, String docName, int pageIndex, int pageCount);
    void onStatisticsParams(Map<String, String> map);
}
