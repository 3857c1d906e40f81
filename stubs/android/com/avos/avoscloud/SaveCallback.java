// Stand-in for the LeanCloud push service: the callback of saveInBackground.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
