package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stands in for the app's image-loading entry point: hands on to Glide 4.9.0.
 */
public class GlideManager {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
