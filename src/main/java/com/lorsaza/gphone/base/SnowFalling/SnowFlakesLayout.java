package com.lorsaza.gphone.base.SnowFalling;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Random;

import unnamed.SnowFlakeSpawner;

/**
 * A FrameLayout that only holds settings for falling snow flakes. All fields are public and may be
 * set directly or through the setters.
 */
public class SnowFlakesLayout extends FrameLayout {

    /**
     * This is the context passed to whichever constructor ran.
     */
    public final Context context;

    public SnowFlakesLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public boolean snowing;
    public SnowFlakeSpawner flakeImage;
    public float maxFlakeSpeed;
    public float minFlakeSpeed;
    public int imageResourceId;
    /**
     * Both timings are in milliseconds. The flake spawning window below works out to 5 * 60 * 1000
     * = 300000 ms, which is five minutes.
     */
    public int animateDuration = 10000; // MilliSeconds
    // how long to keep generating snow flakes
    public int wholeAnimateTiming = 5 * 60 * 1000; // MilliSeconds

    /**
     * @param animateDuration    how long to move snow flakes from top to bottom, default = 10s
     */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    /**
     * @param enableAlphaFade True to enable alpha fade, default is false
     */
    public void setEnableAlphaFade(boolean enableAlphaFade) {
        this.enableAlphaFade = enableAlphaFade;
    }

    /**
     * @param enableRandomCurving True to made random left/right curving
     */
    public void setEnableRandomCurving(boolean enableRandomCurving) {
        this.enableRandomCurving = enableRandomCurving;
    }

    /**
     * @param generateSnowTiming how often to generate a new snow flake, default = 1000ms
     */
    public void setGenerateSnowTiming(int generateSnowTiming) {
        this.generateSnowTiming = generateSnowTiming;
    }

    /**
     * @param imageResourceId the resource id of image representing a snow flake
     */
    public void setImageResourceID(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    /**
     * @param wholeAnimateTiming how long to continue generate flakes
     */
    public void setWholeAnimateTiming(int wholeAnimateTiming) {
        this.wholeAnimateTiming = wholeAnimateTiming;
    }

    /**
     * A Handler built with no Looper binds to the creating thread's Looper and throws if there is
     * none. The layout must be built on a Looper thread.
     */
    public final Handler handler = new Handler();
    /**
     * The default of 1000 ms means one new flake each second.
     */
    public int generateSnowTiming = 1000;

    public int flakeCount = 40;
    public int flakeStep = 1;
    public final Random random = new Random();

    /**
     * All three effects are off by default. Only curving and alpha fade have setters.
     */
    public boolean enableRotation = false;
    public boolean enableRandomCurving = false;
    public boolean enableAlphaFade = false;
}
