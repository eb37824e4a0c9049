/*
 * Keeps the player controls on screen while the countdown runs. Each tick shows the controller and
 * marks the controls visible on the shared TouchResizeListener, and the finish hides the overlay
 * buttons and controller and clears that mark.
 */
package com.weldavan.popupvideoplayer;

import android.os.CountDownTimer;
import android.view.View;

public class ControlsHideTimer extends CountDownTimer
{
    public final TouchResizeListener touchListener;

    public ControlsHideTimer(TouchResizeListener touchListener, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.touchListener = touchListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        touchListener.playerView.showController();
        touchListener.controlsVisible = true;
    }

    @Override
    public void onFinish() {
        // Close and minimize are only faded out, so they keep their layout space, while the other
        // three buttons are taken out of the layout.
        touchListener.closeBtn.setAlpha(0f);
        touchListener.minimizeBtn.setAlpha(0f);
        touchListener.downloadBtn.setVisibility(View.GONE);
        touchListener.muteBtn.setVisibility(View.GONE);
        touchListener.maxBtn.setVisibility(View.GONE);
        touchListener.playerView.hideController();
        touchListener.controlsVisible = false;
    }
}
