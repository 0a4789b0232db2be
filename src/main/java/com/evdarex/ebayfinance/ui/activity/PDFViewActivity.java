package com.evdarex.ebayfinance.ui.activity;

import a.d.b.j;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.c.d_2;
import com.github.barteksc.pdfviewer.c.e_2;
import com.github.barteksc.pdfviewer.c.f_2;
import com.liulishuo.okdownload.a.a.b_2;
import com.liulishuo.okdownload.a_2;
import com.liulishuo.okdownload.c_2;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.utils.Constants;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class PDFViewActivity extends BaseActivity implements d_2, e_2, f_2 {
   /**
    * Hides the progress bar and shows the PDF view before loading, so both the cached and the
    * downloaded paths end the same way.
    */
   final void loadFile(File file) {
      com.j.a.f_2.b("加载文件：" + file.getAbsolutePath());
      ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
      j.a(progressBar, "progressBar");
      progressBar.setVisibility(Integer.valueOf(8));
      PDFView pdfView = (PDFView)this.findViewById(R.id.pdfView);
      j.a(pdfView, "pdfView");
      pdfView.setVisibility(Integer.valueOf(0));
      ((PDFView)this.findViewById(R.id.pdfView)).a(file).a(0).a((e_2)this).a(true).a((d_2)this).a((com.github.barteksc.pdfviewer.e.b_2)(new com.github.barteksc.pdfviewer.e.a_2((Context)this))).b(10).a((f_2)this).a();
   }

   protected int getLayoutId() {
      return R.layout.activity_pdfview;
   }

   protected void initData(Bundle bundle) {
      // "path" is the download URL; "id" names the cached file.
      String url = this.getIntent().getStringExtra("path");
      String id = this.getIntent().getStringExtra("id");
      File storageDir = Environment.getExternalStorageDirectory();
      j.a(storageDir, "Environment.getExternalStorageDirectory()");
      StringBuilder dirPath = new StringBuilder();
      dirPath.append(storageDir.getAbsolutePath());
      dirPath.append("/");
      dirPath.append(Constants.APP.Companion.getFILE_PDF_DIRS());
      String dirName = dirPath.toString();
      File dir = new File(dirName);
      // The download below writes into this directory, so it must exist first.
      if (!dir.exists()) {
         dir.mkdirs();
      }

      // Same directory as above plus "<id>.pdf", e.g. id "42" gives "<storage>/<dirs>/42.pdf"; a
      // null id gives "null.pdf".
      storageDir = Environment.getExternalStorageDirectory();
      j.a(storageDir, "Environment.getExternalStorageDirectory()");
      StringBuilder filePath = new StringBuilder();
      filePath.append(storageDir.getAbsolutePath());
      filePath.append("/");
      filePath.append(Constants.APP.Companion.getFILE_PDF_DIRS());
      filePath.append("/");
      filePath.append(id);
      filePath.append(".pdf");
      File pdfFile = new File(filePath.toString());
      // Show a cached copy if there is one, otherwise download it first
      if (pdfFile.exists()) {
         this.loadFile(pdfFile);
      } else {
         // The download file name must match the cache path above, so the next open finds the file
         // and skips the download.
         StringBuilder fileName = new StringBuilder();
         fileName.append(id);
         fileName.append(".pdf");
         c_2.a_2 builder = new c_2.a_2(url, dir);
         c_2 downloadTask = builder.a(fileName.toString()).a(30).a(false).a();
         downloadTask.a((a_2)(new a_2() {
            public void connectEnd(c_2 task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
               j.b(task, "task");
               j.b(responseHeaderFields, "responseHeaderFields");
            }

            public void connectStart(c_2 task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
               j.b(task, "task");
               j.b(requestHeaderFields, "requestHeaderFields");
            }

            public void connectTrialEnd(c_2 task, int responseCode, Map<String, List<String>> responseHeaderFields) {
               j.b(task, "task");
               j.b(responseHeaderFields, "responseHeaderFields");
            }

            public void connectTrialStart(c_2 task, Map<String, List<String>> requestHeaderFields) {
               j.b(task, "task");
               j.b(requestHeaderFields, "requestHeaderFields");
            }

            public void downloadFromBeginning(c_2 task, b_2 info, com.liulishuo.okdownload.a.b.b_2 cause) {
               j.b(task, "task");
               j.b(info, "info");
               j.b(cause, "cause");
            }

            public void downloadFromBreakpoint(c_2 task, b_2 info) {
               j.b(task, "task");
               j.b(info, "info");
            }

            public void fetchEnd(c_2 task, int blockIndex, long contentLength) {
               j.b(task, "task");
            }

            public void fetchProgress(c_2 task, int blockIndex, long increaseBytes) {
               j.b(task, "task");
            }

            public void fetchStart(c_2 task, int blockIndex, long contentLength) {
               j.b(task, "task");
            }

            public void taskEnd(final c_2 task, com.liulishuo.okdownload.a.b.a_2 cause, Exception realCause) {
               j.b(task, "task");
               j.b(cause, "cause");
               // loadFile changes views, which must happen on the UI thread, so it is posted
               // there.
               runOnUiThread((Runnable)(new Runnable() {
                  public final void run() {
                     PDFViewActivity activity = PDFViewActivity.this;
                     // The file is loaded whatever cause the task ended with.
                     File file = task.m();
                     if (file == null) {
                        j.a();
                     }

                     j.a(file, "task.file!!");
                     activity.loadFile(file);
                  }
               }));
            }

            public void taskStart(c_2 task) {
               j.b(task, "task");
               ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
               j.a(progressBar, "progressBar");
               progressBar.setVisibility(Integer.valueOf(0));
            }
         }));
      }

   }

   public void loadComplete(int pageCount) {
   }

   public void onPageChanged(int page, int pageCount) {
   }

   public void onPageError(int page, Throwable error) {
      StringBuilder message = new StringBuilder();
      message.append("文件加载失败");
      // A null error, or one with no message, adds the text "null" to the toast.
      message.append(error != null ? error.getMessage() : null);
      Toast toast = Toast.makeText((Context)this, (CharSequence)message.toString(), Toast.LENGTH_SHORT);
      toast.show();
      j.a(toast, "Toast\n        .makeText(\u2026         show()\n        }");
   }

   public void onReceive(BaseResponse data) {
      j.b(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      j.b(data, "data");
   }
}
