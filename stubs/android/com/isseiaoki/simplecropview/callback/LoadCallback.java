// Replacement of com.isseiaoki.simplecropview (SimpleCropView), written from this app's calls.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
