// Stand-in for the Tencent IM SDK video element (video file plus its cover image).
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private String videoPath = "";
    private String snapshotPath = "";

    public String getVideoPath() { return videoPath; }

    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

    public String getSnapshotPath() { return snapshotPath; }

    public void setSnapshotPath(String snapshotPath) { this.snapshotPath = snapshotPath; }
}
