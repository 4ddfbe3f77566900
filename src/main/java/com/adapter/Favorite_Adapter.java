/*
 * Binds stored favorite entries (Pojo) to card rows with a title and a Picasso-loaded image,
 * themed from the night value in ApplicationContextHolder. It works the same way as the category
 * adapter: the caller's list is shared with the base ArrayAdapter, and a private copy made at
 * construction feeds filter. Each search clears the shared list and refills it from that copy
 * before notifying the adapter.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.tLibrary.R;
import com.favorite.Pojo;
import com.squareup.picasso.Picasso;
import com.util.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Favorite_Adapter extends ArrayAdapter<Pojo> {
	/**
	 * Full set of entries captured at construction and never changed afterwards; it is the only
	 * source filter draws from.
	 */
	private ArrayList<Pojo> arraylist;
	private Activity activity;
	private List<Pojo> itemsfavorite;
	private int row;
	private Pojo objFavoriteBean;

	ApplicationContextHolder AppC;

	public Favorite_Adapter(Activity act, int resource,
							List<Pojo> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		// Kept by reference; the base adapter reads this same list, so filter's edits change the
		// rows it reports.
		itemsfavorite = arrayList;
		this.arraylist = new ArrayList<Pojo>();
		this.arraylist.addAll(itemsfavorite);
		AppC = ApplicationContextHolder.getAppInstance();
	}

	public class ViewHolder {
		public ImageView img_story;
		public TextView txt_story;
		public CardView cardcatlist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Returns early when the list is null or position >= size, e.g. position 5 with 5 entries.
		if ((itemsfavorite == null) || ((position + 1) > itemsfavorite.size()))
			return view;

		objFavoriteBean = itemsfavorite.get(position);

		holder.txt_story = (TextView) view.findViewById(R.id.text_storylistname);
		holder.img_story = (ImageView) view.findViewById(R.id.image_listcat);
		holder.cardcatlist = (CardView) view.findViewById(R.id.card_view);

		// Light palette for 0, dark for 1; other values skip recoloring.
		if (AppC.getNight() == 0) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources().getColor(R.color.backgroundlist_white));
			holder.txt_story.setTextColor(activity.getResources().getColor(R.color.black));
		} else if (AppC.getNight() == 1) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources().getColor(R.color.backgroundlist_black));
			holder.txt_story
					.setTextColor(activity.getResources().getColor(R.color.white));
		}

		holder.txt_story.setText(objFavoriteBean.getSTitle()
				.toString());

		// Image name from the entry is appended to a fixed base path; Picasso fetches it
		// asynchronously and sets it into the row's image view.
		Picasso.with(activity)
				.load("http://storyhost.example/apps/tlibrary/story/"+objFavoriteBean.getSImg().toString())
				.into(holder.img_story);
		return view;
	}

	//Search Filter
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		itemsfavorite.clear();
		// Blank input brings back all entries; otherwise titles are lowercased with the default
		// locale and kept when they contain the query.
		if (charText.length() == 0) {
			itemsfavorite.addAll(arraylist);
		} else {
			for (Pojo wp : arraylist) {
				if (wp.getSTitle()
						.toLowerCase(Locale.getDefault()).contains(charText)) {
					itemsfavorite.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
