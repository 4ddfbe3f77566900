/*
 * Supplies list rows that show an item's category name in a card, with an image fetched by Picasso
 * and colors picked from ApplicationContextHolder.getNight(). The constructor keeps the caller's
 * list, which the base ArrayAdapter also displays, and copies its contents into a second list that
 * serves as the unfiltered source. filter rebuilds the displayed list from that copy, and getView
 * then binds rows from the result.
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
import com.item.Item_Category;
import com.squareup.picasso.Picasso;
import com.util.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Category_Adapter extends ArrayAdapter<Item_Category> {
	/**
	 * Snapshot taken once in the constructor; filter reads only from it, so items added to the
	 * caller's list afterwards can never match a search.
	 */
	private ArrayList<Item_Category> arraylist;
	private Activity activity;
	private List<Item_Category> itemsCategory;
	private int row;
	private Item_Category objCategoryBean;

	ApplicationContextHolder AppC;

	public Category_Adapter(Activity act, int resource,
			List<Item_Category> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		// Same list object handed to super, so clearing or adding to it in filter changes what the
		// base adapter counts and shows.
		itemsCategory = arrayList;
		this.arraylist = new ArrayList<Item_Category>();
		this.arraylist.addAll(itemsCategory);
		AppC = ApplicationContextHolder.getAppInstance();
	}

	public class ViewHolder {
		public ImageView imgv_category;
		public TextView txt_category;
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

		// A missing list or a position past the end returns the row unbound rather than throwing;
		// with size 3, position 3 gives 4 > 3.
		if ((itemsCategory == null) || ((position + 1) > itemsCategory.size()))
			return view;

		objCategoryBean = itemsCategory.get(position);

		holder.imgv_category = (ImageView) view.findViewById(R.id.image_catitem);
		holder.txt_category = (TextView) view.findViewById(R.id.textViewcat);
		holder.cardcatlist = (CardView) view.findViewById(R.id.card_view);

		// Only 0 and 1 set colors; any other value leaves whatever colors a recycled row already
		// carried.
		if (AppC.getNight() == 0) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources().getColor(R.color.backgroundlist_white));
			holder.txt_category.setTextColor(activity.getResources().getColor(R.color.black));
		} else if (AppC.getNight() == 1) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources().getColor(R.color.backgroundlist_black));
			holder.txt_category
					.setTextColor(activity.getResources().getColor(R.color.white));
		}

		holder.txt_category.setText(objCategoryBean.getCategoryName()
				.toString());

		Picasso.with(activity)
				.load("http://storyhost.example/apps/tlibrary/category/"+objCategoryBean.getImageurl().toString())
				.into(holder.imgv_category);
		return view;
	}

	//Search Filter
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			itemsCategory.clear();
			// An empty query restores every item; otherwise the match is a case-insensitive
			// substring, so "Ab" becomes "ab" and keeps "Fables".
			if (charText.length() == 0) {
				itemsCategory.addAll(arraylist);
			} else {
				for (Item_Category wp : arraylist) {
					if (wp.getCategoryName()
							.toLowerCase(Locale.getDefault()).contains(charText)) {
						itemsCategory.add(wp);
					}
				}
			}
			// Makes the attached list redraw from the rebuilt items.
			notifyDataSetChanged();
		}
	
}
