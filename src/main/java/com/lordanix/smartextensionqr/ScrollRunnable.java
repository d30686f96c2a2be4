/*
 * Moves a ScrollingAnimation on by one step and redraws it. Once the offset passes the limit, it
 * wraps to minus the bounds width. It then reposts itself every 500 ms until the animation's
 * handler is null.
 */
package com.lordanix.smartextensionqr;

class ScrollRunnable implements Runnable {
    
    final ScrollingAnimation animation;
    
    ScrollRunnable(ScrollingAnimation animation) {
        this.animation = animation;
    }
    
    @Override
    public void run() {
        animation.offset = animation.offset + animation.step;
        if (animation.offset > animation.limit) {
            animation.offset = -(animation.bounds.width());
        }
        animation.update();
        if (animation.handler != null) {
            animation.handler.postDelayed(this, 500);
        }
    }
    
}
