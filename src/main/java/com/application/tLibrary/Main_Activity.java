/*
 * Hosts every top-level screen in R.id.container. onCreate shows a Category_Fragment only on first
 * creation, and each main-menu item replaces the container's content with a new instance of its
 * fragment.
 */
package com.application.tLibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.application.storyonoffline.About_Fragment;

/**
 * Launcher: shows the categories first, and its menu swaps in the favourites, settings and about
 * screens, or the categories again, in one container.
 */
public class Main_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change, the fragment manager restores the shown fragment by
        // itself, and adding one here would replace it with a new category list.
        if (savedInstanceState == null) {
            show(new Category_Fragment());
        }
    }

    private void show(Fragment fragment) {
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_category) {
            show(new Category_Fragment());
        } else if (id == R.id.menu_favorite) {
            show(new Favorite_Fragment());
        } else if (id == R.id.menu_setting) {
            show(new Setting_Fragment());
        } else if (id == R.id.menu_about) {
            show(new About_Fragment());
        } else {
            // Unknown ids fall through to the default handling, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
