/*
 * Replacement for the Android support library's ActivityCompat, as far as the project calls it.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new IllegalArgumentException("permission is null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
