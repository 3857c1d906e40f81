// Stand-in for the ShareSDK sign-in and sharing service: the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
