// Stand-in for TUIKit's message builders (text, image, video and the app's group course message).
package com.tencent.qcloud.uikit.business.chat.model;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

import java.nio.charset.Charset;

public class MessageInfoUtil {
    private static MessageInfo wrap(TIMElem elem) {
        MessageInfo info = new MessageInfo();
        info.getTimMessage().addElement(elem);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        return wrap(e);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean appPhoto, boolean selfProduce) {
        TIMImageElem e = new TIMImageElem();
        e.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        return wrap(e);
    }

    /**
     * Width, height and duration are ignored here, while TUIKit records them on the video
     * element's snapshot and video data.
     */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        TIMVideoElem e = new TIMVideoElem();
        e.setSnapshotPath(imgPath);
        e.setVideoPath(videoPath);
        return wrap(e);
    }

    public static MessageInfo buidGroupCourseMessage(String courseJson, String userJson) {
        TIMCustomElem e = new TIMCustomElem();
        e.setData(courseJson.getBytes(Charset.forName("utf-8")));
        e.setDesc(userJson);
        return wrap(e);
    }
}
