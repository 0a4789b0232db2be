// Stand-in for AndroidAutoSize CustomAdapt (JessYanCoding): a screen's own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
