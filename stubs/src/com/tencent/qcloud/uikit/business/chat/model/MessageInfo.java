// Stand-in for TUIKit's chat message model (wraps a TIMMessage).
package com.tencent.qcloud.uikit.business.chat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {
    private TIMMessage timMessage = new TIMMessage();
    private String fromUser = "";
    private boolean self = true;

    public TIMMessage getTimMessage() { return timMessage; }

    public void setTimMessage(TIMMessage timMessage) { this.timMessage = timMessage; }

    public String getFromUser() { return fromUser; }

    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    public boolean isSelf() { return self; }

    public void setSelf(boolean self) { this.self = self; }

    @Override
    public String toString() {
        TIMElem e = timMessage.getElement(0);
        String body = e instanceof TIMTextElem ? ((TIMTextElem) e).getText()
                : e instanceof TIMCustomElem ? new String(((TIMCustomElem) e).getData())
                : e instanceof TIMImageElem ? "[图片]" : "[视频]";
        return fromUser + ": " + body;
    }
}
