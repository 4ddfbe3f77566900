/*
 * Robolectric tests of the story screen when it is opened with the extras StoryList_Activity
 * sends. They cover the title, the description page in its WebView, the favourite button toggling
 * rows in DatabaseHandler, and the share and up menu items. storyIntent builds the extras and open
 * runs the activity through start-up. Font size and night mode are saved through
 * ApplicationContextHolder before opening, because the screen picks them up when it starts.
 */
package com.application.tLibrary;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.webkit.WebView;
import android.widget.TextView;

import com.favorite.DatabaseHandler;
import com.favorite.Pojo;
import com.util.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detailpage_ActivityTest {

    /**
     * The keys match those StoryList_Activity puts, and the HTML description lets the test find it
     * verbatim inside the loaded page.
     */
    static Intent storyIntent(String id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Detailpage_Activity.class);
        i.putExtra("POSITION", 0);
        i.putExtra("StoryId", id);
        i.putExtra("StoryTitle", title);
        i.putExtra("StoryDes", "<p>Once upon a time</p>");
        i.putExtra("StoryCatId", "1");
        i.putExtra("StoryImage", "story.png");
        return i;
    }

    static Detailpage_Activity open(String id, String title) {
        // setup runs create, start and resume, so the views and menu exist when a test looks for
        // them.
        return Robolectric.buildActivity(Detailpage_Activity.class, storyIntent(id, title)).setup().get();
    }

    @Test
    public void readingShowsTitleDescriptionInThemeColourAndSavedFontSize() {
        // The Large font setting is expected to reach the WebView as a default size of 20.
        ApplicationContextHolder.getAppInstance().saveFont(Setting_Fragment.Font_Large);
        Detailpage_Activity day = open("1", "The Fox");
        assertEquals("The Fox", ((TextView) day.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) day.findViewById(R.id.desc);
        // The page is handed over as-is, so the '#' of its style starts no URL fragment.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The colour is checked in the page text, so the day theme's text colour must be written
        // into the HTML around the description.
        assertTrue(page, page.contains("color: #323232") && page.contains("<p>Once upon a time</p>"));
        assertEquals(20, web.getSettings().getDefaultFontSize());

        // Saving night mode 1 must change the page's text colour the next time the screen opens.
        ApplicationContextHolder.getAppInstance().saveNight(1);
        WebView night = (WebView) open("1", "The Fox").findViewById(R.id.desc);
        assertTrue(shadowOf(night).getLastLoadDataWithBaseURL().data.contains("color: #ffffff"));

        // The same extras are sent to com.application.storyonoffline.Detailpage_Activity, which
        // must also load the description in both night modes.
        Intent older = storyIntent("1", "The Fox").setClass(day, com.application.storyonoffline.Detailpage_Activity.class);
        // The loop counts down from 1 to 0, so both night and day are checked.
        for (int mode = 1; mode >= 0; mode--) {
            ApplicationContextHolder.getAppInstance().saveNight(mode);
            ActivityController<com.application.storyonoffline.Detailpage_Activity> c =
                    Robolectric.buildActivity(com.application.storyonoffline.Detailpage_Activity.class, older);
            // The theme is set before setup because it has to be in place before the activity
            // creates its views.
            c.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            WebView web2 = (WebView) c.setup().get().findViewById(R.id.desc);
            assertTrue(shadowOf(web2).getLastLoadDataWithBaseURL().data.contains("<p>Once upon a time</p>"));
        }
    }

    @Test
    public void favouriteButtonStoresThenRemovesOnlyThisStory() {
        // This handler opens the same database file as the activity, so rows written by either
        // side are visible to the other.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // A second saved story shows that removal affects only the rows with id 1.
        db.AddtoFavorite(new Pojo("9", "Other", "d", "1", "o.png"));
        Detailpage_Activity a = open("1", "The Fox");
        FloatingActionButton fav = (FloatingActionButton) a.findViewById(R.id.favactiob);
        // Before any click, the button shows the not-favourite icon because story 1 is not stored.
        assertEquals(R.mipmap.fav, shadowOf(fav.getDrawable()).getCreatedFromResId());

        fav.performClick();
        // One click stores exactly one row for the story, carrying its title, and switches the
        // icon to fav_hover.
        assertEquals(1, db.getFavRow("1").size());
        assertEquals("The Fox", db.getFavRow("1").get(0).getSTitle());
        assertEquals(R.mipmap.fav_hover, shadowOf(fav.getDrawable()).getCreatedFromResId());

        fav.performClick();
        assertEquals(0, db.getFavRow("1").size());
        // The second click removes story 1 but leaves story 9.
        assertEquals(1, db.getAllData().size());
        assertEquals(R.mipmap.fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheStoreLinkAsPlainText() {
        Detailpage_Activity a = open("1", "The Fox");
        shadowOf(a).clickMenuItem(R.id.menu_share);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text must end with the store page link for this app's package.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.application.tLibrary"));
    }

    @Test
    public void upArrowReturnsToTheOpeningScreen() {
        Detailpage_Activity a = open("1", "The Fox");
        shadowOf(a).clickMenuItem(android.R.id.home);
        // Up finishes the activity instead of starting a parent screen.
        assertTrue(a.isFinishing());
    }
}
