/*
 * Holds the server endpoint addresses as public static final String constants, so callers read
 * them straight off the class with no instance. All but SHARE are BASEURL followed by an action
 * name, so moving the server means editing only BASEURL. Every value is a compile-time constant
 * expression, which Java inlines into each class that uses it, so those classes keep the old text
 * until they are recompiled.
 */
package com.example.tctutor.AppFinal;

/**
 * The class holds only static constants; nothing in it creates or changes state.
 */
public class Api {
    /**
     * Ends in a slash, so appending an action name such as "login" yields the base path plus
     * "login" with no separator needed; an action name that began with a slash would give a double
     * slash.
     */
    public static final String BASEURL="https://www.tutor-service.example/Api/Main/";//基地址
    public static final String GETUSERLESSON=BASEURL+"getUserLessons";//获取我的课程
    public static final String CHAGEUSERINFO=BASEURL+"changeUserInfo";//更改用户信息
    public static final String SETLOCATION=BASEURL+"setLocation";//更新用户当前经纬度
    public static final String LOGIN=BASEURL+"login";//	登录接口
    public static final String GETUSERINFO=BASEURL+"getUserInfo";//获取用户个人资料
    public static final String GETCODE=BASEURL+"getPhoneVarcode";//获取验证码
    public static final String CHECKCODE=BASEURL+"checkVarcode"; //校验验证码
    public static final String REGISTER=BASEURL+"register"; //注册接口
    public static final String VERIFYQUALIFICATION=BASEURL+"verifyQualification";//验证用户资质
    public static final String MANAGELESSONE=BASEURL+"manageLessons";//编辑课表
    public static final String GETMONEYDETAIL=BASEURL+"getMoneyDetail";//用户收支详情
    public static final String ADDLESSON=BASEURL+"addLesson";//增加课程
    public static final String SETPWD=BASEURL+"retrievePassword";//找回密码
    public static final String USERWITHDRAW=BASEURL+"userWithdraw";//用户提现
    /**
     * Creates a share_token on the server; SHARE below ends in a token query parameter that
     * expects such a value appended.
     */
    public static final String ADDSHARE=BASEURL+"addShare";//创建 share_token
    public static final String GETBANNER=BASEURL+"getBanner";//获取banner
    public static final String FEEDBACK=BASEURL+"feedBack";//用户反馈
    public static final String GETSCOREINFO=BASEURL+"getScoreInfo"; //查询该课程用户积分
    public static final String SETDISTANCELIMIT=BASEURL+"setDistanceLimit";//	设置辅导范围
    public static final String UPLOADIMG=BASEURL+"uploadIMG";//上传图片
    public static final String GETGRADES=BASEURL+"getGrades";//获取年级
    public static final String GETLANCHSCREEN=BASEURL+"getLaunchScreen";//获取启动页
    public static final String GETLESSONINFO=BASEURL+"getLessonInfo";//获取课程详细信息
    public static final String OPEARTELESSON=BASEURL+"operateLesson";//	取消/完成课程
    public static final String GETTUTORINFO=BASEURL+"getTutorInfo";//获取老师数据
    public static final String STARTWXPAY=BASEURL+"startWxPay";//启动微信支付
    public static final String STARTALIPAY=BASEURL+"startAliPay";//启动支付宝支付
    /**
     * The path segment must match the server's action name character for character, so
     * "changePasswrod" stays exactly as written; this changes a password, while SETPWD maps to the
     * retrieve-password action.
     */
    public static final String UPPWD=BASEURL+"changePasswrod";//	修改密码
    public static final String SETALIPAYACCOUNT=BASEURL+"setAlipayAccount";//设置支付宝账号
    public static final String STARTBALANCEPAY=BASEURL+"startBalancePay";//	余额支付
    public static final String GETMONEYLIST=BASEURL+"getMoneyList";
    public static final String REDEEMPRESENT=BASEURL+"redeemPresent";//兑换奖励
    public static final String TOPUP=BASEURL+"topUp";
    public static final String BUYVIP=BASEURL+"buyVip";//购买会员
    public static final String BUYCOURSE=BASEURL+"buyCourse";//购买课程
    public static final String GETCOURSES=BASEURL+"getCourses";//获取课程
    public static final String GETORDERINFO=BASEURL+"getOrderInfo";//获取订单信息
    public static final String OPERATEORDERS=BASEURL+"operateOrders";//操作订单
    public static final String GETSTUDENTS=BASEURL+"getStudents";//获取学生
    public static final String GETUSERORDER=BASEURL+"getUserOrders";//获取用户订单
    public static final String GETUSERPRESENT=BASEURL+"getUserPresent";//获取用户中奖信息
    public static final String BINDUSER=BASEURL+"bindUserInfo";//第三方注册绑定用户信息
    public static final String GETVIPLIST=BASEURL+"getVipPrice";//	获取会员价格
    public static final String COINTOBALANCE=BASEURL+"coinToBalance";//课币转余额
    public static final String GETUSERSCORES=BASEURL+"getUserScores";//获取用户积分
    public static final String BUYCOURSEINFO=BASEURL+"buyCourseInfo";//查看购买课程信息
    public static final String OPERATEFAVORITE=BASEURL+"operateFavorite";//添加/取消收藏
    public static final String SENDOAUTHUSER=BASEURL+"sendOauthUserInfo";//第三方授权登录
    /**
     * Unlike every other constant it does not use BASEURL: it has its own scheme and path and ends
     * in "token=", so it forms a complete address only once a token value is appended.
     */
    public static final String SHARE="http://www.tutor-service.example/appweb/share?token=";//分享
    public static final String GETUSERWORKTOP=BASEURL+"getUserWorktop";//获取用户工作台
    public static final String EDITLESSON=BASEURL+"editLesson";//编辑课程
    public static final String GETUSERREWARD=BASEURL+"getUserReward";//获取用户奖励信息
    public static final String GETTUTORS=BASEURL+"getTutors";//获取老师

}
