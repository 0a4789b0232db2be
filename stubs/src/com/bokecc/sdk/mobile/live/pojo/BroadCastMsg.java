// Stand-in for the bokecc live SDK pojo BroadCastMsg (no fields are read by the app).
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastMsg {
}
