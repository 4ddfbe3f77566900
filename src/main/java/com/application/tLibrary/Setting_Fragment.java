/*
 * Shows the saved theme and font size and lets the user change either one through a single-choice
 * dialog. Each choice is saved at once through ApplicationContextHolder's saveNight or saveFont,
 * which Detailpage_Activity and Favorite_Fragment read when they build their views. This screen's
 * theme colors are applied only in onCreateView, so picking a theme updates the label here but not
 * the colors until the view is built again.
 */
package com.application.tLibrary;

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

    /**
     * The saved sizes: Small is 16, Medium is 18 and Large is 20. Detailpage_Activity uses them as
     * the WebView default font size.
     */
    public static final int Font_Small = 16;
    public static final int Font_Medium = 18;
    public static final int Font_Large = 20;
    private FragmentManager fragmentManager;
    private TextView tvNight;
    private TextView tvFontSize;
    private TextView tvFontSizeTitle,tvNightTitle;

    ApplicationContextHolder Appc;
    LinearLayout llfontSize,llNight,seting_liner;

    CardView cardView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.setting_fragment, container, false);
        Appc = ApplicationContextHolder.getAppInstance();
        tvNight = (TextView) rootView.findViewById(R.id.tv_viewnight);
        tvFontSize = (TextView) rootView.findViewById(R.id.tv_viewFontSize);
        llfontSize = (LinearLayout) rootView.findViewById(R.id.st_ll_fontSize);
        llNight = (LinearLayout) rootView.findViewById(R.id.st_ll_night);
        seting_liner=(LinearLayout) rootView.findViewById(R.id.setin_liner);

        cardView=(CardView) rootView.findViewById(R.id.card_view);

        tvFontSizeTitle=(TextView)rootView.findViewById(R.id.textView7);
        tvNightTitle=(TextView)rootView.findViewById(R.id.textView8);

        // Theme 0 gives light backgrounds with black text, and theme 1 gives dark backgrounds with
        // white text.
        if(Appc.getNight()==0)
        {
            seting_liner.setBackgroundColor(getResources().getColor(R.color.background_white));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_white));
            tvNight.setTextColor(getResources().getColor(R.color.black));
            tvFontSize.setTextColor(getResources().getColor(R.color.black));
            tvFontSizeTitle.setTextColor(getResources().getColor(R.color.black));
            tvNightTitle.setTextColor(getResources().getColor(R.color.black));
        }
        else if(Appc.getNight()==1)
        {
            seting_liner.setBackgroundColor(getResources().getColor(R.color.background_black));
            cardView.setCardBackgroundColor(getResources().getColor(R.color.backgroundlist_black));
            tvNight.setTextColor(getResources().getColor(R.color.white));
            tvFontSize.setTextColor(getResources().getColor(R.color.white));
            tvFontSizeTitle.setTextColor(getResources().getColor(R.color.white));
            tvNightTitle.setTextColor(getResources().getColor(R.color.white));
        }


        // A theme value other than 0 or 1 leaves the label as it is in the layout.
        switch (Appc.getNight()) {
            case 0:
                tvNight.setText("Day_Theme");
                break;
            case 1:
                tvNight.setText("Night_Theme");
                break;
            default:
                break;
        }

        int font=Appc.getFont();

        // These checks match the sizes the detail page treats as small; a size other than 0, 16,
        // 18 or 20 leaves the label unchanged.
        if(font == Setting_Fragment.Font_Small || font==0)
        {
            tvFontSize.setText("Small Font");
        }
        else  if(font ==Setting_Fragment.Font_Medium )
        {
            tvFontSize.setText("Medium Font");

        }
        else if(font==Setting_Fragment.Font_Large )
        {
            tvFontSize.setText("Large Font");

        }

        llfontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CharSequence[] items = {"Small Font", "Medium Font", "Large Font"};
                // unknown stored sizes preselect the middle entry
                int selected = 1;

                int fontsize=Appc.getFont();
                // The index must follow the order of items, which fontDialogListener maps back to
                // sizes.
                if(fontsize == Setting_Fragment.Font_Small || fontsize==0)
                {
                    selected=0;
                }
                else  if(fontsize ==Setting_Fragment.Font_Medium )
                {
                    selected=1;
                }
                else if(fontsize==Setting_Fragment.Font_Large )
                {
                    selected=2;
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Change Font Size");
                // Tapping an entry calls fontDialogListener straight away, because the dialog has
                // no confirm button.
                builder.setSingleChoiceItems(items, selected, fontDialogListener);
                AlertDialog dialogbuilder = builder.create();
                dialogbuilder.show();
            }
        });


        llNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CharSequence[] items = {"Day_Theme", "Night_Theme"};
                // Any stored value other than 0 preselects the night entry.
                int selected = (Appc.getNight() == 0 ? 0 : 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Change Theme Mode");
                // The index tapped here goes to nightDialogListener, where 0 saves day and 1 saves
                // night.
                builder.setSingleChoiceItems(items, selected, nightDialogListener);
                AlertDialog dialogbuilder = builder.create();
                dialogbuilder.show();

            }
        });



        return rootView;
    }

    /**
     * This listener is created with the fragment but used only from dialogs opened after
     * onCreateView, by which time Appc and tvNight are set.
     */
    DialogInterface.OnClickListener nightDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Each branch saves the choice, updates the label and closes the dialog; any other
            // index does nothing.
            if (which == 0) {
                Appc.saveNight(0);
                tvNight.setText("Day_Theme");
                dialog.dismiss();

            } else if (which == 1) {
                Appc.saveNight(1);
                tvNight.setText("Night_Theme");
                dialog.dismiss();
            }

        }
    };


    /**
     * Maps the dialog index to a saved size.
     */
    DialogInterface.OnClickListener fontDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The indexes follow the order of the items array built in the font click handler;
            // each branch saves the size, updates the label and dismisses the dialog.
            if (which == 0) {

                Appc.saveFont(Font_Small);
                tvFontSize.setText("Small Font");
                dialog.dismiss();

            } else if (which == 1) {
                Appc.saveFont(Font_Medium);
                tvFontSize.setText("Medium Font");
                dialog.dismiss();
            }
            else if (which == 2) {
                Appc.saveFont(Font_Large);
                tvFontSize.setText("Large Font");
                dialog.dismiss();
            }

        }
    };
}
