/*
 * Renders a view into a new ARGB bitmap by measuring it without limits, laying it out at that size
 * and drawing it. Each side is at least 1 pixel, since createBitmap rejects zero sizes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

// The app's view snapshot helper: draws a view that is not attached.
public class ViewBitmapUtil {

    public static Bitmap toBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
