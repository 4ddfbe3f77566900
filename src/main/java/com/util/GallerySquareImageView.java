/*
 * Image view whose height follows its measured width at a 1.9 to 1 ratio, replacing the measured
 * height.
 */
package com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GallerySquareImageView extends ImageView {
    public GallerySquareImageView(Context context) {
        super(context);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GallerySquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width 380 gives height 200; the int cast truncates, so width 100 gives 52.
        setMeasuredDimension(getMeasuredWidth(),(int) (getMeasuredWidth() / 1.9)); //Snap to width
    }
}
