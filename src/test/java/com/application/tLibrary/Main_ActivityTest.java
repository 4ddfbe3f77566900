/*
 * End-to-end Robolectric tests that start from Main_Activity, with every HTTP request sent through
 * the JVM's proxy settings to a server on localhost. The helpers carry the common steps: launch
 * builds the activity, and waitFor advances the main looper until a background load's result
 * shows. rows reads each adapter row's text, search types into the action bar's SearchView, and
 * list finds the list view. The tests cover the category and story lists, search filtering, what
 * taps pass on through Constant and intent extras, a failed load, favourites, settings and the
 * about screen.
 */
package com.application.tLibrary;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.ApplicationContextHolder;
import com.util.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user walks it from the launcher, against the stand-in story server (stubs/server)
 * that the test command starts and the JVM's http.proxyHost/proxyPort point at.
 */
@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

    /** The test command starts the server beside the tests; wait until it listens. */
    @BeforeClass
    public static void waitForStoryServer() throws InterruptedException {
        // The probe makes up to 150 attempts 100 ms apart, about 15 seconds in all; if the server
        // never answers, the loop ends quietly and later assertions fail instead.
        for (int i = 0; i < 150; i++) {
            // Only localhost on the proxy port is probed, so http.proxyPort must be set; a missing
            // property makes parseInt throw.
            try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("http.proxyPort")))) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    /** Moves the main looper on until the background loads have shown their result. */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // Each of up to 120 rounds moves the main looper's clock on 250 ms and sleeps 50 ms of
        // real time so the AsyncTask worker can finish. That gives about 6 seconds of real waiting
        // before the final assertion fails.
        for (int i = 0; i < 120 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertTrue(shown.getAsBoolean());
    }

    static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<String>();
        // Each row's view comes fresh from the adapter instead of from the list's children, so no
        // layout pass is needed; with no adapter the result is an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void search(android.app.Activity activity, String query) {
        // The search item sits in the support action bar's toolbar, which is found by AppCompat's
        // own id.
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem item = bar.getMenu().findItem(R.id.search);
        // setQuery with false fires only the text-change listener, which filters, and does not
        // submit.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    static Main_Activity launch() throws InterruptedException {
        final Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        // Returns only once the categories have loaded, so callers can read rows straight away.
        waitFor(() -> list(main).getAdapter() != null);
        return main;
    }

    @Test
    public void categoriesListSearchAndOpenTheirStories() throws Exception {
        Main_Activity main = launch();
        ListView list = list(main);
        // These are the server's three categories, in the order the list shows them.
        assertEquals(Arrays.asList("Fables", "Legends", "Poems"), rows(list, R.id.textViewcat));

        // Upper-case LEG still matches Legends, so the adapter's filter must ignore case.
        search(main, "LEG");
        assertEquals(Arrays.asList("Legends"), rows(list, R.id.textViewcat));
        // An empty query brings back all three rows.
        search(main, "");
        assertEquals(3, list.getAdapter().getCount());

        // Position 1 is Legends, so the fragment must copy its id "2" and its name into Constant
        // and start StoryList_Activity.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryList_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", Constant.CATEGORY_CIDD);
        assertEquals("Legends", Constant.CATEGORY_NAMEE);
    }

    @Test
    public void storiesOfTheCategoryOpenTheStoryScreenAndReportAMissingImage() throws Exception {
        Main_Activity main = launch();
        list(main).performItemClick(null, 1, 1);
        // The activity is built from the intent the tap started, and it reads
        // Constant.CATEGORY_CIDD as set by that tap.
        final StoryList_Activity stories = Robolectric.buildActivity(StoryList_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Legends", stories.getTitle().toString());
        waitFor(() -> list(stories).getAdapter() != null);
        assertEquals(Arrays.asList("The Lost City", "The River King"), rows(list(stories), R.id.text_storylistname));
        final ImageView found = (ImageView) list(stories).getAdapter().getView(0, null, list(stories)).findViewById(R.id.image_listcat);
        final ImageView missing = (ImageView) list(stories).getAdapter().getView(1, null, list(stories)).findViewById(R.id.image_listcat);
        // Row images load in the background; the second story's image cannot be fetched, so its
        // row falls back to app_icon and a toast reports the failure.
        waitFor(() -> found.getDrawable() != null && missing.getDrawable() != null);
        assertEquals(R.mipmap.app_icon, shadowOf(missing.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(found.getDrawable()).getCreatedFromResId() != R.mipmap.app_icon);
        assertTrue(ShadowToast.showedToast("Input/Output"));

        list(stories).performItemClick(null, 0, 0);
        Intent opened = shadowOf(stories).getNextStartedActivity();
        assertEquals(Detailpage_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("StoryId"));
        assertEquals("The Lost City", opened.getStringExtra("StoryTitle"));
        assertEquals("2", opened.getStringExtra("StoryCatId"));
        assertEquals("story.png", opened.getStringExtra("StoryImage"));
        // The full description is passed along, and only one word of it is checked here.
        assertTrue(opened.getStringExtra("StoryDes").contains("bells"));
        Detailpage_Activity story = Robolectric.buildActivity(Detailpage_Activity.class, opened).setup().get();
        assertEquals("The Lost City", ((TextView) story.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsAMessageAndAnEmptyList() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy at port 1, where nothing listens, makes the category request fail so
        // LoadCategory returns null.
        System.setProperty("http.proxyPort", "1");
        try {
            Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("Could not load the categories", ShadowToast.getTextOfLatestToast());
            // No adapter is set after the failure, so the list stays empty.
            assertNull(list(main).getAdapter());
        } finally {
            // The port is restored so later tests can still reach the server.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void favouritesListStoriesMadeFavouriteSearchAndReopenThem() throws Exception {
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class).setup();
        Main_Activity main = controller.get();
        // Favourites opens without a launch wait, and with nothing saved its empty-state text is
        // visible.
        shadowOf(main).clickMenuItem(R.id.menu_favorite);
        // Runs the pending fragment transaction and any other queued main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView).getVisibility());

        // The main activity is paused and stopped while the story screens save favourites, and the
        // restart below is the point where the favourites list must show the new rows.
        controller.pause().stop();
        // Each story screen's favourite button stores its story in the shared database.
        for (String[] story : new String[][]{{"1", "The Fox"}, {"2", "The Hare"}}) {
            ((View) Detailpage_ActivityTest.open(story[0], story[1]).findViewById(R.id.favactiob)).performClick();
        }
        controller.restart().start().resume();
        // After the restart, the empty-state text hides and both stored stories appear in the
        // order they were added.
        assertEquals(View.GONE, main.findViewById(R.id.textView).getVisibility());
        assertEquals(Arrays.asList("The Fox", "The Hare"), rows(list(main), R.id.text_storylistname));

        // Lower-case hare matches The Hare.
        search(main, "hare");
        assertEquals(Arrays.asList("The Hare"), rows(list(main), R.id.text_storylistname));
        // Position 0 refers to the filtered list, so the tap must open The Hare with id 2.
        list(main).performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Detailpage_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("StoryId"));
        assertEquals("The Hare", opened.getStringExtra("StoryTitle"));
        // story.png comes from storyIntent's fixed extras and was stored with the favourite.
        assertEquals("story.png", opened.getStringExtra("StoryImage"));
        search(main, "");
        assertEquals(2, list(main).getAdapter().getCount());
    }

    @Test
    public void settingsSaveFontAndNightThemeThatLaterScreensUse() throws Exception {
        Main_Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_setting);
        shadowOf(Looper.getMainLooper()).idle();
        TextView font = (TextView) main.findViewById(R.id.tv_viewFontSize);
        TextView night = (TextView) main.findViewById(R.id.tv_viewnight);
        // These are the labels shown before any setting has been saved.
        assertEquals("Small Font", font.getText().toString());
        assertEquals("Day_Theme", night.getText().toString());

        main.findViewById(R.id.st_ll_fontSize).performClick();
        // Item 2 of the font dialog is Large, which is saved as 20 and shown at once.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(20, ApplicationContextHolder.getAppInstance().getFont());
        assertEquals("Large Font", font.getText().toString());

        main.findViewById(R.id.st_ll_night).performClick();
        // Item 1 of the night dialog saves night mode 1 and relabels the row.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, ApplicationContextHolder.getAppInstance().getNight());
        assertEquals("Night_Theme", night.getText().toString());

        shadowOf(main).clickMenuItem(R.id.menu_about);
        shadowOf(Looper.getMainLooper()).idle();
        // With night mode saved, the about screen's line takes the black background colour.
        assertEquals(main.getResources().getColor(R.color.background_black),
                ((ColorDrawable) main.findViewById(R.id.ab_line).getBackground()).getColor());

        shadowOf(main).clickMenuItem(R.id.menu_category);
        shadowOf(Looper.getMainLooper()).idle();
        // The category fragment is a new instance, so it loads again before any rows exist.
        waitFor(() -> list(main).getAdapter() != null);
        TextView row = (TextView) list(main).getAdapter().getView(0, null, list(main)).findViewById(R.id.textViewcat);
        // Rows built after night mode is saved show white text.
        assertEquals(main.getResources().getColor(R.color.white), row.getCurrentTextColor());
    }

    @Test
    public void aboutOpensWithAllItsViewsInTheDayColours() throws Exception {
        Main_Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        shadowOf(Looper.getMainLooper()).idle();
        // Every one of these views must exist in the about layout.
        for (int id : new int[]{R.id.card_view, R.id.version_title, R.id.version_name, R.id.email_title,
                R.id.email_name, R.id.website_title, R.id.website_name, R.id.titleapp, R.id.view1, R.id.view2, R.id.view3}) {
            assertNotNull(main.findViewById(id));
        }
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.titlename)).getText().toString());
        // The test expects day colours, so nothing saved by the settings test may carry over into
        // it.
        assertEquals(main.getResources().getColor(R.color.background_white),
                ((ColorDrawable) main.findViewById(R.id.ab_line).getBackground()).getColor());
        assertEquals(main.getResources().getColor(R.color.black),
                ((TextView) main.findViewById(R.id.version_name)).getCurrentTextColor());
    }
}
