/*
 * Keeps a static list of activities that callers add and remove, and can finish all of them at
 * once.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

// The app's list of open activities (BaseActivity adds and removes them).
public class ActivityCollector {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy so a removeActivity call during the loop cannot break the
        // iteration; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
