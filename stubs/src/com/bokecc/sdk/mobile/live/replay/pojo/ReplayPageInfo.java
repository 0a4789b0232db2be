// Stand-in for the bokecc replay SDK pojo ReplayPageInfo (no fields are read by the app).
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayPageInfo {
}
