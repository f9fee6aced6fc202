// Small working replacement for the Android support library v4: asks for permissions at run time.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Always calls Activity.requestPermissions. The support library does this only from API 23
        // and otherwise reports the current grants.
        activity.requestPermissions(permissions, requestCode);
    }
}
