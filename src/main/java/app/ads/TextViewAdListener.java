/*
 * Audience Network listener that hides the given placeholder TextView once an ad either loads or
 * fails, and ignores clicks and impressions.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class TextViewAdListener implements AdListener {
    public final TextView textView;

    public TextViewAdListener(TextView textView) {
        this.textView = textView;
    }

    @Override 
    public void onAdClicked(Ad ad) {
    }

    @Override 
    public void onAdLoaded(Ad ad) {
        this.textView.setVisibility(View.GONE);
    }

    @Override 
    public void onError(Ad ad, AdError adError) {
        this.textView.setVisibility(View.GONE);
    }

    @Override 
    public void onLoggingImpression(Ad ad) {
    }
}
