package com.abc.cooler.ui.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image blurred: the drawable is drawn into a bitmap an eighth of its size and scaled
 * back up with filtering. setImageBitmap and an android:src go through setImageDrawable too.
 */
public class BlurImageView extends ImageView {
    private static final int SCALE = 8;

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(blur(drawable));
    }

    private Drawable blur(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without a size, such as a plain colour, have nothing to blur.
        if (width <= 0 || height <= 0) {
            return drawable;
        }

        Bitmap small = Bitmap.createBitmap(Math.max(1, width / SCALE), Math.max(1, height / SCALE),
                Bitmap.Config.ARGB_8888);
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, small.getWidth(), small.getHeight());
        drawable.draw(new Canvas(small));
        drawable.setBounds(oldBounds);

        // Scaled back to the full size with filtering, the lost detail becomes the blur.
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        return new BitmapDrawable(getResources(), blurred);
    }
}
