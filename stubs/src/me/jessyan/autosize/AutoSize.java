// Stand-in for AndroidAutoSize AutoSize (JessYanCoding): scales density to the manifest's design_width_in_dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        Bundle meta;
        try {
            // The manifest is read on every call here; the library reads it once at startup into
            // AutoSizeConfig.
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (meta == null || meta.getInt("design_width_in_dp") <= 0) return;
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (float) system.widthPixels / meta.getInt("design_width_in_dp");
        float scaledDensity = density * (system.scaledDensity / system.density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * 160);
            metrics.scaledDensity = scaledDensity;
        }
    }
}
