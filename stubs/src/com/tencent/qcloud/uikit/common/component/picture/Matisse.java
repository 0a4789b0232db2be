// Stand-in for TUIKit's image picker: asks the system picker through CameraActivity, answers a List of Uri.
package com.tencent.qcloud.uikit.common.component.picture;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.video.CameraActivity;

public class Matisse {
    public static void defaultFrom(Activity activity, IUIKitCallBack callBack) {
        CameraActivity.mCallBack = callBack;
        activity.startActivity(new Intent(activity, CameraActivity.class).putExtra("pick", true));
    }
}
