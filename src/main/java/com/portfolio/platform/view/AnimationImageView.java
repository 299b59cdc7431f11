package com.portfolio.platform.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a frame animation kept in the assets: frame i of animation "name" is the image
 * "name/i.png". Frames run from a first to a last index at a given rate, and the animation can
 * stop at a percentage of its length.
 */
public class AnimationImageView extends AppCompatImageView {
    private String name;
    private int firstFrame;
    private int lastFrame;
    private int framesPerSecond = 24;
    /**
     * -1 means no frame is shown. Since showFrame skips the current frame, -1 makes the next frame
     * load.
     */
    private int currentFrame = -1;
    private ValueAnimator animator;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prepares the animation without showing a frame.
     */
    public void setupAnimation(String name, int firstFrame, int lastFrame, int framesPerSecond) {
        stopAnimation(false);
        this.name = name;
        this.firstFrame = firstFrame;
        this.lastFrame = lastFrame;
        // A rate of 0 or less falls back to 24, which keeps the durations below from dividing by
        // zero.
        this.framesPerSecond = framesPerSecond > 0 ? framesPerSecond : 24;
        this.currentFrame = -1;
    }

    /**
     * Prepares the animation and shows its first frame.
     */
    public void loadAnimation(String name, int firstFrame, int lastFrame, int framesPerSecond) {
        setupAnimation(name, firstFrame, lastFrame, framesPerSecond);
        showFrame(firstFrame);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Plays the frames in a loop. fromStart restarts at the first frame; repeatCount is the number
     * of runs, a negative count plays until stopped.
     */
    public void playAnimation(boolean fromStart, int repeatCount) {
        int start = fromStart || currentFrame < firstFrame ? firstFrame : currentFrame;
        // repeatCount counts runs, and the animator counts repeats after the first: 3 runs give 2
        // repeats, and 0 or 1 play once.
        runFrames(firstFrame, lastFrame, repeatCount < 0 ? ValueAnimator.INFINITE : Math.max(repeatCount - 1, 0));
        if (animator != null && start > firstFrame) {
            // Only the first run starts late. With frames 0 to 48 at 24 fps, starting at frame 12
            // seeks to 500 ms. Repeats start at the first frame.
            animator.setCurrentPlayTime((start - firstFrame) * 1000L / framesPerSecond);
        }
    }

    /**
     * Shows the frame at the given percentage of the animation at once.
     */
    public void setAnimationPercentage(int percent) {
        stopAnimation(false);
        showFrame(frameAt(percent));
    }

    /**
     * Plays from the frame shown now up to the frame at the given percentage.
     */
    public void animateToPercentage(int percent) {
        int start = currentFrame < firstFrame ? firstFrame : currentFrame;
        // The target may lie before the current frame, and then the frames play backwards, once.
        runFrames(start, frameAt(percent), 0);
    }

    /**
     * Stops playing; rewind goes back to the first frame.
     */
    public void stopAnimation(boolean rewind) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (rewind && name != null) {
            showFrame(firstFrame);
        }
    }

    public void releaseAnimation() {
        stopAnimation(false);
        setImageDrawable(null);
        currentFrame = -1;
    }

    private int frameAt(int percent) {
        int clamped = Math.max(0, Math.min(100, percent));
        // Frames 10 to 60 at 50 % give 10 + 50 * 50 / 100 = 35. Integer division rounds toward the
        // first frame.
        return firstFrame + (lastFrame - firstFrame) * clamped / 100;
    }

    private void runFrames(int from, int to, int repeatCount) {
        stopAnimation(false);
        // With nothing to move through, the target frame is shown at once and no animator is kept.
        if (name == null || from == to) {
            showFrame(to);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        // 48 frames at 24 fps last 2000 ms. The linear interpolator gives every frame the same
        // time.
        animator.setDuration(Math.abs(to - from) * 1000L / framesPerSecond);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                showFrame((Integer) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showFrame(int frame) {
        if (name == null || frame == currentFrame) {
            return;
        }
        // The frame counts as shown before it is read, so a missing or broken image isn't tried
        // again until another frame has been shown.
        currentFrame = frame;
        try {
            // Each frame is read from the assets on the calling thread, which for animator updates
            // is the thread that started the animation.
            InputStream stream = getContext().getAssets().open(name + "/" + frame + ".png");
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // An image that won't decode leaves the previous one shown.
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // A frame missing from the assets leaves the previous image shown.
        }
    }
}
