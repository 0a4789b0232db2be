/*
 * Offers an app update in a dialog and, when it is accepted, installs the offered APK, downloading
 * it first unless a matching copy is already on external storage. update() builds the notification
 * helper and the one notification builder that suits the SDK level, and keeps them in static
 * fields that the download listener in downFile later reads to show progress and clear the
 * notification. Those fields are reset on every update() call, so update() must run before
 * downFile. Notification id 2 ties the progress updates to the final cancel.
 */
package com.evdarex.ebayfinance.utils;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.evdarex.ebayfinance.bean.response.CheckVersion;

import java.io.File;

public class AppUpdate {
    private static Notification.Builder channelNotification;
    private static NotificationUtils utils;
    private static NotificationCompat.Builder notification25;

    public static void update(final Context context, final CheckVersion update) {
        utils = new NotificationUtils(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelNotification = utils.getChannelNotification();
        } else {
            notification25 = utils.getNotification_25();
        }

        AlertDialog.Builder builder;
        // A getMust() of 1 makes the update mandatory: the dialog cannot be dismissed by back or
        // outside taps, and its negative button finishes every tracked activity instead of just
        // closing.
        if (update.getOsVersion().getMust() == 1) {
            builder =
                    new android.support.v7.app.AlertDialog.Builder(context).setTitle("发现新版本").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityManager.Companion.getInstance().finishAll();
                        }
                    }).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            downFile(context, update);
                        }
                    });

            // The two-argument fromHtml exists only from API 24, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(update.getOsVersion().getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.setMessage(Html.fromHtml(update.getOsVersion().getContent()));
            }
            builder.setCancelable(false);
        } else {
            // In the optional case the negative button has no listener, so it only dismisses the
            // dialog and the app carries on.
            builder =
                    new android.support.v7.app.AlertDialog.Builder(context).setTitle("发现新版本").setNegativeButton("下次再说", null).setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            downFile(context, update);
                        }
                    });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(update.getOsVersion().getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                builder.setMessage(Html.fromHtml(update.getOsVersion().getContent()));
            }
        }
        builder.show();
    }

    private static void downFile(Context context, CheckVersion update) {
        File dir = new File(Environment.getExternalStorageDirectory(), Constants.APP.Companion.getUPDATE());
        // Naming the file after the offered version, e.g. version 12 gives
        // ebay_android_app_12.apk, keeps a copy of another version from being taken for this one.
        final String apkName = "ebay_android_app_" + update.getVersionCode() + ".apk";
        File downFile = new File(Environment.getExternalStorageDirectory(), Constants.APP.Companion.getUPDATE() + "/" + apkName);
        // Only a whole package of this app at the offered version is installed as it is; anything else is fetched again
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(downFile.getPath(), 0);
        if (downFile.exists() && archive != null && context.getPackageName().equals(archive.packageName)
                && archive.versionCode == update.getVersionCode()) {
            AppUtils.installApp(downFile, Constants.APP.Companion.getAUTHORITY());
        } else {
            // Passing false to setPassIfAlreadyCompleted makes okdownload fetch again even if it
            // records this task as done, and progress callbacks come at most every 30 ms.
            DownloadTask task = new DownloadTask.Builder(update.getOsVersion().getDownloadUrl(), dir)
                    .setFilename(apkName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            task.enqueue(new DownloadListener3() {

                @Override
                protected void started(DownloadTask downloadTask) {

                }

                @Override
                public void connected(DownloadTask downloadTask, final int blockCount, final long currentOffset, final long totalLength) {
                }

                //监听下载进度
                @Override
                public void progress(DownloadTask downloadTask, final long currentOffset, final long totalLength) {
                    // The fraction is computed in float before scaling, e.g. 512 of 2048 bytes
                    // gives 0.25 * 100 = 25, whereas integer division would stay at 0 until the
                    // end.
                    int progressint = (int) (((float) currentOffset / totalLength) * 100);
                    //这里开始更新通知进度条了
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channelNotification.setProgress(100, progressint, false);
                        utils.getManager().notify(2, channelNotification.build());
                    } else {
                        notification25.setProgress(100, progressint, false);
                        utils.getManager().notify(2, notification25.build());
                    }
                }

                @Override
                protected void error(DownloadTask downloadTask, Exception e) {
                    // A failed download is only logged, so the progress notification stays and
                    // nothing is installed.
                    Logger.d("下载错误");
                }


                @Override
                protected void canceled(DownloadTask downloadTask) {
                }

                @Override
                protected void warn(DownloadTask downloadTask) {

                }

                @Override
                public void retry(DownloadTask downloadTask, ResumeFailedCause cause) {

                }

                @Override
                protected void completed(DownloadTask downloadTask) {
                    //清除通知栏
                    utils.getManager().cancel(2);
                    //下载完成
                    AppUtils.installApp(downFile, Constants.APP.Companion.getAUTHORITY());
                }
            });
        }
    }
}
