/*
 * Shows a PDF named by the intent's id and fetched from the intent's path URL. The file is looked
 * for at <external storage>/<FILE_PDF_DIRS>/<id>.pdf. If it exists it is opened at once. Otherwise
 * an okdownload task saves it under that same name, and when the task ends the result is handled
 * on the UI thread. loadFile swaps the progress bar for the PDFView and loads the file, and the
 * activity itself receives the viewer's load, page change and page error callbacks.
 */
package com.evdarex.ebayfinance.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.net.BaseResponse;
import com.evdarex.ebayfinance.utils.Constants;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class PDFViewActivity extends BaseActivity implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {
   /**
    * Hides the progress bar and shows the viewer before loading, so the same call serves a cached
    * file and a freshly downloaded one. It opens at page 0 with annotations drawn, a default
    * scroll handle and spacing 10 between pages.
    */
   final void loadFile(File file) {
      com.orhanobut.logger.Logger.d("加载文件：" + file.getAbsolutePath());
      ProgressBar progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
      progressBar.setVisibility(View.GONE);
      PDFView pdfView = (PDFView)this.findViewById(R.id.pdfView);
      Intrinsics.checkExpressionValueIsNotNull(pdfView, "pdfView");
      pdfView.setVisibility(View.VISIBLE);
      ((PDFView)this.findViewById(R.id.pdfView)).fromFile(file).defaultPage(0).onPageChange(this).enableAnnotationRendering(true).onLoad(this).scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this)).spacing(10).onPageError(this).load();
   }

   protected int getLayoutId() {
      return R.layout.activity_pdfview;
   }

   protected void initData(Bundle bundle) {
      // path holds the download URL; id only names the local file.
      String url = this.getIntent().getStringExtra("path");
      String id = this.getIntent().getStringExtra("id");
      File storageDir = Environment.getExternalStorageDirectory();
      Intrinsics.checkExpressionValueIsNotNull(storageDir, "Environment.getExternalStorageDirectory()");
      StringBuilder dirPath = new StringBuilder();
      dirPath.append(storageDir.getAbsolutePath());
      dirPath.append("/");
      dirPath.append(Constants.APP.Companion.getFILE_PDF_DIRS());
      String dirName = dirPath.toString();
      File dir = new File(dirName);
      // mkdirs also creates any missing parent folders; its result is not checked.
      if (!dir.exists()) {
         dir.mkdirs();
      }

      storageDir = Environment.getExternalStorageDirectory();
      Intrinsics.checkExpressionValueIsNotNull(storageDir, "Environment.getExternalStorageDirectory()");
      StringBuilder filePath = new StringBuilder();
      filePath.append(storageDir.getAbsolutePath());
      filePath.append("/");
      filePath.append(Constants.APP.Companion.getFILE_PDF_DIRS());
      filePath.append("/");
      filePath.append(id);
      filePath.append(".pdf");
      // For example, id 42 gives .../<FILE_PDF_DIRS>/42.pdf; a missing id is appended as the text
      // null, giving null.pdf.
      File pdfFile = new File(filePath.toString());
      // Show a cached copy if there is one, otherwise download it first
      if (pdfFile.exists()) {
         this.loadFile(pdfFile);
      } else {
         StringBuilder fileName = new StringBuilder();
         fileName.append(id);
         fileName.append(".pdf");
         // Downloads into dir under <id>.pdf, the same path checked above, so a later opening
         // finds the file and skips the download.
         DownloadTask.Builder builder = new DownloadTask.Builder(url, dir);
         // Progress callbacks come at least 30 ms apart. setPassIfAlreadyCompleted(false) makes
         // the task fetch again even if the library holds a completed record for it.
         DownloadTask downloadTask = builder.setFilename(fileName.toString()).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
         downloadTask.enqueue((DownloadListener)(new DownloadListener() {
            // The connection and fetch callbacks below are required by DownloadListener but only
            // check their arguments for null.
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(responseHeaderFields, "responseHeaderFields");
            }

            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(requestHeaderFields, "requestHeaderFields");
            }

            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(responseHeaderFields, "responseHeaderFields");
            }

            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(requestHeaderFields, "requestHeaderFields");
            }

            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(info, "info");
               Intrinsics.checkParameterIsNotNull(cause, "cause");
            }

            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(info, "info");
            }

            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
               Intrinsics.checkParameterIsNotNull(task, "task");
            }

            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
               Intrinsics.checkParameterIsNotNull(task, "task");
            }

            public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
               Intrinsics.checkParameterIsNotNull(task, "task");
            }

            public void taskEnd(final DownloadTask task, com.liulishuo.okdownload.core.cause.EndCause cause, Exception realCause) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               Intrinsics.checkParameterIsNotNull(cause, "cause");
               // The result handling is posted with runOnUiThread because it touches views.
               runOnUiThread((Runnable)(new Runnable() {
                  public final void run() {
                     PDFViewActivity activity = PDFViewActivity.this;
                     // The file is loaded only when the download completed. A failed or cut-off one
                     // is removed, so the next open downloads it again instead of reading it.
                     File file = task.getFile();
                     // A task without a file throws a NullPointerException here.
                     if (file == null) {
                        Intrinsics.throwNpe();
                     }

                     Intrinsics.checkExpressionValueIsNotNull(file, "task.file!!");
                     if (cause != com.liulishuo.okdownload.core.cause.EndCause.COMPLETED) {
                        // Only ERROR deletes the file. Any other cause besides COMPLETED leaves it
                        // in place, but every non-completed cause hides the progress bar, shows a
                        // toast and skips loading.
                        if (cause == com.liulishuo.okdownload.core.cause.EndCause.ERROR) file.delete();
                        findViewById(R.id.progressBar).setVisibility(View.GONE);
                        Toast.makeText(activity, "文件下载失败", Toast.LENGTH_SHORT).show();
                        return;
                     }
                     // On success the file, already at the cache path, is shown.
                     activity.loadFile(file);
                  }
               }));
            }

            public void taskStart(DownloadTask task) {
               Intrinsics.checkParameterIsNotNull(task, "task");
               ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
               Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
               // The bar stays visible until taskEnd hides it or loadFile replaces it with the
               // viewer.
               progressBar.setVisibility(View.VISIBLE);
            }
         }));
      }

   }

   /**
    * Load completion and page changes need no handling here.
    */
   public void loadComplete(int pageCount) {
   }

   public void onPageChanged(int page, int pageCount) {
   }

   public void onPageError(int page, Throwable error) {
      StringBuilder message = new StringBuilder();
      message.append("文件加载失败");
      // A null error, or one without a message, appends the text null after the prefix.
      message.append(error != null ? error.getMessage() : null);
      Toast toast = Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT);
      toast.show();
   }

   /**
    * Both onReceive overloads only throw when data is null, so network results are ignored.
    */
   public void onReceive(BaseResponse data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }

   public void onReceive(BaseResponse data, int code) {
      Intrinsics.checkParameterIsNotNull(data, "data");
   }
}
