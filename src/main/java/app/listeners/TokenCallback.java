/*
 * Handles the reply of a Retrofit call whose token ImageStickerActivity keeps in iconApiToken. A
 * successful reply that carries data stores the token on the activity and in the default
 * preferences. If the token is not null, it then loads the first category and installs a tab
 * listener that maps each tab position to a category. Failures and unsuccessful replies change
 * nothing, so no search starts and the tabs get no listener. All the work runs inside one try, and
 * any exception there is printed and dropped.
 */
package app.listeners;

import android.preference.PreferenceManager;

import app.util.AppUtils;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity.ImageStickerActivity;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.ResponseParam;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<ResponseParam> {
    /**
     * Receives the token; its search and its tabs are driven from here.
     */
    public final ImageStickerActivity activity;

    public TokenCallback(ImageStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseParam> call, Throwable th) {
    }

    @Override
    public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
        try {
            // The three checks avoid a NullPointerException on a reply with no body or no data. An
            // unsuccessful reply, e.g. status 401, fails the first check and leaves everything as
            // it was.
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                // The token is kept in iconApiToken and saved under "pref_token" before any
                // search. commit() writes synchronously on the calling thread.
                this.activity.iconApiToken = response.body().getData().getToken();
                // Read back from the field just set, so the saved preference and iconApiToken
                // always hold the same value.
                String token = this.activity.iconApiToken;
                // If getToken() returned null, putString with null removes any saved "pref_token"
                // rather than storing a value.
                PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString("pref_token", token).commit();
                // A null token gets this far only when the reply held data without a token; the
                // save above has then run, but no search or tab handling is set up.
                if (this.activity.iconApiToken != null) {
                    // The first search uses txtOffer, the same category that tab position 0
                    // selects.
                    this.activity.searchStickers(this.activity.getResources().getString(R.string.txtOffer));
                    // setOnTabSelectedListener replaces any listener set earlier, so a second
                    // successful reply swaps in a new listener instead of adding a second one.
                    this.activity.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }

                        // Each value of tab.getPosition() from 0 to 26 selects one category string, and any
                        // other value does nothing. Reordering the cases changes which category
                        // each value loads, so the order must stay in step with the tabs.
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Reached through TokenCallback.this, so the tab listener keeps this
                            // callback and its activity reachable for as long as the tabs hold it.
                            ImageStickerActivity imageStickerActivity = TokenCallback.this.activity;
                            Objects.requireNonNull(imageStickerActivity);
                            // For example, position 3 selects txtRibbon, and position 27 or higher
                            // reaches default and loads nothing.
                            switch (tab.getPosition()) {
                                case 0:
                                    // Each case passes one string resource id to
                                    // AppUtils.selectCategory and returns at once, so each
                                    // selection picks exactly one category.
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtOffer);
                                    return;
                                case 1:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtSale);
                                    return;
                                case 2:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtBanner);
                                    return;
                                case 3:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtRibbon);
                                    return;
                                case 4:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtSport);
                                    return;
                                case 5:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtBirthday);
                                    return;
                                case 6:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtDecoration);
                                    return;
                                case 7:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtParty);
                                    return;
                                case 8:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtLove);
                                    return;
                                case 9:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtMusic);
                                    return;
                                case 10:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtFestival);
                                    return;
                                case 11:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtNature);
                                    return;
                                case 12:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtCar);
                                    return;
                                case 13:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtEmoji);
                                    return;
                                case 14:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtCollege);
                                    return;
                                case 15:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtFood);
                                    return;
                                case 16:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtHalloween);
                                    return;
                                case 17:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtShapes);
                                    return;
                                case 18:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtAnimal);
                                    return;
                                case 19:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtCartoon);
                                    return;
                                case 20:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtArrow);
                                    return;
                                case 21:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtWinter);
                                    return;
                                case 22:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtSummer);
                                    return;
                                case 23:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtFruit);
                                    return;
                                case 24:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtFashion);
                                    return;
                                case 25:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtPeoples);
                                    return;
                                case 26:
                                    AppUtils.selectCategory(imageStickerActivity, R.string.txtObjects);
                                    return;
                                // Positions outside 0 to 26 leave the current results in place.
                                default:
                                    return;
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
