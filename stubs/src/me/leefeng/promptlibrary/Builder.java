// Stand-in for PromptDialog (limxing) Builder: look of the dialog.
package me.leefeng.promptlibrary;

public class Builder {
    boolean touchAble;
    float round = 8;
    long loadingDuration;
    int backAlpha = 90;

    public Builder touchAble(boolean touchAble) {
        this.touchAble = touchAble;
        return this;
    }

    public Builder round(float round) {
        this.round = round;
        return this;
    }

    public Builder loadingDuration(long loadingDuration) {
        this.loadingDuration = loadingDuration;
        return this;
    }

    public Builder backAlpha(int backAlpha) {
        this.backAlpha = backAlpha;
        return this;
    }
}
