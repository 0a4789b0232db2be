// Stand-in for android-pdf-viewer's PDFView (native pdfium can't run here): reads the file and counts its pages, draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private int pageCount;

    public PDFView(Context context, AttributeSet set) { super(context, set); }

    public Configurator fromFile(File file) { return new Configurator(file); }

    public int getPageCount() { return pageCount; }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;

        Configurator(File file) { this.file = file; }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }

        public Configurator onPageChange(OnPageChangeListener l) { onPageChange = l; return this; }

        public Configurator enableAnnotationRendering(boolean enable) { return this; }

        public Configurator onLoad(OnLoadCompleteListener l) { onLoad = l; return this; }

        public Configurator scrollHandle(ScrollHandle handle) { return this; }

        public Configurator spacing(int spacing) { return this; }

        public Configurator onPageError(OnPageErrorListener l) { onPageError = l; return this; }

        public void load() {
            try {
                // The file is read at once on the calling thread and nothing is drawn; pages are
                // counted as /Type /Page matches, not /Pages.
                String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("ISO-8859-1"));
                int n = 0;
                for (Matcher m = Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(text); m.find(); ) n++;
                if (!text.startsWith("%PDF") || n == 0) throw new IOException("not a PDF file");
                pageCount = n;
                if (onLoad != null) onLoad.loadComplete(n);
                if (onPageChange != null) onPageChange.onPageChanged(Math.min(defaultPage, n - 1), n);
            } catch (IOException e) {
                // A failed load goes to onPageError with page 0, unlike the library, which reports
                // it through its error listener.
                if (onPageError != null) onPageError.onPageError(0, e);
            }
        }
    }
}
