/*
 * Stores and reads strings in one private preferences file shared by every caller; apply updates
 * memory at once and writes to disk in the background.
 */
package unnamed;

import android.content.Context;

// The app's SharedPreferences helper.
public class SpUtils {

    private static final String NAME = "pay_sp";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
