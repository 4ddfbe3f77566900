/*
 * Supplies story rows whose image is loaded through Universal Image Loader, with a per-row
 * progress spinner and a toast describing any load failure. Titles and card colors follow the
 * night value from ApplicationContextHolder. As in the other adapters, a copy of the initial list
 * feeds filter, which rewrites the list shared with the base ArrayAdapter and then notifies it.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.application.tLibrary.R;
import com.item.Item_StoryList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.ApplicationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StoryList_Adapter extends ArrayAdapter<Item_StoryList> {
	private ArrayList<Item_StoryList> arraylist;
	private Activity activity;
	private List<Item_StoryList> itemsStoryList;
	private int row;
	private Item_StoryList objStoryListBean;

	/**
	 * Reassigned on every getView call; the image load started in that call uses the instance
	 * built there.
	 */
	DisplayImageOptions options;

	ApplicationContextHolder AppC;

	public StoryList_Adapter(Activity act, int resource,
			List<Item_StoryList> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsStoryList = arrayList;
		this.arraylist = new ArrayList<Item_StoryList>();
		// Copy taken once; only filter reads it, so later additions to the caller's list never
		// show up in search results.
		this.arraylist.addAll(itemsStoryList);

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

		// An empty or failing image URI shows the app icon, and resetViewBeforeLoading clears a
		// recycled row's old picture. Images are scaled to exact view size, decoded as RGB_565 (2
		// bytes per pixel), disk-cached and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.app_icon)
				.showImageOnFail(R.mipmap.app_icon).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// Null list or position >= size returns the row without binding, e.g. position 2 with two
		// items.
		if ((itemsStoryList == null) || ((position + 1) > itemsStoryList.size()))
			return view;

		objStoryListBean = itemsStoryList.get(position);

		holder.txt_story = (TextView) view
				.findViewById(R.id.text_storylistname);
		holder.img_story = (ImageView) view.findViewById(R.id.image_listcat);
		holder.cardcatlist = (CardView) view.findViewById(R.id.card_view);
		// Declared final so the anonymous listener below can show and hide it.
		final ProgressBar spinner = (ProgressBar) view
				.findViewById(R.id.loading);

		// Only values 0 and 1 recolor the card and title; anything else keeps the colors already
		// on the view.
		if (AppC.getNight() == 0) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources()
					.getColor(R.color.backgroundlist_white));
			holder.txt_story.setTextColor(activity.getResources().getColor(
					R.color.black));
		} else if (AppC.getNight() == 1) {
			holder.cardcatlist.setCardBackgroundColor(activity.getResources()
					.getColor(R.color.backgroundlist_black));
			holder.txt_story.setTextColor(activity.getResources().getColor(
					R.color.white));
		}

		holder.txt_story.setText(objStoryListBean.getStoryTitle()
				.toString());

		// Runs on every row bind, before displayImage, using the default configuration built from
		// the activity.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));

		// Loads asynchronously: the listener shows the spinner when loading starts and hides it on
		// completion or failure.
		ImageLoader.getInstance().displayImage("http://storyhost.example/apps/tlibrary/story/"
				+ objStoryListBean.getStoryImg().toString(), holder.img_story, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
												FailReason failReason) {
						String message = null;
						// Maps each of the five handled failure kinds to a short message shown in
						// the toast.
						switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
						}
						Toast.makeText(activity, message, Toast.LENGTH_SHORT)
								.show();
						spinner.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						spinner.setVisibility(View.GONE);
					}
				});

		return view;
	}

	//Search Filter
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		itemsStoryList.clear();
		// An empty query restores everything; otherwise each story title is lowercased with the
		// default locale and kept when it contains the query, so "Ab" keeps "Fables".
		if (charText.length() == 0) {
			itemsStoryList.addAll(arraylist);
		} else {
			for (Item_StoryList wp : arraylist) {
				if (wp.getStoryTitle()
						.toLowerCase(Locale.getDefault()).contains(charText)) {
					itemsStoryList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
