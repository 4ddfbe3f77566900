/*
 * Shows the category list inside the main activity's container. onCreateView inflates the list,
 * wires row taps and starts LoadCategory, which fetches and parses the JSON array on a worker
 * thread and then builds Category_Adapter over the result on the main thread. allData and
 * cat_adapter stay null until a load succeeds, which is why the search listener checks the adapter
 * first. A tap writes the chosen category into Constant's static fields, and StoryList_Activity
 * reads them when it starts, so the fields must be set before that activity is launched.
 */
package com.application.tLibrary;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.adapter.Category_Adapter;
import com.item.Item_Category;
import com.util.Constant;
import com.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the server's categories. Tapping one keeps its id and name in Constant and opens its
 * stories.
 */
public class Category_Fragment extends Fragment {

    ListView listcategory;
    List<Item_Category> allData;
    Category_Adapter cat_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is cast straight to ListView, so list_layout must have the list as its
        // root. Passing attachToRoot false leaves adding the view to the container to the fragment
        // manager.
        listcategory = (ListView) inflater.inflate(R.layout.list_layout, container, false);
        // Without this call, onCreateOptionsMenu below is never invoked and the search item is not
        // added.
        setHasOptionsMenu(true);

        listcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after a successful load, so allData is set by the time a row can
                // be tapped.
                Item_Category item = allData.get(position);
                // The static fields carry the choice to the next screen: StoryList_Activity builds
                // its URL from CATEGORY_CIDD and sets its title from CATEGORY_NAMEE.
                Constant.CATEGORY_CIDD = item.getCategoryId();
                Constant.CATEGORY_NAMEE = item.getCategoryName();
                startActivity(new Intent(getActivity(), StoryList_Activity.class));
            }
        });

        // This runs each time the view is created, so every visit to this screen fetches the
        // categories again.
        new LoadCategory().execute(Constant.STORYCATEGORY_URL);
        return listcategory;
    }

    /**
     * Any failure, whether from the network, the JSON or a missing key, becomes a null result
     * instead of an exception.
     */
    private class LoadCategory extends AsyncTask<String, Void, List<Item_Category>> {

        @Override
        protected List<Item_Category> doInBackground(String... params) {
            try {
                // This is a blocking network read, which is allowed here because doInBackground
                // runs off the main thread.
                JSONArray array = JsonUtils.getJSONArray(params[0]);
                List<Item_Category> list = new ArrayList<Item_Category>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // getString throws when a key is missing, so one malformed row fails the whole
                    // load instead of being skipped.
                    list.add(new Item_Category(obj.getString(Constant.CATEGORY_CID),
                            obj.getString(Constant.CATEGORY_NAME), obj.getString(Constant.CATEGORY_IMAGE)));
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Item_Category> result) {
            // The task can finish after the fragment is detached, and without an activity there is
            // no context for the toast or the adapter.
            if (getActivity() == null) {
                return;
            }
            // After a failure no adapter is set, so the list stays empty.
            if (result == null) {
                Toast.makeText(getActivity(), "Could not load the categories", Toast.LENGTH_SHORT).show();
                return;
            }
            allData = result;
            cat_adapter = new Category_Adapter(getActivity(), R.layout.category_item, allData);
            listcategory.setAdapter(cat_adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        // The cast requires the search item's action view in R.menu.search to be the support
        // SearchView.
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before the load finishes is dropped and is not reapplied once the
                // adapter appears.
                if (cat_adapter != null) {
                    cat_adapter.filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so Enter adds nothing beyond the
                // filtering already done while typing.
                return true;
            }
        });
    }
}
