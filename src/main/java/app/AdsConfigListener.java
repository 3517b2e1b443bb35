/*
 * Copies ad configuration from a Firebase Realtime Database snapshot into preferences. On every
 * data change, each child of the snapshot is mapped to an Ads object, and its 26 ad unit ids are
 * written with BaseApp.putPreference, so later reads by key get the latest synced values. Nothing
 * is written until Firebase delivers a snapshot.
 */
package app;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Ads;

/**
 * Stores the ad unit ids of the config database's "ads" node in the "my_pref" preferences, under
 * the keys the ad code reads with BaseApp.getPreference.
 */
public class AdsConfigListener implements ValueEventListener {
    public final BaseApp app;

    public AdsConfigListener(BaseApp app) {
        this.app = app;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Every child writes the same 26 keys, so with several children the values of the last
        // child iterated win. An empty snapshot writes nothing and leaves the earlier values in
        // place.
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            Ads ads = child.getValue(Ads.class);
            BaseApp.putPreference("app_open", ads.getApp_open());
            BaseApp.putPreference("banner", ads.getBanner());
            BaseApp.putPreference("banner_300x250", ads.getBanner_300x250());
            BaseApp.putPreference("banner_300x250_home", ads.getBanner_300x250_home());
            BaseApp.putPreference("banner_90_home", ads.getBanner_90_home());
            BaseApp.putPreference("banner_inline_adaptive", ads.getBanner_inline_adaptive());
            BaseApp.putPreference("fb_banner", ads.getFb_banner());
            BaseApp.putPreference("fb_banner_300x250", ads.getFb_banner_300x250());
            BaseApp.putPreference("fb_banner_300x250_home", ads.getFb_banner_300x250_home());
            // The key here is "fb_banner_90" although the value comes from the _home getter, so
            // readers must use this exact key.
            BaseApp.putPreference("fb_banner_90", ads.getFb_banner_90_home());
            BaseApp.putPreference("fb_interstitial", ads.getFb_interstitial());
            BaseApp.putPreference("fb_interstitial_splash", ads.getFb_interstitial_splash());
            // This key also differs from its getter name: it adds an "_ads" suffix that
            // getFb_native lacks.
            BaseApp.putPreference("fb_native_ads", ads.getFb_native());
            BaseApp.putPreference("fb_native_home", ads.getFb_native_home());
            BaseApp.putPreference("fb_native_popup", ads.getFb_native_popup());
            BaseApp.putPreference("fb_native_scroll", ads.getFb_native_scroll());
            BaseApp.putPreference("interstitial", ads.getInterstitial());
            BaseApp.putPreference("interstitial_splash", ads.getInterstitial_splash());
            BaseApp.putPreference("native_ads", ads.getNative_ads());
            BaseApp.putPreference("native_home", ads.getNative_home());
            BaseApp.putPreference("native_popup", ads.getNative_popup());
            BaseApp.putPreference("native_scroll", ads.getNative_scroll());
            BaseApp.putPreference("reward_interstitial_remove_tag", ads.getReward_interstitial_remove_tag());
            BaseApp.putPreference("reward_interstitial_templates", ads.getReward_interstitial_templates());
            BaseApp.putPreference("reward_remove_tag", ads.getReward_remove_tag());
            BaseApp.putPreference("reward_templates", ads.getReward_templates());
        }
    }

    /**
     * Errors are ignored, so a cancelled listen keeps whatever preferences were last stored.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
