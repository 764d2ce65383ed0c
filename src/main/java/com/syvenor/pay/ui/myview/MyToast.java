/*
 * Shows a toast with the custom lay_toast layout, built from the application context. longs and
 * shorts differ only in duration, and both go through message, which sets the text, places the
 * toast two thirds of the way down the screen and shows it.
 */
package com.syvenor.pay.ui.myview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.pay.R;
import com.syvenor.pay.application.PayApplication;

public class MyToast {

	private static TextView mTextView;

	// 长提示
	public static void longs(String content) {
		message(true, content);
	}

	// 短提示
	public static void shorts(String content) {
		message(false, content);
	}

	private static void message(boolean islong, String content) {
		View layout = LayoutInflater.from(PayApplication.getContext()).inflate(R.layout.lay_toast, null);
		mTextView = layout.findViewById(R.id.txt_toast);
		mTextView.setText(content);

		Toast toast = new Toast(PayApplication.getContext());
		WindowManager wm = (WindowManager) PayApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		// The offset is measured from the top, and the division runs first. A 1921-pixel display
		// gives 1921 / 3 = 640, then 640 * 2 = 1280.
		toast.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 3 * 2);
		if (islong) {

			toast.setDuration(Toast.LENGTH_LONG);

		} else {

			toast.setDuration(Toast.LENGTH_SHORT);

		}

		toast.setView(layout);// 加载要显示的文本
		toast.show();

	}

}
