// Stand-in for PromptDialog (limxing) PromptButtonListener.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
