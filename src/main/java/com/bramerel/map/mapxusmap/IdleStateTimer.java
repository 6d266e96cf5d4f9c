/*
 * Tracks an idle or busy state and reports it as visibility. markBusy reports false and schedules
 * a return to idle after delayMillis, and each later markBusy or resetIdleTimer pushes that
 * deadline back. It starts idle and reports true from the constructor. The no-argument Handler
 * binds to the creating thread's Looper, so construct it on a thread that has one.
 */
package com.bramerel.map.mapxusmap;

import android.os.Handler;

public class IdleStateTimer {
    private final VisibilityCallback listener;
    private final Handler handler;
    private boolean idle = true;
    private long delayMillis;

    public IdleStateTimer(VisibilityCallback listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
        this.handler = new Handler();
        listener.onVisibilityChanged(true);
    }

    private Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            idle = true;
            listener.onVisibilityChanged(true);
        }
    };

    private void restartTimer() {
        // Clears every pending callback on this handler, so at most one idle task is queued at a
        // time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(idleTask, delayMillis);
    }

    // Restarts the idle timer unless already idle
    public void resetIdleTimer() {
        if (idle) {
            return;
        }
        restartTimer();
    }


    public void cancelIdleTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Leaves the idle state and restarts the idle timer.
     */
    public void markBusy() {
        if (idle) {
            idle = false;
            listener.onVisibilityChanged(false);
        }
        restartTimer();
    }

    public boolean isIdle() {
        return idle;
    }

    public void restartWithDelay(long delay) {
        this.delayMillis = delay;
        restartTimer();
    }
}
