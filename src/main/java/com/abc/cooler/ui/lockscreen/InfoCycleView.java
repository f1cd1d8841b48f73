/*
 * One ring tile: a progress ring with text or an image in its centre and a title below, inflated
 * from a layout and bound by ButterKnife. setInnerText shows the text over the ring and hides the
 * image, and setInnerImg switches to the image instead. A click listener can be attached to the
 * ring alone.
 */
package com.abc.cooler.ui.lockscreen;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cpu.cooler.master.sl7.R;

public class InfoCycleView extends LinearLayout {

    @BindView(R.id.lock_screen_info_cycle_progress)
    InfoProgressView progressView;
    @BindView(R.id.lock_screen_info_cycle_img)
    ImageView innerImage;
    @BindView(R.id.lock_screen_info_cycle_text)
    TextView innerText;
    @BindView(R.id.lock_screen_info_cycle_title)
    TextView infoTitle;
    private Context context;
    public InfoCycleView(Context context) {
        this(context, null);
    }

    public InfoCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(getContext(), R.layout.lock_screen_info_cycle_view_layout, this);
        // Binds right after inflating, so a ring made in code works as well as one from XML.
        ButterKnife.bind(this);
    }

    /**
     * Besides hiding the text, this drops the innerText reference, so the switch to the image is
     * one-way.
     */
    private void hideInnerText() {
        if (innerText != null) {
            innerText.setVisibility(View.INVISIBLE);
            innerText = null;
        }
        if (innerImage != null) {
            innerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress reaches the ring only while the text reference is still held, that is, before any
     * switch to an image.
     */
    public void setProgress(int progress) {
        if (innerText != null) {
            progressView.setProgress(progress);
        }
    }

    public void setInfoTitle(String title) {
        infoTitle.setText(title);
    }

    public void setInnerImg(int resid) {
        // This resolves the resource id to a drawable and reuses the Drawable overload.
        setInnerImg(getResources().getDrawable(resid));
    }

    public void setInnerImg(Drawable drawable) {
        if (innerImage != null) {
            hideInnerText();
        }
        innerImage.setImageDrawable(drawable);
    }

    public void setInnerText(String text) {
        innerImage.setVisibility(View.INVISIBLE);
        innerText.setVisibility(View.VISIBLE);
        innerText.setText(text);
        TextPaint paint = innerText.getPaint();
        // Stroking the glyphs 1 pixel wide on top of the fill makes the centre text look slightly
        // bolder.
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setOnInfoCycleClickListener(View.OnClickListener listener) {
        // Clicks go to the ring, not the whole tile; passing null also turns off clickability.
        progressView.setOnClickListener(listener);
        progressView.setClickable(listener != null);
    }
}
