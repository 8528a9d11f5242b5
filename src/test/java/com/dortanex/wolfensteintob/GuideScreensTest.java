/*
 * Drives each guide screen that the home screen opens, under Robolectric. A tap on home yields an
 * intent, open builds the activity that intent names, and the list and row helpers read or tap
 * that activity's ListView. Page screens are checked by title, loaded URL and the presence of the
 * asset. List screens are checked by row count and row text, then by what a tap starts or shows.
 * Tests start from launchHome and tap, borrowed from HomeScreenTest, so launching home also copies
 * the database that the lists read.
 */
package com.dortanex.wolfensteintob;

import static com.dortanex.wolfensteintob.HomeScreenTest.launchHome;
import static com.dortanex.wolfensteintob.HomeScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each screen reached from the home screen, as a user taps through it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Starts the activity class named by the intent's component and passes the intent itself, so
     * its extras reach onCreate. setup carries the activity through create, start and resume. The
     * cast is unchecked because the class comes from a name at run time.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Every list screen here holds its list in the view with id listView1.
     */
    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    /**
     * Asks the adapter for a fresh view with no convertView to reuse, so a row can be read without
     * the list being laid out on screen.
     */
    static View row(Activity activity, int position) {
        ListView listView = list(activity);
        return listView.getAdapter().getView(position, null, listView);
    }

    /**
     * Clicks the row, passing its position as the item id too. Returns the intent the click
     * started, or null when it started no activity, as with the achievements dialog.
     */
    static Intent tapRow(Activity activity, int position) {
        list(activity).performItemClick(row(activity, position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the image's drawable was loaded from, so an icon can be compared
     * with an R.drawable value.
     */
    static int imageOf(View parent, int id) {
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Checks the page screen's title and that it loads a page the assets hold. */
    static void assertShowsPage(Intent intent, String title, String page) throws Exception {
        Activity screen = open(intent);
        assertEquals(title, screen.getTitle().toString());
        WebView webView = (WebView) screen.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/" + page, shadowOf(webView).getLastLoadedUrl());
        // Opening the asset throws when the file is absent, which fails the test. The stream is
        // closed at once because only the file's presence matters.
        screen.getAssets().open(page).close();
    }

    @Test
    public void walkthroughListsNineChaptersAndOpensTheTappedPage() throws Exception {
        Activity walkthrough = open(tap(launchHome(), R.id.btn_walkthrough));
        assertEquals(9, list(walkthrough).getAdapter().getCount());
        assertEquals("Chapter 8", text(row(walkthrough, 8), R.id.textView1));
        assertEquals("Dig Site", text(row(walkthrough, 8), R.id.textView2));

        // Position 2 is the third row and opens page key w3.
        assertShowsPage(tapRow(walkthrough, 2), "Walkthrough", "w3.html");
    }

    @Test
    public void goldLocationsListsEightChaptersAndOpensTheTappedPage() throws Exception {
        Activity gold = open(tap(launchHome(), R.id.btn_gold_loc));
        assertEquals(8, list(gold).getAdapter().getCount());
        assertEquals("Chapter 2", text(row(gold, 1), R.id.textView1));
        assertEquals("Docks", text(row(gold, 1), R.id.textView2));

        assertShowsPage(tapRow(gold, 1), "Gold Locations", "gl2.html");
    }

    @Test
    public void letterLocationsOpensItsPage() throws Exception {
        assertShowsPage(tap(launchHome(), R.id.btn_letter_loc), "Letter Locations", "ll.html");
    }

    @Test
    public void nightmareLevelsOpensItsPage() throws Exception {
        assertShowsPage(tap(launchHome(), R.id.btn_nightmare), "Nightmare Levels", "nml.html");
    }

    @Test
    public void newsUpdateOpensItsPage() throws Exception {
        assertShowsPage(tap(launchHome(), R.id.btn_news_update), "News Update", "news_update.html");
    }

    @Test
    public void termsViewOpensTheEula() throws Exception {
        assertShowsPage(tap(launchHome(), R.id.txt_terms), "Terms of Services and Privacy Policy",
                "EULA.html");
    }

    @Test
    public void videoGuideListsTheRowsAndOpensTheTappedVideo() throws Exception {
        Activity video = open(tap(launchHome(), R.id.btn_video));
        ListAdapter adapter = list(video).getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Part 1 - Opening", text(row(video, 0), R.id.txt_achiev_title));
        assertEquals("Part 3 - The Docks", text(row(video, 2), R.id.txt_achiev_title));

        // A video row opens an ACTION_VIEW intent for its link rather than an app screen. Row 1
        // carries the second video.
        Intent watch = tapRow(video, 1);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=video00002", watch.getDataString());
    }

    @Test
    public void achievementsListTheRowsAndShowTheTappedOneInADialog() throws Exception {
        Activity achievements = open(tap(launchHome(), R.id.btn_achievement));
        assertEquals(3, list(achievements).getAdapter().getCount());
        View first = row(achievements, 0);
        assertEquals("First Steps", text(first, R.id.txt_achiev_title));
        assertEquals(R.drawable.ps_icon, imageOf(first, R.id.img_achievement));
        assertEquals(R.drawable.xbox_icon, imageOf(first, R.id.img_trophy));

        // An achievement tap starts no activity and shows a dialog instead, whose views are read
        // through the window's decor view.
        tapRow(achievements, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        assertEquals("Hard Road", text(content, R.id.txt_title));
        assertEquals("90", text(content, R.id.txt_point));
        assertEquals("Finish the game on the hardest setting.", text(content, R.id.txt_description));
        assertEquals(R.drawable.trophy_gold, imageOf(content, R.id.img_medal));
        assertEquals(R.drawable.ps_icon, imageOf(content, R.id.image_ps));
        assertEquals(R.drawable.xbox_icon, imageOf(content, R.id.img_xbox));

        // The OK button is expected to dismiss the dialog.
        content.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTheDatabaseFileTheListsAreEmpty() {
        // No MainActivity has run, so nothing has copied the database into the files directory.
        assertEquals(0, list(Robolectric.buildActivity(VideoActivity.class).setup().get())
                .getAdapter().getCount());
        assertEquals(0, list(Robolectric.buildActivity(AchievementActivity.class).setup().get())
                .getAdapter().getCount());
    }
}
