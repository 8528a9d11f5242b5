/*
 * Checks what MainActivity itself does under Robolectric: its button labels and banner, the
 * one-time copy of the bundled SQLite database into the files directory, the vibration on a tap,
 * and the interstitial shown on the fourth counted tap. The helpers launchHome and tap are shared
 * with GuideScreensTest. The InterstitialAd and AdView in this document report load and close by
 * posting to the main looper, so tests idle that looper to let those callbacks run.
 */
package com.dortanex.wolfensteintob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The home screen's own jobs: start, the database copy, the interstitial and the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static MainActivity launchHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home view and returns the intent it started now, or null when it started none. */
    static Intent tap(MainActivity home, int viewId) {
        home.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap's result is read once
        // and a later call sees only newer starts.
        return shadowOf(home).getNextStartedActivity();
    }

    static void idleMainLooper() {
        // Runs every task posted to the main looper, which is how the ad callbacks here are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsHomeAndCopiesTheDatabaseOnlyOnce() throws Exception {
        MainActivity home = launchHome();

        int[] ids = {R.id.btn_walkthrough, R.id.btn_letter_loc, R.id.btn_gold_loc, R.id.btn_nightmare,
                R.id.btn_video, R.id.btn_achievement, R.id.btn_news_update};
        String[] labels = {"Walkthrough", "Letter Locations", "Gold Locations", "Nightmare Levels",
                "Video Guide", "Achievements", "News Update"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((Button) home.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());

        File copy = new File(home.getFilesDir(), "gamerguidewolf.sqlite");
        byte[] asset;
        try (InputStream in = home.getAssets().open("gamerguidewolf.sqlite")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));

        // Overwriting the copy with three marker bytes and launching again shows that a second
        // launch leaves an existing file alone instead of copying over it.
        Files.write(copy.toPath(), new byte[]{1, 2, 3});
        launchHome();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));

        // A copy that fails partway leaves no file, so the next launch copies again.
        home.DATABASE_NAME = "unreadable.sqlite";
        // writeDatabase is called directly, with a name that has no asset behind it.
        home.writeDatabase();
        assertFalse(new File(home.getFilesDir(), "unreadable.sqlite").exists());
    }

    @Test
    public void eachHomeTapVibrates() {
        MainActivity home = launchHome();
        tap(home, R.id.btn_gold_loc);

        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the duration passed to the last vibrate call.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void everyFourthCountedTapShowsTheInterstitialAndOpensTheScreenAfterIt() {
        MainActivity home = launchHome();
        // Lets the first interstitial's posted onAdLoaded run before any tap, so the ad is ready
        // when the fourth counted tap comes.
        idleMainLooper();

        // News Update opens at once and is not counted.
        assertEquals(NewsUpdateActivity.class.getName(),
                tap(home, R.id.btn_news_update).getComponent().getClassName());
        assertEquals(WalkthroughActivity.class.getName(),
                tap(home, R.id.btn_walkthrough).getComponent().getClassName());
        assertEquals(GoldLocActivity.class.getName(),
                tap(home, R.id.btn_gold_loc).getComponent().getClassName());
        assertEquals(VideoActivity.class.getName(),
                tap(home, R.id.btn_video).getComponent().getClassName());

        // The fourth counted tap starts nothing at once. It shows the interstitial instead, and
        // show clears the loaded flag, which the next line checks.
        assertNull(tap(home, R.id.btn_achievement));
        assertFalse(home.interstitial.isLoaded());

        // Idling delivers onAdClosed. The test expects the home screen to start the held-back
        // screen then and to load a new ad, which sets loaded again.
        idleMainLooper();
        assertEquals(AchievementActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.interstitial.isLoaded());
    }

    @Test
    public void everyListGetsTheBannerMarginOnceTheBannerLoads() {
        Class<?>[] lists = {WalkthroughActivity.class, GoldLocActivity.class, VideoActivity.class,
                AchievementActivity.class};
        for (Class<?> list : lists) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) list).setup().get();
            ListView listView = (ListView) activity.findViewById(R.id.listView1);
            AdView adView = (AdView) activity.findViewById(R.id.adView);
            assertEquals(View.VISIBLE, adView.getVisibility());

            // Runs the banner's posted onAdLoaded, after which the list is expected to carry the
            // bottom margin.
            idleMainLooper();

            int margin = (int) activity.getResources().getDimension(R.dimen.banner_bottom_margin);
            // A positive margin keeps the check from passing on a default bottomMargin of zero.
            assertTrue(margin > 0);
            assertEquals(list.getSimpleName(), margin,
                    ((LinearLayout.LayoutParams) listView.getLayoutParams()).bottomMargin);
        }
    }
}
