// Stand-in for the Tencent IM SDK message: a list of elements with sender and time.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender = "";
    /**
     * Set at creation, not taken from the server as in the SDK.
     */
    private long timestamp = System.currentTimeMillis() / 1000;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) { return i >= 0 && i < elems.size() ? elems.get(i) : null; }

    public long getElementCount() { return elems.size(); }

    public String getSender() { return sender; }

    public void setSender(String sender) { this.sender = sender; }

    public long timestamp() { return timestamp; }
}
