/*
 * Shows one story passed in through Intent extras: a backdrop image in a collapsing app bar, the
 * title, and the HTML description in a WebView, plus a banner ad. Font size and day/night colors
 * come from the values Setting_Fragment saves through ApplicationContextHolder, and onCreate reads
 * them once. The floating button toggles the story's bookmark row in DatabaseHandler, keyed by
 * storyId, and its icon shows whether that row exists. The options menu handles Up navigation and
 * a plain-text share.
 */
package com.application.storyonoffline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.favorite.DatabaseHandler;
import com.favorite.Pojo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.util.ApplicationContextHolder;

import java.util.List;

public class Detailpage_Activity extends AppCompatActivity {

    TextView txttitle;
    WebView webnewsdes;
    ApplicationContextHolder AppC;
    /**
     * Copied from the launching Intent in onCreate; storyId keys the bookmark lookup, and the rest
     * are stored with it when the story is bookmarked.
     */
    String storyTitle,storyDes,storyImage,storyId,storyCatId;
    CardView cardViewdetail;
    RelativeLayout deta_lay;
    int position;
    public static final String EXTRA_NAME = "cheese_name";
    FloatingActionButton btnfav;
    public DatabaseHandler db;
    /**
     * State for the app bar listener: scrollRange stays -1 until the first offset callback caches
     * the total scroll range, and isShow records whether the collapsed title is currently
     * displayed.
     */
    boolean isShow = false;
    int scrollRange = -1;
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));


        }
        // Shared holder for the saved font size and theme, read further down in onCreate.
        AppC = ApplicationContextHolder.getAppInstance();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final Intent intent = getIntent();
        // Missing string extras come back null, and a missing POSITION defaults to 0.
        position = intent.getIntExtra("POSITION",0);
        storyId = intent.getStringExtra("StoryId");
        storyTitle = intent.getStringExtra("StoryTitle");
        storyDes = intent.getStringExtra("StoryDes");
        storyCatId = intent.getStringExtra("StoryCatId");
        storyImage = intent.getStringExtra("StoryImage");

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        deta_lay = (RelativeLayout)findViewById(R.id.detail_lay);
        cardViewdetail = (CardView)findViewById(R.id.carddetal);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Starts with a blank title so the expanded backdrop shows no text; the listener below
        // swaps in the app name only when the bar is fully collapsed.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total range is read on the first callback and reused on every later one.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to minus the total range
                // when fully collapsed, so the sum is 0 only at full collapse: with a range of
                // 300, an offset of -300 gives 0 and shows the title, while -299 does not.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if(isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
        db = new DatabaseHandler(this);
        // loadBackdrop needs storyImage, which has already been set from the Intent above.
        loadBackdrop();
        txttitle = (TextView)findViewById(R.id.title);
        webnewsdes = (WebView)findViewById(R.id.desc);
        btnfav = (FloatingActionButton)findViewById(R.id.favactiob);
        txttitle.setText(Html.fromHtml(storyTitle));
        int font = AppC.getFont();
        // A saved font of 0 means no size has been chosen yet, so it falls back to Font_Small, the
        // size Setting_Fragment stores for "Small Font". Any other saved value is used directly as
        // the WebView default font size.
        if(font==0 || font==Setting_Fragment.Font_Small) {
            webnewsdes.getSettings().setDefaultFontSize(Setting_Fragment.Font_Small);
            webnewsdes.getSettings().setBuiltInZoomControls(true);
            webnewsdes.getSettings().setDisplayZoomControls(false);
        }else {
            webnewsdes.getSettings().setDefaultFontSize(font);
            webnewsdes.getSettings().setBuiltInZoomControls(true);
            webnewsdes.getSettings().setDisplayZoomControls(false);
        }
        // Only 0 (day) and 1 (night) are handled, the two values Setting_Fragment saves; each
        // branch sets the matching colors and then loads the description.
        if(AppC.getNight()==0){
            deta_lay.setBackgroundColor(getResources().getColor(R.color.background_white));
            cardViewdetail.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_white));
            txttitle.setTextColor(getResources().getColor(R.color.black));
            // A transparent WebView lets the card color set above show behind the text.
            webnewsdes.setBackgroundColor(Color.TRANSPARENT);
            webnewsdes.setFocusableInTouchMode(false);
            webnewsdes.setFocusable(false);
            webnewsdes.getSettings().setDefaultTextEncodingName("UTF-8");
            webnewsdes.getSettings().setLoadWithOverviewMode(true);
            webnewsdes.getSettings().setBuiltInZoomControls(true);
            webnewsdes.getSettings().setDisplayZoomControls(false);
            webnewsdes.getSettings().setUseWideViewPort(true);
            // The description is placed as-is between the body tags, so any HTML markup in it is
            // rendered; the inline style gives dark text and justified alignment for the day
            // theme.
            String webText = "<html><head>"
                    + "<style type=\"text/css\">body{color: #323232;"
                    + "text-align:justify}"
                    + "</style></head>"
                    + "<body>"
                    + storyDes
                    + "</body></html>";
            // With a null base URL and the charset given in the MIME type, the string is rendered
            // as UTF-8 HTML.
            webnewsdes.loadDataWithBaseURL(null, webText, "text/html;charset=UTF-8", "utf-8", null);
        }else if(AppC.getNight()==1){
            deta_lay.setBackgroundColor(getResources().getColor(R.color.background_black));
            cardViewdetail.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_black));
            txttitle.setTextColor(getResources().getColor(R.color.white));
            webnewsdes.setBackgroundColor(Color.TRANSPARENT);
            webnewsdes.setFocusableInTouchMode(false);
            webnewsdes.setFocusable(false);
            webnewsdes.getSettings().setDefaultTextEncodingName("UTF-8");
            webnewsdes.getSettings().setLoadWithOverviewMode(true);
            webnewsdes.getSettings().setBuiltInZoomControls(true);
            webnewsdes.getSettings().setDisplayZoomControls(false);
            webnewsdes.getSettings().setUseWideViewPort(true);
            // Builds the same page as the day branch, but with white text for the dark background.
            String webText = "<html><head>"
                    + "<style type=\"text/css\">body{color: #ffffff;"
                    + "text-align:justify}"
                    + "</style></head>"
                    + "<body>"
                    + storyDes
                    + "</body></html>";
            webnewsdes.loadDataWithBaseURL(null, webText, "text/html;charset=UTF-8", "utf-8", null);
        }

        // An empty result means the story is not bookmarked; if any row is found, the button
        // switches to the highlighted icon.
        List<Pojo> items = db.getFavRow(storyId);
        if(items.size() == 0)
        {
            btnfav.setImageResource(R.mipmap.fav);
        }else{
            items.get(0).getSId().equals(storyId);
            btnfav.setImageResource(R.mipmap.fav_hover);
        }
        btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queried again on every tap, so the toggle follows the database after earlier
                // adds and removes rather than the state seen in onCreate.
                List<Pojo> items = db.getFavRow(storyId);
                Pojo pojo;
                //if there is no favorite row yet, add to fav
                if(items.size() == 0)
                {
                    AddtoFav();
                }else{
                    //if item is not blank than it is already in fav
                    //so remove it from fav
                    pojo = items.get(0);
                    // Removal happens only when the first returned row's id equals storyId;
                    // otherwise the tap does nothing.
                    if(pojo.getSId().equals(storyId))
                    {
                        RemoveFav();
                    }
                }
            }
        });
    }


    /**
     * Loads storyImage, appended to a fixed remote path, into the collapsing toolbar's backdrop;
     * Picasso fetches it asynchronously, so the view is filled after onCreate returns.
     */
    @SuppressWarnings("deprecation")
    private void loadBackdrop() {

        final ImageView imageSmall = (ImageView) findViewById(R.id.backdrop);

        Picasso.with(this)
                .load("http://library.example/apps/tlibrary/story/"+storyImage)
                .into(imageSmall);
    }

    /**
     * Stores all five story fields as a new bookmark row, closes the database handle, then
     * switches the button to the highlighted icon and shows a short confirmation.
     */
    public void AddtoFav() {
        db.AddtoFavorite(new Pojo(storyId, storyTitle, storyDes, storyCatId, storyImage));
        db.close();
        Toast.makeText(getApplicationContext(), "Added to Bookmark", Toast.LENGTH_SHORT).show();
        btnfav.setImageResource(R.mipmap.fav_hover);
    }

    /**
     * Deletes the bookmark using a Pojo built from storyId alone, then restores the plain icon.
     */
    public void RemoveFav() {
        db.RemoveFav(new Pojo(storyId));
        db.close();
        Toast.makeText(getApplicationContext(), "Removed from Bookmark", Toast.LENGTH_SHORT).show();
        btnfav.setImageResource(R.mipmap.fav);
    }

    /**
     * Inflates the share_actions menu; returning true makes the menu visible.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_actions, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate acts like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;

            case R.id.menu_share:
                // Sends fixed promotional text ending in a store URL built from this app's package
                // name; the system offers the apps that accept text/plain.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Soma notes zote za A-Level na O-level offline kupitia Tumaini Library. \n"
                        +" Download Tumaini Library App from this link \n"
                +"https://play.google.com/store/apps/details?id=" + getPackageName());
                i.setType("text/plain");
                startActivity(i);
                return true;


            // Other items go to the default handling.
            default:
                return super.onOptionsItemSelected(item);
        }

    }






}
