/*
 * Immutable pairing of a message string with an int type code, both set once in the constructor.
 */
package com.evdarex.ebayfinance.bean;

public final class ChatMsg {
    private final String msg;
    private final int type;



    public final String getMsg() {
        return msg;
    }


    public final int getType() {
        return type;
    }


    public ChatMsg(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
