/*
 * Runs the countdown before a rewarded video: each tick stores the seconds left on the dialog and
 * shows them, and on finish it closes the dialog and asks its ad callback, if any, to show the ad.
 */
package app.home;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

public class AdCountDownTimer extends CountDownTimer {

    public final TextView countdownText;
    public final RewardDialogFragment dialog;

    public AdCountDownTimer(RewardDialogFragment dialog, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.countdownText = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Update the dialog message.
        dialog.secondsRemaining = (millisUntilFinished / 1000) + 1;
        countdownText.setText(String.format(dialog.getString(R.string.video_starting_in_text), dialog.secondsRemaining));
    }

    @Override
    public void onFinish() {
        // Dismiss the dialog.
        dialog.adDialog.dismiss();

        // Start the ad.
        if (dialog.adCallback != null) {
            Log.d("AdDialogFragment", "onFinish: Calling onShowAd().");
            dialog.adCallback.onShowAd(); }
    }

}
