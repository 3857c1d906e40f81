// Replacement of com.isseiaoki.simplecropview (SimpleCropView), written from this app's calls.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Throwable e);
}
