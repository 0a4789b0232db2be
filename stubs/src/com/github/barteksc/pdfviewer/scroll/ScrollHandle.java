// Stand-in for android-pdf-viewer's scroll handle.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
