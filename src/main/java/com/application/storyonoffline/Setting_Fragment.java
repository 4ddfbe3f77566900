/*
 * Settings screen for the two display preferences that Detailpage_Activity reads: theme (0 day, 1
 * night) and font size (16, 18 or 20). onCreateView colors the layout from the saved theme, shows
 * labels for the current values, and makes each row open a single-choice dialog. The two dialog
 * listeners save the picked value through ApplicationContextHolder and update the row label.
 * Colors on this screen are set only in onCreateView, so a theme change shows here the next time
 * the view is created.
 */
package com.application.storyonoffline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.ApplicationContextHolder;

public class Setting_Fragment extends Fragment {
	private FragmentManager fragmentManager;
	private TextView tvFontSizeTitle,tvNightTitle;
	LinearLayout llfontSize,llNight,seting_liner;
	CardView cardView;
	ApplicationContextHolder Appc;
	private TextView tvFontSize, tvNight;
	/**
	 * Font_Small holds 16, Font_Medium holds 18 and Font_Large holds 20. These numbers are saved
	 * via saveFont and used by Detailpage_Activity as the WebView font size.
	 */
	public static final int Font_Small = 16;
	public static final int Font_Medium = 18;
	public static final int Font_Large = 20;
	/**
	 * Dialog index 0 saves theme 0 and index 1 saves theme 1, matching the item order in the theme
	 * dialog; Appc and tvNight are both set in onCreateView, which runs before either dialog can
	 * be shown.
	 */
	DialogInterface.OnClickListener nightDialogListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int item) {
			if (item == 0) {
				Appc.saveNight(0);
				tvNight.setText("Day_Theme");
				dialog.dismiss();
			}else if (item == 1) {
				Appc.saveNight(1);
				tvNight.setText("Night_Theme");
				dialog.dismiss();
			}
		}

	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.setting_fragment, container,
				false);
		// Appc must be set before the theme and font reads below and before either dialog listener
		// runs.
		Appc = ApplicationContextHolder.getAppInstance();
		tvNight = (TextView)rootView.findViewById(R.id.tv_viewnight);
		tvFontSize = (TextView)rootView.findViewById(R.id.tv_viewFontSize);
		llfontSize = (LinearLayout)rootView.findViewById(R.id.st_ll_fontSize);
		llNight = (LinearLayout)rootView.findViewById(R.id.st_ll_night);
		seting_liner =(LinearLayout)rootView.findViewById(R.id.setin_liner);
		cardView =(CardView)rootView.findViewById(R.id.card_view);
		tvFontSizeTitle = (TextView)rootView.findViewById(R.id.textView7);
		tvNightTitle = (TextView)rootView.findViewById(R.id.textView8);
		// Only 0 and 1 have colors here; any other saved value leaves the layout's defaults.
		if(Appc.getNight()==0){
			seting_liner.setBackgroundColor(getResources().getColor(R.color.background_white));
			cardView.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_white));
			tvNight.setTextColor(getResources().getColor(R.color.black));
			tvFontSize.setTextColor(getResources().getColor(R.color.black));
			tvFontSizeTitle.setTextColor(getResources().getColor(R.color.black));
			tvNightTitle.setTextColor(getResources().getColor(R.color.black));
		}else if(Appc.getNight()==1){
			seting_liner.setBackgroundColor(getResources().getColor(R.color.background_black));
			cardView.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_black));
			tvNight.setTextColor(getResources().getColor(R.color.white));
			tvFontSize.setTextColor(getResources().getColor(R.color.white));
			tvFontSizeTitle.setTextColor(getResources().getColor(R.color.white));
			tvNightTitle.setTextColor(getResources().getColor(R.color.white));
		}
		int checkNight = Appc.getNight();
		if(checkNight == 0){
			tvNight.setText("Day_Theme");
		}else if(checkNight ==1){
			tvNight.setText("Night_Theme");
		}
		int font = Appc.getFont();
		// A value of 0 counts as Small, as in Detailpage_Activity; a value outside the three sizes
		// leaves the label as the layout sets it.
		if(font==0 || font==Font_Small) {
			tvFontSize.setText("Small Font");
		}else if(font==Font_Medium){
			tvFontSize.setText("Medium Font");
		}else if(font==Font_Large){
			tvFontSize.setText("Large Font");
		}
		llfontSize.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				final CharSequence[] items = new CharSequence[]{"Small Font", "Medium Font", "Large Font"};

				// Maps the saved size to the preselected index: 0 or 16 gives 0, 18 gives 1, 20
				// gives 2, and any other value falls back to 1 (Medium).
				int font = Appc.getFont();
				int selected;
				if(font==0 || font==Font_Small){
					selected=0;
				}else if(font==Font_Medium){
					selected=1;
				}else if(font==Font_Large){
					selected=2;
				}else{
					selected=1;
				}

				final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Change Font Size");

				// Dialog indices 0, 1 and 2 must stay in the same order as the labels, because
				// fontDialogListener maps them back to sizes by position.
				alert.setSingleChoiceItems(items, selected, fontDialogListener);
				AlertDialog dialog = alert.create();
				dialog.show();
			}
		});
		llNight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				final CharSequence[] items = new CharSequence[]{"Day_Theme", "Night_Theme"};

				// Any saved value other than 0 preselects Night_Theme.
				int Night = Appc.getNight();
				int selected;
				if(Night==0){
					selected=0;
				}else{
					selected=1;
				}

				final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Change Theme Mode");

				alert.setSingleChoiceItems(items, selected, nightDialogListener);
				AlertDialog dialog = alert.create();
				dialog.show();
			}
		});

		
		return rootView;
	}
	/**
	 * Indices 0, 1 and 2 save 16, 18 and 20 respectively, update the label and close the dialog;
	 * each pick is written at once, with no confirm step.
	 */
	DialogInterface.OnClickListener fontDialogListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int item) {
			if (item == 0) {
				Appc.saveFont(Font_Small);
				tvFontSize.setText("Small Font");
				dialog.dismiss();
			}else if (item == 1) {
				Appc.saveFont(Font_Medium);
				tvFontSize.setText("Medium Font");
					dialog.dismiss();
			}
			else if (item == 2) {
				Appc.saveFont(Font_Large);
				tvFontSize.setText("Large Font");
				dialog.dismiss();
			}
		}

	};
}
