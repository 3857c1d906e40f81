// Replacement of com.easyandroidanimations.library (AndroidEasingAnimations), written from this app's calls.
package com.easyandroidanimations.library;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
