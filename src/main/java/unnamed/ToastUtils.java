package unnamed;

import com.syvenor.pay.ui.myview.MyToast;

// The app's toast helper; shows the app's own MyToast.
public class ToastUtils {

    public static void showToast(String content) {
        MyToast.shorts(content);
    }
}
