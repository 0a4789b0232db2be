// Stand-in for PromptDialog (limxing) PromptButton: text, colour and click listener of a sheet button.
package me.leefeng.promptlibrary;

public class PromptButton {
    String text;
    int textColor = 0xFF333333;
    PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
