/*
 * Shows the stories of one category. onCreate takes the category's name for the title and its id
 * for the request from the Constant fields that Category_Fragment set, then starts LoadStory.
 * LoadStory parses the JSON on a worker thread and builds StoryList_Adapter over the result on the
 * main thread; allData and story_adapter stay null until then. A tap copies the story's five
 * fields and its row position into the intent for Detailpage_Activity, and the action bar's up
 * arrow acts as Back.
 */
package com.application.tLibrary;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.adapter.StoryList_Adapter;
import com.item.Item_StoryList;
import com.util.Constant;
import com.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stories of the category kept in Constant.CATEGORY_CIDD, titled with its name. Tapping
 * a story opens Detailpage_Activity with its fields as extras.
 */
public class StoryList_Activity extends AppCompatActivity {

    ListView liststory;
    List<Item_StoryList> allData;
    StoryList_Adapter story_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        // The title comes from whatever value the static field holds when this activity starts, so
        // the field must be set before launch.
        setTitle(Constant.CATEGORY_NAMEE);
        // This assumes the theme gives an action bar; without one, getSupportActionBar returns
        // null and this call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is the same list_layout that Category_Fragment takes as its root, here looked up by
        // the id listView1.
        liststory = (ListView) findViewById(R.id.listView1);
        liststory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // allData is assigned only by a successful load, and rows to tap exist only after
                // that.
                Item_StoryList item = allData.get(position);
                Intent i = new Intent(StoryList_Activity.this, Detailpage_Activity.class);
                // Detailpage_Activity looks these keys up by exact string, so changing a key here
                // breaks that screen; the image goes under StoryImage.
                i.putExtra("POSITION", position);
                i.putExtra("StoryId", item.getStoryId());
                i.putExtra("StoryTitle", item.getStoryTitle());
                i.putExtra("StoryDes", item.getStoryDes());
                i.putExtra("StoryCatId", item.getStoryCatId());
                i.putExtra("StoryImage", item.getStoryImg());
                startActivity(i);
            }
        });

        // The id is appended with no separator: for category "2" the request is STORYLIST_URL
        // followed directly by 2, so that constant must end where the id belongs.
        new LoadStory().execute(Constant.STORYLIST_URL + Constant.CATEGORY_CIDD);
    }

    private class LoadStory extends AsyncTask<String, Void, List<Item_StoryList>> {

        @Override
        protected List<Item_StoryList> doInBackground(String... params) {
            try {
                JSONArray array = JsonUtils.getJSONArray(params[0]);
                List<Item_StoryList> list = new ArrayList<Item_StoryList>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Arguments follow the constructor's order (id, category id, title, image,
                    // description), and any missing key throws and fails the whole list.
                    list.add(new Item_StoryList(obj.getString(Constant.STORYLIST_STORY_ID),
                            obj.getString(Constant.STORYLIST_STORY_CATID), obj.getString(Constant.STORYLIST_STORY_TITLE),
                            obj.getString(Constant.STORYLIST_STORY_IMG), obj.getString(Constant.STORYLIST_STORY_DES)));
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Item_StoryList> result) {
            // After a network or parse failure, a short toast appears and no adapter is set, so
            // the list stays empty.
            if (result == null) {
                Toast.makeText(StoryList_Activity.this, "Could not load the stories", Toast.LENGTH_SHORT).show();
                return;
            }
            allData = result;
            story_adapter = new StoryList_Adapter(StoryList_Activity.this, R.layout.storylist_item, allData);
            liststory.setAdapter(story_adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the stories arrive filters nothing, and the text is not reapplied
                // after the load.
                if (story_adapter != null) {
                    story_adapter.filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit, so Enter only keeps the filter already
                // applied while typing.
                return true;
            }
        });
        // Returning true is what makes the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves as Back, returning to whichever screen started this activity instead of
            // creating a parent anew.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
