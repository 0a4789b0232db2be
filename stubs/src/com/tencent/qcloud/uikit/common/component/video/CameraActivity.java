// Stand-in for TUIKit's camera screen: takes a photo (or picks images) through the system apps and answers the callback.
package com.tencent.qcloud.uikit.common.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CameraActivity extends Activity {
    public static IUIKitCallBack mCallBack;
    private boolean pick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pick = getIntent().getBooleanExtra("pick", false);
        Intent intent = pick ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            answer(null, "no app for " + intent.getAction());
        } else if (savedInstanceState == null) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            answer(null, "cancelled");
        } else if (pick) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) uris.add(data.getData());
            answer(uris, null);
        } else {
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                answer(file.getAbsolutePath(), null);
            } catch (Exception e) {
                answer(null, String.valueOf(e.getMessage()));
            }
        }
    }

    private void answer(Object data, String error) {
        if (mCallBack != null) {
            if (error == null) mCallBack.onSuccess(data);
            else mCallBack.onError("camera", -1, error);
        }
        finish();
    }
}
