package com.lordanix.smartextensionqr;

class ScrollRunnable implements Runnable {
    
    final ScrollingAnimation s;
    
    ScrollRunnable(ScrollingAnimation s) {
        this.s = s;
    }
    
    @Override
    public void run() {
        // Moves by step each tick. Once past limit it wraps to minus the bounds width, and it
        // reposts every 500 ms until the handler is null.
        s.offset = s.offset + s.step;
        if (s.offset > s.limit) {
            s.offset = -(s.bounds.width());
        }
        s.update();
        if (s.handler != null) {
            s.handler.postDelayed(this, 500);
        }
    }
    
}
