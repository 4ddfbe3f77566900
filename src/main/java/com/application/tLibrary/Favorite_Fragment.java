/*
 * Lists every story saved as a favorite in DatabaseHandler, and opens Detailpage_Activity for the
 * one tapped, passing all its stored fields as intent extras. The list is loaded in onCreateView
 * and again in onResume, so favorites added or removed on the detail page show up on return. A
 * search box in the options menu filters the adapter by lowercase text. An empty table hides the
 * list and shows a placeholder text instead.
 */
package com.application.tLibrary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.Favorite_Adapter;
import com.favorite.DatabaseHandler;
import com.favorite.Pojo;
import com.util.ApplicationContextHolder;

import java.util.List;
import java.util.Locale;

public class Favorite_Fragment extends Fragment{

    ListView listfavo;
    DatabaseHandler db;
    ApplicationContextHolder AppC;

    LinearLayout favliner;



    /**
     * The click handler looks items up in this list by their list position.
     */
    List<Pojo> allData;

    TextView txt_no;
    Favorite_Adapter favo_adapter;
    Pojo pojoitem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.favlist_fragment, container, false);

        AppC = ApplicationContextHolder.getAppInstance();


        listfavo=(ListView)rootView.findViewById(R.id.listView1);
        favliner=(LinearLayout)rootView.findViewById(R.id.fav_liner);

        db=new DatabaseHandler(getActivity());
        txt_no=(TextView)rootView.findViewById(R.id.textView);

        setHasOptionsMenu(true);

        // Only the background color follows the theme here: 0 is day and 1 is night.
        if(AppC.getNight()==0)
        {

            favliner.setBackgroundColor(getResources().getColor(R.color.background_white));
        }
        else if(AppC.getNight()==1)
        {
            favliner.setBackgroundColor(getResources().getColor(R.color.background_black));
        }


        allData=db.getAllData();

        // With no rows, the adapter is cleared and the empty message is shown; otherwise a new
        // adapter wraps the rows.
        if( allData.size()==0)
        {
            listfavo.setAdapter(null);
            txt_no.setVisibility(View.VISIBLE);


        }
        else
        {
            favo_adapter = new Favorite_Adapter(getActivity(), R.layout.storylist_item, allData);
            listfavo.setAdapter(favo_adapter);
            txt_no.setVisibility(View.GONE);

        }



        listfavo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                pojoitem = allData.get(position);

                // The stored id must be numeric text, because parseInt throws on anything else;
                // the number becomes the POSITION extra.
                int pos=Integer.parseInt(pojoitem.getSId());

                String StoryId = pojoitem.getSId().toString();
                String StoryTitle = pojoitem.getSTitle().toString();
                String StoryDes = pojoitem.getSDes().toString();
                String StoryCatId = pojoitem.getSCatId().toString();
                String StoryImage = pojoitem.getSImg().toString();

                // These extra keys are the ones Detailpage_Activity reads in onCreate.
                Intent i=new Intent(getActivity(), Detailpage_Activity.class);

                i.putExtra("POSITION", pos);
                i.putExtra("StoryId",StoryId);
                i.putExtra("StoryTitle",StoryTitle);
                i.putExtra("StoryDes",StoryDes);
                i.putExtra("StoryCatId",StoryCatId);
                i.putExtra("StoryImage",StoryImage);

                startActivity(i);


            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();

        // The rows are reloaded on each resume to pick up changes made on the detail screen, which
        // the rows fetched in onCreateView would miss.
        allData=db.getAllData();

        if( allData.size()==0)
        {
            listfavo.setAdapter(null);
            txt_no.setVisibility(View.VISIBLE);

        }
        else {
            favo_adapter = new Favorite_Adapter(getActivity(), R.layout.storylist_item, allData);
            listfavo.setAdapter(favo_adapter);
            txt_no.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater  inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search, menu);
        final SearchView search = (SearchView)menu.findItem(R.id.search).getActionView();

        final MenuItem  searchMenuItem = menu.findItem(R.id.search);
        search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus, it collapses and its query is cleared without being
                // submitted.
                if (!hasFocus) {
                    searchMenuItem.collapseActionView();
                    search.setQuery("", false);

                }
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is lowercased with the device locale before filtering; if there is no
                // adapter, nothing is filtered.
                String text = newText.toString().toLowerCase(Locale.getDefault());
                if(favo_adapter!=null){
                    favo_adapter.filter(text);}
                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so only typing filters the list.
                return true;
            }
        });
    }
}
