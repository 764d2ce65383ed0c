package unnamed;

import android.content.Context;

import java.io.File;

// The app's storage helper: a folder under the app's files dir.
public class StorageUtils {

    public static String getOrCreateDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
