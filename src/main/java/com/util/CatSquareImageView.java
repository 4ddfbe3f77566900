/*
 * Image view whose height follows its measured width at a 1.3 to 1 ratio, replacing whatever
 * height the layout measured.
 */
package com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CatSquareImageView extends ImageView {
    public CatSquareImageView(Context context) {
        super(context);
    }

    public CatSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width 260 gives height 200; the int cast truncates, so width 100 gives 76.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / 1.3)); //Snap to width
    }
}
