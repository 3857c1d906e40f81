// Replacement of org.feezu.liuli.timeselector (TimeSelector), written from this app's calls.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
