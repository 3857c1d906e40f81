package com.obrafen.huanwen.customview.mylibrary.tool;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Animator 回调
 */
public interface BWCallback {

    /**
     * 全部执行结束回调
     */
    void onFinish();

    /**
     * 某个Animator执行结束回调
     */
    void onFinish(ValueAnimator ...targets);

}
