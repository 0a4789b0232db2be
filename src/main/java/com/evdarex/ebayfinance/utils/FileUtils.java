/*
 * Groups file helpers behind one lazily created instance: compressing a photo into the public
 * Pictures folder under a timestamped name, wrapping a file as a multipart upload part, summing a
 * folder's size, turning a byte count into readable text, and saving a bitmap as a fixed launch
 * image. The methods share no state; getNewFile relies on getFileName for its name and on the
 * application context from App.
 */
package com.evdarex.ebayfinance.utils;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.nanchen.compresshelper.CompressHelper;
import com.evdarex.ebayfinance.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class FileUtils {
    public static final Companion Companion = new Companion();
    private static final Lazy<FileUtils> instanceLazy = LazyKt.lazy(() -> new FileUtils());

    public static FileUtils getInstance() { return Companion.getInstance(); }

    private FileUtils() {
    }

    /**
     * Names look like <timestamp>_ebay.jpg and use TimeUtils' default pattern, so two calls within
     * the same timestamp produce the same name.
     */
    private final String getFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtils.Companion.getDEFALUT_FORMAT());
        String format = TimeUtils.Companion.getInstance().format(System.currentTimeMillis(), simpleDateFormat);
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.append(format).append("_").append("ebay").append(".jpg").toString();
    }

    /**
     * Returns null when the file does not exist, so callers must check before adding it to a
     * request; otherwise the part is sent under the form field file with the file's own name.
     */
    public final MultipartBody.Part convertPart(File file) {
        MultipartBody.Part part = null;
        if (file.exists()) {
            part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return part;
    }

    /**
     * Recurses into subfolders and adds up plain file lengths; a folder whose listing is null
     * contributes 0.
     */
    public final long getFolderSize(File file) {
        long size = 0;
        try {
            // a missing listing fails here and is only logged below
            File[] listFiles = file.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    size += getFolderSize(listFiles[i]);
                } else {
                    size += listFiles[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Each step divides by 1024, alternating between size and quotient, and integer division drops
     * the fraction, so the two decimals are always .00. E.g. 500 gives 500Byte, 1536 gives 1.00KB
     * and 5,242,880 gives 5.00MB.
     */
    public final String getFormatSize(long size) {
        long quotient = size / 1024;
        if (quotient < 1) {
            return String.valueOf(size) + "Byte";
        }
        size = quotient / 1024;
        BigDecimal bigDecimal;
        if (size < 1) {
            bigDecimal = new BigDecimal(Double.toString((double) quotient));
            return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        quotient = size / 1024;
        if (quotient < 1) {
            bigDecimal = new BigDecimal(Double.toString((double) size));
            return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        size = quotient / 1024;
        if (size < 1) {
            bigDecimal = new BigDecimal(Double.toString((double) quotient));
            return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        bigDecimal = new BigDecimal(size);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    public final File getNewFile(File oldFile) {
        // Scales the image to fit within 720 by 1280 and re-encodes it as JPEG at quality 100 into
        // the public Pictures folder.
        CompressHelper.Builder builder = new CompressHelper.Builder(App.Companion.getContext()).setMaxWidth(720.0f).setMaxHeight(1280.0f).setQuality(100).setFileName(getFileName()).setCompressFormat(Bitmap.CompressFormat.JPEG);
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return builder.setDestinationDirectoryPath(externalStoragePublicDirectory.getAbsolutePath()).build().compressToFile(oldFile);
    }

    public final void saveBitmap(Context context, Bitmap bitmap) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File absoluteFile = externalStorageDirectory.getAbsoluteFile();
        File file = new File(absoluteFile, Constants.APP.Companion.getIMAGE());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The fixed name means each call overwrites the previous launch image.
        File imageFile = new File(file, "appstart.jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The media scanner broadcast runs even when writing failed, since the exceptions above
        // are only logged.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
    }

    public static final class Companion {
        private Companion() {
        }

        public final FileUtils getInstance() {
            return FileUtils.instanceLazy.getValue();
        }
    }
}
