/*
 * Handles touches on the player view. Every touch brings the overlay buttons back and, while the
 * controls are marked hidden, starts a ControlsHideTimer that is stored on the service. A
 * horizontal drag resizes the popup window and keeps the service's aspect ratio, using the start
 * position and width saved from the down event on each move.
 */
package com.weldavan.popupvideoplayer;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerView;

public class TouchResizeListener implements View.OnTouchListener
{
    public int startWidth;
    public int downX;
    public int downY;
    public int lastX;
    /**
     * Written by ControlsHideTimer: true from its first tick until it finishes, which stops
     * repeated touches from starting more timers while one is running.
     */
    public boolean controlsVisible;
    public final VideoFragment fragment;
    public final ImageButton minimizeBtn;
    public final ImageButton closeBtn;
    public final ImageButton downloadBtn;
    public final ImageButton muteBtn;
    public final ImageButton maxBtn;
    public final PlayerView playerView;
    public final WindowManager.LayoutParams windowParams;
    public final WindowManager windowManager;
    public final View popupView;

    public TouchResizeListener(VideoFragment fragment,ImageButton minimizeBtn,ImageButton closeBtn,ImageButton downloadBtn,ImageButton muteBtn,ImageButton maxBtn,PlayerView playerView,WindowManager.LayoutParams windowParams,WindowManager windowManager,View popupView)
    {
        this.fragment = fragment;
        this.minimizeBtn = minimizeBtn;
        this.closeBtn = closeBtn;
        this.downloadBtn = downloadBtn;
        this.muteBtn = muteBtn;
        this.maxBtn = maxBtn;
        this.playerView = playerView;
        this.windowParams = windowParams;
        this.windowManager = windowManager;
        this.popupView = popupView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        minimizeBtn.setAlpha(1f);
        closeBtn.setAlpha(1f);
        downloadBtn.setVisibility(View.VISIBLE);
        muteBtn.setVisibility(View.VISIBLE);
        maxBtn.setVisibility(View.VISIBLE);

        if(!controlsVisible) {
            fragment.hideControlsTimer = new ControlsHideTimer(this, 5000, 100).start();
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                startWidth = v.getMeasuredWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = (int) event.getRawX() - downX;
                // Only horizontal movement counts, and the height follows from the width. For
                // example, a 640 px start dragged 100 px to the right gives width 740 and, with
                // ratio 1.7777, height 416.
                double width = startWidth + lastX;
                windowParams.width = startWidth + lastX;
                windowParams.height = (int) (width / fragment.ratio);
                windowManager.updateViewLayout(popupView,windowParams);
                break;
        }
        // Consuming the down event is what lets the later move events of the same gesture reach
        // this listener.
        return true;
    }
}
