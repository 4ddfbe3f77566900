/*
 * Shows one story in full. It reads the story's id, title, HTML description, category id and image
 * name from the launching intent, loads the image into a collapsing header, and draws the title
 * and description using the saved font size and the day or night colors from
 * ApplicationContextHolder. A floating button adds the story to or removes it from the
 * DatabaseHandler favorites, checking the table again on each tap so its icon follows what is
 * stored. The toolbar menu offers back navigation and a plain-text share intent.
 */
package com.application.tLibrary;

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

    /**
     * Set while the collapsed header shows the app name, so the title is reset to blank only once
     * when the header expands again.
     */
    boolean isShow = false;
    /**
     * -1 means not yet measured; the first offset callback stores the AppBarLayout's total scroll
     * range here and it is reused after that.
     */
    int scrollRange = -1;
    private AdView mAdView;
    CardView cardViewdetail;
    RelativeLayout deta_lay;
    public static final String EXTRA_NAME = "cheese_name";
    WebView webnewsdes;
    String storyImage;
    String storyId;
    String storyDes;
    String storyTitle;
    String storyCatId;

    TextView txttitle;
    int position;
    FloatingActionButton btnfav;
    public DatabaseHandler db;


    ApplicationContextHolder AppC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        AppC = ApplicationContextHolder.getAppInstance();





        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // These keys must match the ones Favorite_Fragment puts in the intent; any missing string
        // extra arrives as null.
        Intent intent=getIntent();
        position=intent.getIntExtra("POSITION", 0);

        storyId=intent.getStringExtra("StoryId");
        storyTitle=intent.getStringExtra("StoryTitle");
        storyDes=intent.getStringExtra("StoryDes");
        storyCatId=intent.getStringExtra("StoryCatId");
        storyImage=intent.getStringExtra("StoryImage");

        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);


        deta_lay=(RelativeLayout)findViewById(R.id.detail_lay);
        cardViewdetail=(CardView)findViewById(R.id.carddetal);

        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        collapsingToolbar.setTitle(" ");



        // hiding & showing the title when toolbar expanded & collapsed
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range when collapsed.
                // With a range of 300, an offset of -300 sums to 0 and shows the app name, while
                // -150 sums to 150 and blanks the title if it was showing.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });


        db = new DatabaseHandler(this);

        // This must run after the intent extras are read, because the image URL is built from
        // storyImage.
        loadBackdrop();



        txttitle=(TextView)findViewById(R.id.title);
        webnewsdes=(WebView)findViewById(R.id.desc);
        btnfav = (FloatingActionButton)findViewById(R.id.favactiob);

        // The title is parsed as HTML, so tags in it are rendered rather than shown as text.
        txttitle.setText(Html.fromHtml(storyTitle));

        // A saved font of 0 means none was ever saved. It is treated like Font_Small. Other values,
        // such as 18 or 20, are used directly as the WebView default font size.
        int font=AppC.getFont();

            // Both branches keep zoom gestures on and hide the on-screen zoom buttons; only the
            // default font size differs. For example, a saved 20 sets size 20, and a saved 0 sets
            // 16.
            if(font == Setting_Fragment.Font_Small || font==0)
            {
                webnewsdes.getSettings().setDefaultFontSize(Setting_Fragment.Font_Small);
                webnewsdes.getSettings().setBuiltInZoomControls(true);
                webnewsdes.getSettings().setDisplayZoomControls(false);
            }
            else
            {
                webnewsdes.getSettings().setDefaultFontSize(font);
                webnewsdes.getSettings().setBuiltInZoomControls(true);
                webnewsdes.getSettings().setDisplayZoomControls(false);
            }

        // A value of 0 selects day colors and 1 selects night colors. Both branches set up the
        // WebView the same way and differ only in the view colors and the body text color in the
        // inline style.
        if(AppC.getNight()==0)
        {

            deta_lay.setBackgroundColor(getResources().getColor(R.color.background_white));
            cardViewdetail.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_white));
            txttitle.setTextColor(getResources().getColor(R.color.black));
            // The WebView is transparent so the card color chosen above shows behind the page.
            webnewsdes.setBackgroundColor(Color.TRANSPARENT);
            webnewsdes.setFocusableInTouchMode(false);
            webnewsdes.setFocusable(false);
            webnewsdes.getSettings().setDefaultTextEncodingName("UTF-8");
            webnewsdes.getSettings().setLoadWithOverviewMode(true);
            webnewsdes.getSettings().setBuiltInZoomControls(true);
            webnewsdes.getSettings().setDisplayZoomControls(false);
            webnewsdes.getSettings().setUseWideViewPort(true);

            String mimeType = "text/html;charset=UTF-8";
            String encoding="utf-8";
            // The story HTML is wrapped in a full page whose style gives dark, justified body
            // text.
            String text="<html><head>"
                    +"<style type=\"text/css\">body{color: #323232;text-align:justify}"
                    +"</style></head>"
                    +"<body>"
                    +storyDes
                    +"</body></html>";
            // The HTML is passed inline with a null base URL, and both the MIME type and the
            // encoding argument state UTF-8.
            webnewsdes.loadDataWithBaseURL(null, text, mimeType, encoding, null);

        }
        else if(AppC.getNight()==1)
        {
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

            String mimeType = "text/html;charset=UTF-8";
            String encoding="utf-8";
            // This is the same page wrapper as the day branch, but with white body text to suit
            // the dark card.
            String  nightText="<html><head>"
                    +"<style type=\"text/css\">body{color: #ffffff;text-align:justify}"
                    +"</style></head>"
                    +"<body>"
                    +storyDes
                    +"</body></html>";

            webnewsdes.loadDataWithBaseURL(null, nightText, mimeType, encoding, null);
        }

        // A non-empty result means the story is already a favorite, so the filled icon is shown.
        List<Pojo> data=db.getFavRow(storyId);

        if(data.size()==0)
        {
            btnfav.setImageResource(R.mipmap.fav);

        }
        else
        {
            btnfav.setImageResource(R.mipmap.fav_hover);
        }

        btnfav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The table is queried again on each tap instead of relying on the icon, so the
                // action matches what is stored now.
                List<Pojo> data=db.getFavRow(storyId);

                if(data.size()==0)
                {
                    AddtoFav();
                }
                else
                {
                    Pojo getdata=data.get(0);
                    // The story is removed only when the first stored row's id equals this story's
                    // id; otherwise the tap does nothing.
                    if(getdata.getSId().equals(storyId))
                    {
                        RemoveFav();
                    }
                }

            }
        });


    }


    /**
     * Picasso fetches the image asynchronously, from a fixed base path plus the file name taken
     * from the intent, and sets it on the header image view.
     */
    private void loadBackdrop() {
        final ImageView imageView = (ImageView) findViewById(R.id.backdrop);
        Picasso.with(this).load("http://content.example/apps/tlibrary/story/"+storyImage).into(imageView);
    }




    /**
     * All five story fields are stored so Favorite_Fragment can reopen the story later without
     * other data; the button then switches to the filled icon.
     */
    public void AddtoFav()
    {

        db.AddtoFavorite(new Pojo(storyId,storyTitle, storyDes,storyCatId,storyImage));
        db.close();
        Toast.makeText(getApplicationContext(), "Added to Bookmark", Toast.LENGTH_SHORT).show();
        btnfav.setImageResource(R.mipmap.fav_hover);

    }
    /**
     * The row is deleted by story id alone, through a Pojo built from just the id, and the button
     * goes back to the empty icon.
     */
    public void RemoveFav()
    {
        db.RemoveFav(new Pojo(storyId));
        db.close();
        Toast.makeText(getApplicationContext(), "Removed from Bookmark", Toast.LENGTH_SHORT).show();
        btnfav.setImageResource(R.mipmap.fav);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button and returns to whichever screen
        // started this one.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (id == R.id.menu_share) {

            // The share intent sends a fixed promotional message with a store link built from this
            // app's package name, not the story itself.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Soma notes zote za A-Level na O-level offline kupitia Tumaini Library. \n Download Tumaini Library App from this link \n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
            return true;
        }


        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
