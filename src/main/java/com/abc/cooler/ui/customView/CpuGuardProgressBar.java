/*
 * Shows a five-segment level meter built from ImageViews, where a whole-number degree lights that
 * many segments from the left. init inflates the segment layout and collects the five views in
 * order. On old API levels it also swaps some colour sets for middle-only drawables. setProgress
 * then picks each segment's drawable from one of four parallel five-entry id arrays. Once the
 * degree reaches four, lit segments turn red instead of blue and unlit ones turn dark red instead
 * of dark blue.
 */
package com.abc.cooler.ui.customView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cpu.cooler.master.sl7.R;

public class CpuGuardProgressBar extends LinearLayout {

    /**
     * Number of segments. The loop in setProgress runs over this count, so it must match the
     * length of progressImages and of every drawable array.
     */
    private final int segmentCount = 5;

    private ImageView firstImage;
    private ImageView middleImage1;
    private ImageView middleImage2;
    private ImageView middleImage3;
    private ImageView lastImage;

    private ImageView[] progressImages;

    /**
     * Drawable ids for lit segments while the degree stays below segmentCount - 1, indexed like
     * progressImages: first, three middles, last.
     */
    private Integer[] blueResIds = new Integer[] {
            R.drawable.cpu_guard_progress_bar_first_blue,
            R.drawable.cpu_guard_progress_bar_middle_blue,
            R.drawable.cpu_guard_progress_bar_middle_blue,
            R.drawable.cpu_guard_progress_bar_middle_blue,
            R.drawable.cpu_guard_progress_bar_last_blue
    };

    /**
     * Drawable ids for lit segments once the degree is segmentCount - 1 or more, and for every
     * segment when the degree is segmentCount or more.
     */
    private Integer[] redResIds = new Integer[] {
            R.drawable.cpu_guard_progress_bar_first_red,
            R.drawable.cpu_guard_progress_bar_middle_red,
            R.drawable.cpu_guard_progress_bar_middle_red,
            R.drawable.cpu_guard_progress_bar_middle_red,
            R.drawable.cpu_guard_progress_bar_last_red
    };

    /**
     * Drawable ids for unlit segments below the red threshold, and for every segment when the
     * degree is zero or less.
     */
    private Integer[] darkBlueResIds = new Integer[] {
            R.drawable.cpu_guard_progress_bar_first_dark_blue,
            R.drawable.cpu_guard_progress_bar_middle_dark_blue,
            R.drawable.cpu_guard_progress_bar_middle_dark_blue,
            R.drawable.cpu_guard_progress_bar_middle_dark_blue,
            R.drawable.cpu_guard_progress_bar_last_dark_blue,
    };

    /**
     * Drawable ids for unlit segments at degree segmentCount - 1. Unlike the three arrays above,
     * init leaves this one as it is on old API levels.
     */
    private Integer[] darkRedResIds = new Integer[] {
            R.drawable.cpu_guard_progress_bar_first_dark_red,
            R.drawable.cpu_guard_progress_bar_middle_dark_red,
            R.drawable.cpu_guard_progress_bar_middle_dark_red,
            R.drawable.cpu_guard_progress_bar_middle_dark_red,
            R.drawable.cpu_guard_progress_bar_last_dark_red,
    };

    public CpuGuardProgressBar(Context context) {
        super(context);
        init();
    }

    public CpuGuardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CpuGuardProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Adds the segment children to this layout and binds them at once, so a bar made in code
        // works as well as one inflated from XML. The API check below only swaps drawable ids and
        // does not touch the views.
        inflate(getContext(), R.layout.cpu_guard_progress_bar, this);
        firstImage   = findViewById(R.id.cpu_guard_progress_bar_first);
        middleImage1 = findViewById(R.id.cpu_guard_progress_bar_middle1);
        middleImage2 = findViewById(R.id.cpu_guard_progress_bar_middle2);
        middleImage3 = findViewById(R.id.cpu_guard_progress_bar_middle3);
        lastImage    = findViewById(R.id.cpu_guard_progress_bar_last);

        // The order here must match the drawable arrays, because index i in setProgress selects
        // both the view and its image.
        progressImages = new ImageView[] {
                firstImage, middleImage1, middleImage2, middleImage3, lastImage
        };

        // Before API 11 every segment uses the middle drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            blueResIds = new Integer[] {
                    R.drawable.cpu_guard_progress_bar_middle_blue,
                    R.drawable.cpu_guard_progress_bar_middle_blue,
                    R.drawable.cpu_guard_progress_bar_middle_blue,
                    R.drawable.cpu_guard_progress_bar_middle_blue,
                    R.drawable.cpu_guard_progress_bar_middle_blue
            };

            redResIds = new Integer[] {
                    R.drawable.cpu_guard_progress_bar_middle_red,
                    R.drawable.cpu_guard_progress_bar_middle_red,
                    R.drawable.cpu_guard_progress_bar_middle_red,
                    R.drawable.cpu_guard_progress_bar_middle_red,
                    R.drawable.cpu_guard_progress_bar_middle_red
            };

            darkBlueResIds = new Integer[] {
                    R.drawable.cpu_guard_progress_bar_middle_dark_blue,
                    R.drawable.cpu_guard_progress_bar_middle_dark_blue,
                    R.drawable.cpu_guard_progress_bar_middle_dark_blue,
                    R.drawable.cpu_guard_progress_bar_middle_dark_blue,
                    R.drawable.cpu_guard_progress_bar_middle_dark_blue
            };
        }
    }

    /**
     * Recolours all five segments from the degree alone with no stored state, so each call fully
     * overwrites the previous look. Example: degree 2 gives segments 0 and 1 blue and 2 to 4 dark
     * blue. Degree 4 gives 0 to 3 red and segment 4 dark red. Degree 7 gives all red, and -1 gives
     * all dark blue.
     */
    public void setProgress(int degree) {
        for(int i = 0; i < segmentCount; i++) {
            // Degrees at or above the segment count show a full red bar, and zero or below an
            // empty dark-blue bar, so the last branch only sees degrees 1 to 4.
            if(degree >= segmentCount) {
                progressImages[i].setImageResource(redResIds[i]);
            } else if(degree <= 0){
                progressImages[i].setImageResource(darkBlueResIds[i]);
            } else {
                // Segments left of the degree are lit: with degree 3, indexes 0, 1 and 2 are lit
                // and 3 and 4 are not.
                if (i < degree) {
                    // Degree 4 (segmentCount - 1) is the highest partial level, and it is drawn
                    // red rather than blue.
                    if (degree >= segmentCount - 1) {
                        progressImages[i].setImageResource(redResIds[i]);
                    } else {
                        progressImages[i].setImageResource(blueResIds[i]);
                    }
                } else {
                    // Keeps unlit segments in the same hue family as the lit ones: dark red beside
                    // red at degree 4, dark blue otherwise.
                    if(degree >= segmentCount - 1) {
                        progressImages[i].setImageResource(darkRedResIds[i]);
                    } else {
                        progressImages[i].setImageResource(darkBlueResIds[i]);
                    }
                }
            }
        }
    }
}
