/*
 * Robolectric tests that drive the app's screens with ad fills asked for through
 * AdStandIn.fillNextLoad and template data served by TemplateApiServer. Each test opens a screen,
 * waits until the ad in question is held, performs the user's tap, and checks two things: the next
 * screen starts only after the ad is dismissed or fails to show, and it gets the right extras. The
 * main looper's clock moves only in idle and waitFor, so time-based callbacks run only there.
 * Static ad state is reset before each test, and remote config is chosen per test through a JSON
 * file.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adstandin.AdStandIn;
import app.ads.FlyerUtils;
import app.ads.PreferenceUtilsKt;
import app.ads.template.PostCategoryAdapter;
import app.ads.template.TemplateAdapter;
import app.ads.template.StoryAdapter;
import app.home.HomeFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.AppOpenManager;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.model.Template_data;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Main_category;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Post_template;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import templateserver.TemplateApiServer;

/** Ad flows with a fill asked for, on the screens that show them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp-mdpi")
public class AdFlowsTest {
    /**
     * Each Robolectric test runs with a fresh application object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A fixed ANDROID_ID, so every test sees the same device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ads");
        // Static ad state outlives a test within the same JVM. Clearing it stops an ad, a dialog
        // or a showing flag left by an earlier test from being taken as this test's.
        AdStandIn.reset();
        FlyerUtils.rewardedAd = null;
        FlyerUtils.rewardedInterstitialAd = null;
        FlyerUtils.loadingDialog = null; // a dialog of an earlier test's screen
        AppOpenManager.isShowingAd = false;
        // the loading dialog and the editor's premium bar animate forever
        ShadowChoreographer.setPaused(true);
        // BaseApp.api may not be set right away, so setup waits for it; posts() and every later
        // API call need it.
        TemplateApiServer.start();
        idle(100);
        waitFor(() -> BaseApp.api != null);
    }

    @After
    public void tearDown() {
        // Drops this test's remote config file, so the next test does not see its keys.
        System.clearProperty("firebase.remoteconfig.file");
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 300 times. Each step idles the main looper 20 ms and sleeps 20 ms of real time,
     * so work on other threads can finish; that is about 6 s of each at most. The test fails if
     * the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Writes the JSON to a temporary file and points the firebase.remoteconfig.file property at
     * it. Every test here calls it before building the screen that reads the config.
     */
    private static void remoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.remoteconfig.file", file.getPath());
    }

    /** The "Facebook Post" category: one row, a free template (201) then a premium one (202). */
    private static Main_category posts() throws Exception {
        // A synchronous call made on the test thread.
        return BaseApp.api.getTemplateDetail().execute().body().getPost_template().get(1).getMain_category().get(0);
    }

    private Home_screen openGrid() throws Exception {
        Main_category posts = posts();
        // Only "Template" and "width" are set, so the grid's toolbar title is null.
        Intent intent = new Intent(app, Home_screen.class).putExtra("Template", posts.getTemplate()).putExtra("width", posts.getMain_width());
        // setup() takes the activity through create, start and resume and makes it visible. The
        // 100 ms idle then lets the grid lay out its rows.
        Home_screen grid = Robolectric.buildActivity(Home_screen.class, intent).setup().get();
        idle(100);
        return grid;
    }

    private static RecyclerView thumbs(Home_screen grid) {
        // The thumbnail list inside the first row, which is the first sub-category.
        return grid.recyclerView.getChildAt(0).findViewById(R.id.template__layout);
    }

    private static void assertOpensTemplate(Intent open, int id, boolean premium) {
        assertEquals(MainTemplateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("layout_id", 0));
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing it.
        assertEquals(premium, open.getBooleanExtra("isPremium", !premium));
    }

    /** The editor of the free template, with the extras a tap on it gives; fill is asked just before it starts. */
    private MainTemplateActivity openEditor(Class<?> fill) throws Exception {
        Template_data free = posts().getTemplate().get(0).getTemplate_data().get(0);
        Intent open = new Intent(app, MainTemplateActivity.class).putExtra("background_image", free.getBackground_image())
                .putExtra("aspect_ratio", free.getAspect_ratio()).putExtra("layout_margin", free.getLayout_margins())
                .putExtra("texts", free.getTexts()).putExtra("count", free.getCount()).putExtra("layout_id", free.getId())
                .putExtra("sticker", free.getSticker_data());
        PreferenceUtilsKt.setPhotoWidth(app, 360);
        PreferenceUtilsKt.setPhotoHeight(app, 360);
        AdStandIn.fillNextLoad(fill);
        return Robolectric.buildActivity(MainTemplateActivity.class, open).setup().get();
    }

    /** The only saved post in the saved posts folder. */
    private static File savedPost() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Post_Makers");
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        // An 8x8 JPEG written at quality 90 gives a small, non-empty image file.
        File jpeg = new File(folder, "post.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpeg;
    }

    /** The ad service answers the show of this loaded ad with a failure, as it does for an ad that cannot be shown. */
    private static void failToShow(InterstitialAd ad) {
        // Works only after the screen has set a FullScreenContentCallback on the ad, so every
        // caller calls it after the tap that shows the ad.
        ad.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "Internal error.", "com.google.android.gms.ads"));
    }

    @Test
    public void freeTemplateShowsInterstitialAndOpensOnDismiss() throws Exception {
        AdStandIn.fillNextLoad(InterstitialAd.class);
        Home_screen grid = openGrid();
        TemplateAdapter screen = (TemplateAdapter) thumbs(grid).getAdapter();
        waitFor(() -> screen.interstitialAd != null);

        thumbs(grid).getChildAt(0).performClick();
        // Right after the tap the ad is showing, so the editor has not started yet.
        assertNull(shadowOf(grid).getNextStartedActivity());
        // Idling lets the ad close, and its dismiss starts the editor with template 201 as free.
        idle(100);
        assertOpensTemplate(shadowOf(grid).getNextStartedActivity(), 201, false);
        // The adapter drops the ad it used.
        assertNull(screen.interstitialAd);
    }

    @Test
    public void premiumTemplateOpensAfterEarnedReward() throws Exception {
        AdStandIn.fillNextLoad(RewardedAd.class);
        Home_screen grid = openGrid();
        waitFor(() -> FlyerUtils.rewardedAd != null);

        thumbs(grid).getChildAt(1).performClick();
        // The premium tap opens a dialog whose watchVideo button shows the rewarded ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        // The template opens only once idling has let the ad finish with the reward earned.
        idle(100);
        assertOpensTemplate(shadowOf(grid).getNextStartedActivity(), 202, true);
        // The reward flag is back to false once the template has opened.
        assertFalse(((TemplateAdapter) thumbs(grid).getAdapter()).isRewardEarned);
    }

    @Test
    public void premiumTemplateRewardedInterstitialCountsDownThenOpens() throws Exception {
        // Remote config switches premium templates to rewarded interstitials.
        remoteConfig("{\"reward_templates\": \"REWARD_INTERSTITIAL\"}");
        AdStandIn.fillNextLoad(RewardedInterstitialAd.class);
        Home_screen grid = openGrid();
        waitFor(() -> FlyerUtils.rewardedInterstitialAd != null);

        thumbs(grid).getChildAt(1).performClick();
        idle(100);
        // The countdown is the dialog of the fragment tagged "AdDialogFragment".
        Dialog countdown = ((DialogFragment) grid.getSupportFragmentManager().findFragmentByTag("AdDialogFragment")).getDialog();
        assertTrue(countdown.isShowing());
        // After about 4.1 s the countdown is still running and nothing has opened. By 5.3 s the
        // dialog has closed, the ad has run, and template 202 opens as premium.
        idle(4000);
        assertNull(shadowOf(grid).getNextStartedActivity());
        idle(1200);
        assertFalse(countdown.isShowing());
        assertOpensTemplate(shadowOf(grid).getNextStartedActivity(), 202, true);
        // The used rewarded interstitial is cleared.
        assertNull(FlyerUtils.rewardedInterstitialAd);
    }

    @Test
    public void editorRemovesTagOnlyAfterReward() throws Exception {
        MainTemplateActivity editor = openEditor(RewardedAd.class);
        View tag = editor.findViewById(R.id.relativePremium);
        // The first attempt comes before the rewarded ad has loaded: a toast says no video is
        // available and the premium tag stays.
        tag.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        idle(100);
        assertEquals("Video Ads are not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tag.getVisibility());

        // Once the ad is held, a second attempt shows it. The earned reward hides the tag and
        // rewardEarned ends up false.
        waitFor(() -> FlyerUtils.rewardedAd != null);
        tag.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.watchVideo).performClick();
        idle(100);
        assertEquals(View.GONE, tag.getVisibility());
        assertFalse(editor.rewardEarned);
    }

    @Test
    public void editorSavesWhenInterstitialIsDismissed() throws Exception {
        MainTemplateActivity editor = openEditor(InterstitialAd.class);
        // Waits until the canvas has a width and the interstitial is held.
        waitFor(() -> editor.insideConstraintLayout.getWidth() > 0 && editor.adMobInterstitial != null);

        // Save, then the high quality choice. The ad shows first, so nothing has started until
        // idle lets it close.
        editor.findViewById(R.id.main_saveImage).performClick();
        editor.findViewById(R.id.high).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle(100);
        Intent story = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedStoriesActivity.class.getName(), story.getComponent().getClassName());
        // The saved image exists and is not empty; it is deleted afterwards.
        File saved = new File(story.getStringExtra("storyPath"));
        assertTrue(saved.length() > 0);
        saved.delete();
    }

    @Test
    public void editorSavesWhenInterstitialFailsToShow() throws Exception {
        MainTemplateActivity editor = openEditor(InterstitialAd.class);
        waitFor(() -> editor.insideConstraintLayout.getWidth() > 0 && editor.adMobInterstitial != null);
        // Kept in a local variable so failToShow can reach the ad after the tap.
        InterstitialAd ad = editor.adMobInterstitial;

        editor.findViewById(R.id.main_saveImage).performClick();
        editor.findViewById(R.id.high).performClick();
        // No idle is needed here: the show failure starts the next screen at once.
        failToShow(ad);
        Intent story = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedStoriesActivity.class.getName(), story.getComponent().getClassName());
        new File(story.getStringExtra("storyPath")).delete();
    }

    @Test
    public void savedStoryOpensWhenInterstitialIsDismissed() throws Exception {
        // one fill a post: the grid makes an adapter, and so a load, for each
        AdStandIn.fillNextLoad(InterstitialAd.class);
        AdStandIn.fillNextLoad(InterstitialAd.class);
        // The shared flow returns the posts screen after the first story has opened.
        SavedStoryActivity posts = assertStoryOpensAfterInterstitial(adapter -> adapter.admobInterstitial != null);

        // the shown ad was cleared on dismiss: a tap on another post opens it at once
        posts.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Found without idling, so no ad stood between this tap and the story.
        Intent story = shadowOf(posts).getNextStartedActivity();
        assertEquals(((StoryAdapter) posts.recyclerView.getAdapter()).storyPaths.get(1), story.getStringExtra("storyPath"));
        Robolectric.buildActivity(SavedStoriesActivity.class, story).setup();
        // Starting the story screen leaves no loading dialog in FlyerUtils.
        assertNull(FlyerUtils.loadingDialog);
    }

    @Test
    public void savedStoryOpensWhenInterstitialFailsToShow() throws Exception {
        // One post is enough here, so only one fill is asked for.
        savedPost();
        AdStandIn.fillNextLoad(InterstitialAd.class);
        SavedStoryActivity posts = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
        StoryAdapter adapter = (StoryAdapter) posts.recyclerView.getAdapter();
        waitFor(() -> adapter.admobInterstitial != null);
        InterstitialAd ad = adapter.admobInterstitial;

        posts.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The show failure opens the tapped story at once, and the adapter clears its ad.
        failToShow(ad);
        Intent story = shadowOf(posts).getNextStartedActivity();
        assertEquals(adapter.storyPaths.get(0), story.getStringExtra("storyPath"));
        assertNull(adapter.admobInterstitial);
    }

    @Test
    public void savedStoryFollowsFacebookChoiceOnFirstVisit() throws Exception {
        // With "interstitial" set to FB, the adapter holds an Audience Network interstitial. The
        // predicate counts it as ready once isAdLoaded is true.
        remoteConfig("{\"interstitial\": \"FB\"}");
        // one fill a post: the grid makes an adapter, and so a load, for each
        AdStandIn.fillNextLoad(com.facebook.ads.InterstitialAd.class);
        AdStandIn.fillNextLoad(com.facebook.ads.InterstitialAd.class);
        assertStoryOpensAfterInterstitial(adapter -> adapter.fbInterstitial != null && adapter.fbInterstitial.isAdLoaded());
    }

    /** Saved posts (two), first visit: a tap on the first shows the loaded interstitial, its dismiss opens that story. */
    private SavedStoryActivity assertStoryOpensAfterInterstitial(Predicate<StoryAdapter> loaded) throws Exception {
        File jpeg = savedPost();
        // A copy of the post, so the list has two entries.
        Files.copy(jpeg.toPath(), new File(jpeg.getParentFile(), "other.jpg").toPath());
        SavedStoryActivity posts = Robolectric.buildActivity(SavedStoryActivity.class).setup().get();
        // The predicate decides which network's ad counts as loaded.
        waitFor(() -> loaded.test((StoryAdapter) posts.recyclerView.getAdapter()));

        posts.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap shows the ad; the story starts only after idle lets the ad close.
        assertNull(shadowOf(posts).getNextStartedActivity());
        idle(100);
        Intent story = shadowOf(posts).getNextStartedActivity();
        assertEquals(SavedStoriesActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(((StoryAdapter) posts.recyclerView.getAdapter()).storyPaths.get(0), story.getStringExtra("storyPath"));
        Robolectric.buildActivity(SavedStoriesActivity.class, story).setup();
        return posts;
    }

    @Test
    public void storyScreenShowsBannerAndNativeOnlyWhenFilled() throws Exception {
        Intent story = new Intent(app, SavedStoriesActivity.class).putExtra("storyPath", savedPost().getAbsolutePath());
        // Two fills: one for the banner and one for the native ad.
        AdStandIn.fillNextLoad(AdView.class);
        AdStandIn.fillNextLoad(NativeAd.class);
        SavedStoriesActivity filled = Robolectric.buildActivity(SavedStoriesActivity.class, story).setup().get();
        // Filled case: adsCard holds one native ad view, the banner is visible, and the
        // placeholder is hidden.
        waitFor(() -> filled.adsCard.getChildCount() == 1 && filled.bannerAdmobContainer.getChildCount() == 1
                && filled.bannerAdmobContainer.getChildAt(0).getVisibility() == View.VISIBLE);
        assertTrue(filled.adsCard.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, filled.placeholderText.getVisibility());

        // A second screen with no fills asked for. Its banner view is added but ends up hidden
        // after 1.5 s, no native view is added, and the placeholder is still hidden.
        SavedStoriesActivity empty = Robolectric.buildActivity(SavedStoriesActivity.class, story).setup().get();
        waitFor(() -> empty.bannerAdmobContainer.getChildCount() == 1);
        idle(1500);
        assertEquals(View.GONE, empty.bannerAdmobContainer.getChildAt(0).getVisibility());
        assertEquals(0, empty.adsCard.getChildCount());
        assertEquals(View.GONE, empty.placeholderText.getVisibility());
    }

    @Test
    public void homeTakesFacebookNetworkFromRemoteConfig() throws Exception {
        // Remote config picks Audience Network for both the home interstitial and the square
        // native ad in the home list.
        remoteConfig("{\"interstitial\": \"FB\", \"square_ads_home\": \"FB_NATIVE\"}");
        AdStandIn.fillNextLoad(com.facebook.ads.InterstitialAd.class);
        AdStandIn.fillNextLoad(com.facebook.ads.NativeAd.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> {
            HomeFragment list = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
            // The row at position 2 of the home list holds the native ad container; the wait ends
            // once it has one child.
            RecyclerView.ViewHolder row = list == null ? null : list.recyclerView.findViewHolderForAdapterPosition(2);
            return row != null && ((PostCategoryAdapter.CategoryViewHolder) row).nativeAdContainer.getChildCount() == 1;
        });
        RecyclerView list = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME")).recyclerView;
        assertEquals(View.VISIBLE, ((PostCategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(2)).fbNativeCard.getVisibility());
        // The interstitial uses the placement id "test-unit-interstitial" and has finished
        // loading.
        assertEquals("test-unit-interstitial", home.facebookInterstitialAd.getPlacementId());
        assertTrue(home.facebookInterstitialAd.isAdLoaded());

        // Clears earlier starts, so only what the back presses start is seen.
        shadowOf(home).clearNextStartedActivities();
        // After two back presses the exit screen has not started yet. It starts once idle lets the
        // ad close.
        home.onBackPressed();
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(100);
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeExitGoesOnWhenTheAdmobInterstitialFailsToShow() throws Exception {
        // The same exit path with an AdMob interstitial: a failed show still leads straight to
        // ExitActivity and clears the ad.
        AdStandIn.fillNextLoad(InterstitialAd.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.interstitialAd != null);
        InterstitialAd ad = home.interstitialAd;
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        home.onBackPressed();
        failToShow(ad);
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(home.interstitialAd);
    }

    @Test
    public void homeFacebookBanner90IsLoadedOnceWhenItsRowIsBoundAgain() throws Exception {
        // Remote config picks the 90-high Audience Network banner.
        remoteConfig("{\"banner_90\": \"FB_BANNER_90\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the fifth row holds the 90-high banner: the served categories twice give six rows
        ArrayList<Post_template> rows = BaseApp.api.getTemplateDetail().execute().body().getPost_template();
        // A copy of the list is appended, so the rows are the served categories twice.
        rows.addAll(new ArrayList<>(rows));
        PostCategoryAdapter adapter = new PostCategoryAdapter(home, rows);
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));
        // One holder is bound at position 4 twice, as happens when RecyclerView rebinds a recycled
        // row.
        PostCategoryAdapter.CategoryViewHolder row = (PostCategoryAdapter.CategoryViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 4);
        // No fill was asked for: the banner view is added, and the 1.5 s idle lets its load finish
        // without an ad.
        waitFor(() -> row.fbBanner1.getChildCount() == 1);
        idle(1500);

        // A fill is asked for before the second bind. Resetting selectedTitle and waiting for it
        // to be set again shows that the bind has run.
        AdStandIn.fillNextLoad(com.facebook.ads.AdView.class);
        adapter.selectedTitle = null;
        adapter.onBindViewHolder(row, 4);
        waitFor(() -> adapter.selectedTitle != null);
        idle(1500);
        // Still one child: the container was not empty, so no new banner view was added or loaded.
        assertEquals(1, row.fbBanner1.getChildCount());
        // the banner already in the row stays, and no second banner loads unseen
        assertTrue(AdStandIn.takeFill(com.facebook.ads.AdView.class));
    }

    @Test
    public void appOpenAdShowsOnStartAndIsFetchedAgainAfterDismiss() {
        AppOpenManager manager = null;
        // Finds this application's AppOpenManager among its registered activity lifecycle
        // callbacks, by reflection.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) {
                manager = (AppOpenManager) callbacks;
            }
        }
        // Managers of earlier tests' applications stay on the one process lifecycle: keep only this one.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        List<Object> stale = new ArrayList<>();
        for (Map.Entry<?, ?> observer : (Iterable<Map.Entry<?, ?>>) ReflectionHelpers.getField(process, "mObserverMap")) {
            if (observer.getKey() instanceof AppOpenManager && observer.getKey() != manager) {
                stale.add(observer.getKey());
            }
        }
        for (Object observer : stale) {
            process.removeObserver((AppOpenManager) observer);
        }
        // the host step of AppStart: the process lifecycle follows the screens from here on
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // the app comes to the foreground: a load with the database's "app_open" id
        AdStandIn.fillNextLoad(AppOpenAd.class);
        // ExitActivity serves as any screen here; resuming it moves the process lifecycle to
        // RESUMED.
        ActivityController<ExitActivity> screen = Robolectric.buildActivity(ExitActivity.class).setup();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());
        // 1.1 s of looper time lets the load finish, so the manager holds an ad.
        idle(1100);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // left and come back to: the held ad shows over the current screen, its dismiss clears it and loads the next
        screen.pause().stop();
        // After stop, ProcessLifecycleOwner waits a short delay before it moves to CREATED, so 800
        // ms are idled before the state is checked.
        idle(800);
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        // The fill for the load that follows the dismiss.
        AdStandIn.fillNextLoad(AppOpenAd.class);
        screen.start().resume();
        // The manager tracks the resumed screen as the one to show the ad over.
        assertSame(screen.get(), manager.currentActivity);
        idle(100);
        // After 100 ms the ad has shown and been dismissed: the manager's ad is cleared and
        // isShowingAd is false again.
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        idle(1100);
        assertNotNull(manager.appOpenAd);
        // The next load brings a new, different ad.
        assertNotSame(first, manager.appOpenAd);
        // Unregistered so that later tests' process lifecycle events do not reach this manager.
        process.removeObserver(manager);
    }
}
