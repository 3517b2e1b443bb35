/*
 * Builds the countdown dialog in onCreateDialog: it fills the texts from the arguments, wraps
 * listener in adCallback, creates adDialog and only then starts countDownTimer with this fragment.
 * listener is set by the caller and may be null, so each call through it is guarded. onDestroy
 * cancels the timer when the fragment goes away.
 */
package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;

/**
 * "Video starting in N" countdown before a rewarded interstitial. When it runs out the ad starts
 * through listener.onAdStart(); Skip stops it and calls listener.onAdSkip(). The arguments
 * rewardAmount and rewardType name the reward.
 */
public class RewardDialogFragment extends DialogFragment {

    public interface RewardedInterstitialCallback {
        void onAdStart();

        void onAdSkip();
    }

    public interface AdCallback {
        void onShowAd();
    }

    public long secondsRemaining = 5;
    public Dialog adDialog;
    public AdCallback adCallback;
    public RewardedInterstitialCallback listener;
    public AdCountDownTimer countDownTimer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.reward_dialog_layout, null);
        Bundle args = requireArguments();
        TextView rewardText = view.findViewById(R.id.reward_text);
        // requireArguments throws if no arguments were set, and a missing rewardAmount reads as 0.
        rewardText.setText(getString(R.string.reward_dialog_message, args.getInt("rewardAmount"), args.getString("rewardType")));
        TextView countdownText = view.findViewById(R.id.countdown_text);
        countdownText.setText(String.format(getString(R.string.video_starting_in_text), secondsRemaining));
        adCallback = new AdCallback() {
            @Override
            public void onShowAd() {
                if (listener != null) {
                    listener.onAdStart();
                }
            }
        };
        view.findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countDownTimer and adDialog are assigned below, before the dialog is returned,
                // so both exist by the time Skip can be pressed.
                countDownTimer.cancel();
                adDialog.dismiss();
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        // Back presses and outside taps do not close the dialog.
        setCancelable(false);
        adDialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        // 5 seconds becomes 5000 ms, ticking every 50 ms.
        countDownTimer = new AdCountDownTimer(this, secondsRemaining * 1000, 50, countdownText);
        countDownTimer.start();
        return adDialog;
    }

    @Override
    public void onDestroy() {
        // Null when onCreateDialog never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
