/*
 * Plain stand-in for Lottie's LottieAnimationView (an animation renderer, not rebuilt): it shows
 * a plain amber placeholder and keeps the asset folder, animation, loop and play state it is told.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private String imageAssetsFolder;
    private String animationName;
    private boolean looping;
    private boolean playing;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new ColorDrawable(0xFFFFC107));
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public void setAnimation(String animationName) {
        this.animationName = animationName;
    }

    /** Loops the animation or not. */
    public void b(boolean looping) {
        this.looping = looping;
    }

    /** Plays the animation. */
    public void b() {
        playing = true;
    }
}
