/*
 * Image view for a native ad icon that paints a parent container with a colour drawn from the
 * shown bitmap. Each image setter records the bitmap, or null when the drawable is not a
 * BitmapDrawable, and calls scheduleColorUpdate, which applies the colour at once when laid out or
 * else registers one pre-draw listener guarded by updatePending. applyPaletteBackground picks a
 * muted palette swatch whose darkness matches the dark flag, falls back to the opposite darkness
 * and then to defaultColor, sets the container background and plays a circular reveal for large
 * attached containers. The bitmap is cleared after use, so each new image gets one palette pass.
 */
package com.lorsaza.gphone.base.NativeAds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import java.util.ArrayList;

import unnamed.ActivityProvider;
import unnamed.LambdaDispatcher;
import unnamed.PermissionUtils;
import unnamed.PreDrawListener;
import unnamed.ViewUtils;

public class NativeAdIconView extends AppCompatImageView {

    /**
     * Marks "no stored colour": with no bitmap, a backgroundColor equal to this falls back to
     * defaultColor.
     */
    public static final int NONE = Color.TRANSPARENT;
    /**
     * Bitmap recorded by the setters and consumed by applyPaletteBackground, which sets it back to
     * null.
     */
    public
    @Nullable
    Bitmap bitmap;
    /**
     * Set once a pre-draw listener has been registered, so repeated setters before layout do not
     * add more.
     */
    public boolean updatePending;
    /**
     * View whose background is painted; applyPaletteBackground does nothing while this is null.
     */
    public ViewGroup container;
    /**
     * Whether the icon should get a dark background; it decides which swatch darkness is
     * preferred.
     */
    public boolean dark;
    public int defaultColor;
    /**
     * Last colour applied, reused when an update runs with no bitmap.
     */
    public int backgroundColor;

    public NativeAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NativeAdIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdIconView(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The background drawable feeds the palette too, so setting it replaces any bitmap from
        // the image.
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            this.bitmap = null;
        }
        scheduleColorUpdate();
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        scheduleColorUpdate();
        // Failures from the super call are swallowed; the bitmap and the colour update are already
        // recorded by then.
        try {
            super.setImageBitmap(bitmap);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            this.bitmap = null;
        }
        scheduleColorUpdate();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // The drawable is resolved separately to get its bitmap; a resId of 0 leaves the bitmap
        // null.
        this.bitmap = null;
        if (resId != 0) {
            final var drawable = AppCompatResources.getDrawable(getContext(), resId);
            if (drawable instanceof BitmapDrawable) {
                this.bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        scheduleColorUpdate();
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(
            @Nullable
            Uri uri) {
        // The super call comes first, because the bitmap is taken from the drawable it produces.
        super.setImageURI(uri);
        final var drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            this.bitmap = null;
        }
        scheduleColorUpdate();
    }

    public final void applyPaletteBackground() {
        if (container == null) {
            return;
        }

        final Palette palette;
        final boolean changeColor;
        final int bgColor;
        // Without a bitmap there is no palette and no reveal: the stored colour is reused, or
        // defaultColor when it is NONE.
        if (bitmap == null) {
            final var newBgColor = backgroundColor == NONE ? defaultColor : backgroundColor;
            bgColor = newBgColor;
            changeColor = false;
        } else {
            final var adIconDark = dark;
            int newBgColor = Color.TRANSPARENT;
            boolean sameColor = false;
            try {
                final var paletteBuilder = new Palette.Builder(bitmap);
                paletteBuilder.maximumColorCount(10);
                palette = paletteBuilder.generate();
                final var vibSwatches = new ArrayList<Palette.Swatch>();
                {
                    // Swatches are collected in the order light muted, dark muted, muted, and
                    // within each pass the first match wins.
                    final var swatch = palette.getSwatchForTarget(Target.LIGHT_MUTED);
                    if (swatch != null) {
                        vibSwatches.add(swatch);
                    }
                }
                {
                    final var swatch = palette.getSwatchForTarget(Target.DARK_MUTED);
                    if (swatch != null) {
                        vibSwatches.add(swatch);
                    }
                }
                {
                    final var swatch = palette.getSwatchForTarget(Target.MUTED);
                    if (swatch != null) {
                        vibSwatches.add(swatch);
                    }
                }
                // prefer a swatch whose darkness matches the icon, then fall back to the opposite one
                for (final var swatch : vibSwatches) {
                    swatch.getHsl();
                    final int rgb = swatch.getRgb();
                    final var itemDark = ActivityProvider.isDark(swatch.getHsl());
                    if (adIconDark == itemDark) {
                        // A dark match goes through adjustBrightness at 0.9, a light one through
                        // blendWithColor at 0.6.
                        if (itemDark) {
                            newBgColor = ActivityProvider.adjustBrightness(rgb, .9f);
                            sameColor = true;
                        } else {
                            newBgColor = ActivityProvider.blendWithColor(.6f, rgb, true);
                            sameColor = true;
                        }
                        break;
                    }
                }
                // The second pass takes the first swatch of the opposite darkness, styled by the
                // icon's dark flag instead.
                if (!sameColor) {
                    for (final var swatch : vibSwatches) {
                        swatch.getHsl();
                        final int rgb = swatch.getRgb();
                        final var itemDark = ActivityProvider.isDark(swatch.getHsl());
                        if (adIconDark != itemDark) {
                            if (adIconDark) {
                                newBgColor = ActivityProvider.adjustBrightness(rgb, .9f);
                            } else {
                                newBgColor = ActivityProvider.blendWithColor(.6f, rgb, true);
                            }
                            sameColor = true;
                            break;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!sameColor) {
                newBgColor = defaultColor;
            }
            bgColor = newBgColor;
            changeColor = true;
        }

        backgroundColor = bgColor;
        // Clearing the bitmap means a later update without a new image reuses backgroundColor
        // instead of recomputing.
        bitmap = null;
        container.setBackgroundColor(bgColor);
        // The reveal plays only for a palette-derived colour that is not fully transparent, on an
        // attached container whose longer side is at least 100dp.
        if (changeColor
                && Color.alpha(backgroundColor) != Color.TRANSPARENT
                && container != null
                && container.isAttachedToWindow()
                && Math.max(container.getWidth(), container.getHeight()) >= PermissionUtils.dpToPxRounded(100)) {

            try {
                final var containerView = container;
                if (containerView != null) {
                    final var finalWidth = containerView.getWidth();
                    final var finalHeight = containerView.getHeight();
                    final var parentRect = new Rect();
                    ViewUtils.getDescendantRect(containerView, this, parentRect);
                    final var finalX = parentRect.centerX();
                    final var finalY = parentRect.centerY();

                    // Start radius is a third of the icon's smaller side, so a 48×48 icon starts
                    // at 16.
                    final float finalRadius = Math.min(parentRect.width(), parentRect.height()) / 3f;

                    // End radius reaches the farthest corner: in a 400×200 container with the icon
                    // centred at (50, 100), xMax = 350, yMax = 100 and the radius is about 364.
                    final var xMax = finalX > (finalWidth / 2f) ? finalX : (finalWidth - finalX);
                    final var yMax = finalY > (finalHeight / 2f) ? finalY : (finalHeight - finalY);
                    final var radius = (float) Math.hypot(xMax, yMax);

                    final var reveal = ViewAnimationUtils.createCircularReveal(containerView,
                            finalX, finalY, finalRadius, radius);
                    reveal.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    reveal.setInterpolator(new AccelerateDecelerateInterpolator());
                    reveal.start();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Calling this from each setter ensures the colour follows the newest image once the view has
     * been laid out.
     */
    public final void scheduleColorUpdate() {
        if (isLaidOut()) {
            applyPaletteBackground();
        } else if (!updatePending) {
            this.updatePending = true;
            final var laidOutAction = new LambdaDispatcher(20, this);
            final var observer = getViewTreeObserver();
            if (observer != null) {
                final var laidOutListener = new PreDrawListener(this, observer, laidOutAction);
                // The listener is added only to a live observer; otherwise nothing is registered,
                // while updatePending stays set.
                if (observer.isAlive()) {
                    observer.addOnPreDrawListener(laidOutListener);
                }
            }
        }
    }

}
