/*
 * Restarts the running app: it gets the launch intent for its own package, flags it to clear
 * activities above the target, finishes this activity and starts that intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityUtils{

    public static final void restartApp(Activity activity){
        Intrinsics.checkNotNullParameter(activity,"<this>");
        Intent intent=activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Kotlin's checkNotNull throws when the package has no launch intent, so the restart fails
        // before any activity is finished.
        Intrinsics.checkNotNull(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
    }
}
