/*
 * Builds the About screen: it inflates a fixed layout, finds its card, eight text views and three
 * divider views, and colors them all from the night value in ApplicationContextHolder. The colors
 * are applied once, in onCreateView, so a change of that value shows only when the view is created
 * again. No listeners or other state are set up.
 */
package com.application.storyonoffline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.ApplicationContextHolder;

public class About_Fragment extends Fragment {

	CardView cardab;
	TextView txt_abuildname,txt_abuildtitle,txt_awebtitle,txt_aemailtitle,
			txt_awebname,txt_aemailname,txt_aname,txt_atitle;
	/**
	 * Divider views; they take their own divider color rather than the text color.
	 */
	View view1,view2,view3;
	LinearLayout abline;
	/**
	 * Taken from the singleton in onCreateView, before the theme check that needs it.
	 */
	ApplicationContextHolder AppC;

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay.
	 */
	public About_Fragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.about_fragment, container, false);

		AppC = ApplicationContextHolder.getAppInstance();

		abline = (LinearLayout) rootView.findViewById(R.id.ab_line);
		cardab = (CardView) rootView.findViewById(R.id.card_view);

		txt_abuildname = (TextView) rootView.findViewById(R.id.version_name);
		txt_abuildtitle = (TextView) rootView.findViewById(R.id.version_title);
		txt_aemailtitle = (TextView) rootView.findViewById(R.id.email_title);
		txt_aemailname = (TextView) rootView.findViewById(R.id.email_name);
		txt_aname = (TextView) rootView.findViewById(R.id.titlename);
		txt_atitle = (TextView) rootView.findViewById(R.id.titleapp);
		txt_awebname = (TextView) rootView.findViewById(R.id.website_name);
		txt_awebtitle = (TextView) rootView.findViewById(R.id.website_title);

		view1 = rootView.findViewById(R.id.view1);
		view2 = rootView.findViewById(R.id.view2);
		view3 = rootView.findViewById(R.id.view3);

		// 0 selects the light palette: light page and card backgrounds, black text, divider1
		// lines.
		if (AppC.getNight() == 0) {

			abline.setBackgroundColor(getResources().getColor(R.color.background_white));
			cardab.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_white));

			txt_abuildname.setTextColor(getResources().getColor(R.color.black));
			txt_abuildtitle.setTextColor(getResources().getColor(R.color.black));
			txt_aemailtitle.setTextColor(getResources().getColor(R.color.black));
			txt_aemailname.setTextColor(getResources().getColor(R.color.black));
			txt_aname.setTextColor(getResources().getColor(R.color.black));
			txt_atitle.setTextColor(getResources().getColor(R.color.black));
			txt_awebname.setTextColor(getResources().getColor(R.color.black));
			txt_awebtitle.setTextColor(getResources().getColor(R.color.black));

			view1.setBackgroundColor(getResources().getColor(R.color.divider1));
			view2.setBackgroundColor(getResources().getColor(R.color.divider1));
			view3.setBackgroundColor(getResources().getColor(R.color.divider1));

		} else if (AppC.getNight() == 1) {

			abline.setBackgroundColor(getResources().getColor(R.color.background_black));
			cardab.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_black));

			txt_abuildname.setTextColor(getResources().getColor(R.color.white));
			txt_abuildtitle.setTextColor(getResources().getColor(R.color.white));
			txt_aemailtitle.setTextColor(getResources().getColor(R.color.white));
			txt_aemailname.setTextColor(getResources().getColor(R.color.white));
			txt_aname.setTextColor(getResources().getColor(R.color.white));
			txt_atitle.setTextColor(getResources().getColor(R.color.white));
			txt_awebname.setTextColor(getResources().getColor(R.color.white));
			txt_awebtitle.setTextColor(getResources().getColor(R.color.white));

			view1.setBackgroundColor(getResources().getColor(R.color.divider2));
			view2.setBackgroundColor(getResources().getColor(R.color.divider2));
			view3.setBackgroundColor(getResources().getColor(R.color.divider2));
		}
		// Returned to the fragment manager, which attaches it to the container.
		return rootView;

	}
}
