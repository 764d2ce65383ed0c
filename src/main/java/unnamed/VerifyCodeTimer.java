/*
 * Disables a button and counts down on it once per second for 60 s. Its original text comes back
 * and it is enabled again when the countdown ends or stop is called.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

// The app's SMS code countdown: 60 s on the code button, disabled meanwhile.
public class VerifyCodeTimer {

    private TextView button;
    private CharSequence text;
    private CountDownTimer timer;

    public VerifyCodeTimer(Context context, TextView button) {
        this.button = button;
        // The text at construction is what stop restores, so it must be the button's idle label.
        this.text = button.getText();
    }

    public void start() {
        // Cancelling any running timer first makes a second start restart the countdown rather
        // than run two timers.
        stop();
        button.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: 59001 ms left shows "60s" and 58999 ms shows
                // "59s".
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        button.setText(text);
        button.setEnabled(true);
    }
}
