/*
 * Holds app-wide constants: two fixed base addresses, the name of the shared-preferences store,
 * and the key strings under which user and login details are saved. All are static, and only the
 * store name is not final, so it can be reassigned at run time.
 */
package com.example.ygwy.api;

public class Global {
    public static final String BaseUrl = "http://app.example/";
    public static final String mProxyUrl = "http://tour.example/scene/index.html";
    //共享首选项
    public static String SpName = "lht";
    //保存的key
    //用户id
    public static final String USER_ID = "user_id";
    //用户名
    public static final String USER_NAME = "user_name";
    //用户昵称
    public static final String USER_NICK_NAME = "user_nick_name";
    //用户头像
    public static final String USER_PHOTO = "user_photo";
    //用户手机号
    public static final String USER_PHONE = "user_phone";
    //用户是否登录
    public static final String IS_LOGIN = "is_login";
    //正面照片
    public static final String POSITIVE_IMAGE = "positive_image";
    //反面照片
    public static final String NEGATIVE_IMAGE = "negative_image";
    //是否绑定银行卡
    public static final String IS_BANK = "is_bank";
    //是否绑定身份证
    public static final String IS_IDENTITY = "is_identity";
    //是否设置支付密码
    public static final String IS_PASSWORD = "is_password";
}
