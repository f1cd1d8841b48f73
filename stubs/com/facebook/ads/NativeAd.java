// Stand-in for the ad SDK's native ad: there is no ad server here, so a load always succeeds
// (reported later on the main looper, never inside the load call) with placeholder texts and
// solid-colour placeholder images.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.EnumSet;

public class NativeAd implements Ad {

    /** What media to cache while loading (ignored by the stand-in). */
    public enum MediaCacheFlag {
        ICON,
        IMAGE
    }

    /** A local placeholder image: a colour and a size, nothing to download. */
    public static class Image {
        private final int color;
        private final int width;
        private final int height;

        Image(int color, int width, int height) {
            this.color = color;
            this.width = width;
            this.height = height;
        }
    }

    private static final Image ICON = new Image(0xFF3F51B5, 64, 64);
    private static final Image COVER = new Image(0xFF90A4AE, 320, 168);
    private static final Image AD_CHOICES = new Image(0xFF9E9E9E, 16, 16);

    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Starts loading; the listener set at the time the load finishes hears about it. */
    public void loadAd(EnumSet<MediaCacheFlag> mediaCacheFlags) {
        if (loading) {
            return;
        }
        loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether the ad has loaded. */
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Icon image. */
    public Image getAdIcon() {
        return ICON;
    }

    /** Cover image. */
    public Image getAdCoverImage() {
        return COVER;
    }

    /** Ad-choices image. */
    public Image getAdChoicesIcon() {
        return AD_CHOICES;
    }

    /** Title. */
    public String getAdHeadline() {
        return "Sponsored";
    }

    /** Body text. */
    public String getAdBodyText() {
        return "Stand-in ad for placement " + placementId;
    }

    /** Call-to-action text. */
    public String getAdCallToAction() {
        return "Open";
    }

    /** Social context text. */
    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    /** Clicks on the view are reported to the current listener as ad clicks. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    /** Shows the placeholder image in the view; a null image leaves the view as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image == null || view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(image.color);
        drawable.setSize(image.width, image.height);
        view.setImageDrawable(drawable);
    }
}
