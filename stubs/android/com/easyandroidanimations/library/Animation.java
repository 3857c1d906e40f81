// Replacement of com.easyandroidanimations.library (AndroidEasingAnimations), written from this app's calls.
package com.easyandroidanimations.library;

/**
 * 视图动画的基类。
 */
public abstract class Animation {
    public abstract void animate();
}
