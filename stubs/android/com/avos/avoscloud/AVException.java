// Stand-in for the LeanCloud push service: the error type of its callbacks.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
