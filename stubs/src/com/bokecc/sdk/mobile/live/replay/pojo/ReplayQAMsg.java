// Stand-in for the bokecc replay SDK pojo ReplayQAMsg (no fields are read by the app).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQAMsg {
}
