/*
 * Declares the app's server endpoints for Retrofit, which turns each method into a request on the
 * relative path in its @POST, resolved against the base URL of the Retrofit instance that creates
 * the service. Form calls send each @Field under its annotation key, not under the Java parameter
 * name, and an int is written as its decimal text. The multipart calls cannot carry form fields,
 * so their uid rides in the query string. Paging goes through a "pages" field, which is a String
 * in most calls but an int in getInfoPublishData. The subscriber parses each raw body itself.
 */
package com.example.ygwy.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit service whose calls each return a cold rx Observable of the raw response body, so
 * nothing is sent until it is subscribed. Most calls are form-encoded POSTs. The user id usually
 * goes in the "uid" field.
 */
public interface HttpInterface {

    //获取验证码信息
    @FormUrlEncoded
    @POST("code")
    Observable<ResponseBody> doGetVerCode(@Field("member_list_username") String phone,
                                          @Field("type") String type,
                                          @Field("uid") String uid);

    //注册
    @FormUrlEncoded
    @POST("reg")
    Observable<ResponseBody> doRegister(@Field("member_list_username") String phone,
                                        @Field("code") String ver_code,
                                        @Field("member_list_pwd") String member_list_pwd,
                                        @Field("member_list_from") int member_list_from,
                                        @Field("uid") String uid
    );

    //登录
    @FormUrlEncoded
    @POST("login")
    Observable<ResponseBody> doLogin(@Field("member_list_username") String phone,
                                     @Field("member_list_pwd") String member_list_pwd,
                                     @Field("uid") String uid
    );

    //退出登录
    @FormUrlEncoded
    @POST("signout")
    Observable<ResponseBody> doExitLogin(@Field("uid") String uid
    );
//  首页数据
    @FormUrlEncoded
    @POST("home")
    Observable<ResponseBody> doGetHomeData(@Field("news_open") String news_open,
                                           @Field("news_lvtype") String news_lvtype,
                                           @Field("news_columnid") String news_columnid,//栏目1
                                           @Field("news_columnviceid") String news_columnviceid,//栏目2
                                           @Field("pages") String pages,
                                           @Field("uid") String uid);

    //任务
    @FormUrlEncoded
    @POST("task")
    Observable<ResponseBody> doGetTaskData(@Field("pages") String pages,
                                           @Field("news_open") String news_open,
                                           @Field("news_lvtype") String news_lvtype,
                                           @Field("news_columnid") String news_columnid,//栏目1
                                           @Field("news_columnviceid") String news_columnviceid,//栏目2
                                           @Field("uid") String uid);
    //更多数据
    @FormUrlEncoded
    @POST("newa")
    Observable<ResponseBody> doGetMoreData(@Field("id") String id,//栏目2
                                           @Field("pages") String pages,
                                           @Field("uid") String uid);
    //提醒
    @FormUrlEncoded
    @POST("remind")
    Observable<ResponseBody> doRemind(@Field("message_uid") String message_uid,
                                      @Field("title") String title,
                                      @Field("news_title") String news_title,
                                      @Field("uid") String uid);
    //任务详情
    @FormUrlEncoded
    @POST("news")
    Observable<ResponseBody> doGetTaskDetailData(@Field("n_id") String id, @Field("uid") String uid);

    //获取签约信息
    @FormUrlEncoded
    @POST("orderlist")
    Observable<ResponseBody> doGetSignUpData(@Field("uid") String uid, @Field("status") String status);

    //报名
    @FormUrlEncoded
    @POST("signup")
    Observable<ResponseBody> doSignUp(@Field("n_id") String n_id, @Field("uid") String uid);

    //获取发布信息
    @FormUrlEncoded
    @POST("hang")
    Observable<ResponseBody> getInfoPublishData(@Field("pages") int pages, @Field("uid") String uid);

    //获取个人
    @FormUrlEncoded
    @POST("personal")
    Observable<ResponseBody> doGetPersonalData(@Field("uid") String uid);

    //获取会员分类
    @FormUrlEncoded
    @POST("classification")
    Observable<ResponseBody> getVipType(@Field("uid") String uid);

    //修改密码
    @FormUrlEncoded
    @POST("pwds")
    Observable<ResponseBody> changePass(@Field("member_list_username") String phone,
                                        @Field("code") String ver_code,
                                        @Field("member_list_pwd") String member_list_pwd,
                                        @Field("uid") String uid);

    @FormUrlEncoded
    @POST("service")
    Observable<ResponseBody> doGetServiceData(@Field("uid") String uid);

    /**
     * Paged message list. The user id is sent both as "message_uid" and as "uid".
     */
    @FormUrlEncoded
    @POST("message")
    Observable<ResponseBody> doGetMessageData(@Field("message_uid") String message_uid,
                                              @Field("pages") String pages,
                                              @Field("uid") String uid);

    //保存身份信息
    @FormUrlEncoded
    @POST("identity")
    Observable<ResponseBody> doSaveIdentityData(@Field("identity_name") String identity_name,
                                                @Field("identity_number") String identity_number,
                                                @Field("identity_address") String identity_address,
                                                @Field("identity_img") String identity_img1,
                                                @Field("identity_imgs") String identity_img2,
                                                @Field("member_list_id") String member_list_id,
                                                @Field("uid") String uid);

    //获取身份信息
    @FormUrlEncoded
    @POST("information")
    Observable<ResponseBody> doGetIdentityData(@Field("member_list_id") String member_list_id,
                                               @Field("uid") String uid);

    //上传头像
    @FormUrlEncoded
    @POST("headpic")
    Observable<ResponseBody> UpLoadHeadImage(@Field("member_list_id") String member_list_id,
                                             @Field("member_list_headpic") String member_list_headpic,
                                             @Field("uid") String uid);

    /**
     * Each map entry becomes one part named by its key and carries the content type of its
     * RequestBody. A null map, key or value makes Retrofit throw while building the request.
     * Multipart and form encoding cannot be combined on one method, so uid goes into the URL: a
     * uid of "7" produces imgs?uid=7.
     */
    @POST("imgs")
    @Multipart
    Observable<ResponseBody> getDistinguishData(@PartMap Map<String, RequestBody> map,
                                                @Query("uid") String uid);

    /**
     * pwd and pwds are sent exactly as passed, only URL-encoded. Any comparison between the two,
     * or any hashing, has to happen in the caller before it subscribes. modifyCashPassword reuses
     * the same two keys for its old_pwd and new_pwd parameters.
     */
    @FormUrlEncoded
    @POST("pwd")
    Observable<ResponseBody> setCashPassword(@Field("member_list_id") String member_list_id,
                                             @Field("pwd") String pwd,
                                             @Field("pwds") String pwds,
                                             @Field("uid") String uid);
    @POST("img")
    @Multipart
    Observable<ResponseBody> UploadImage(@PartMap Map<String,RequestBody> map,
                                         @Query("uid") String uid);

    /**
     * type is a primitive int, so unlike the String fields it can never be null and is always
     * present in the body. Retrofit writes it as its decimal text, so 2 goes out as type=2.
     */
    @FormUrlEncoded
    @POST("xie")
    Observable<ResponseBody> getAgreementData(@Field("type") int type,
                                              @Field("uid") String uid);

    @FormUrlEncoded
    @POST("modifys")
    Observable<ResponseBody> modifyCashPassword(@Field("member_list_id") String member_list_id,
                                                @Field("modify") String modify,
                                                @Field("pwd") String old_pwd,
                                                @Field("pwds") String new_pwd,
                                                @Field("uid") String uid
    );

    //获取提现记录
    @FormUrlEncoded
    @POST("cash_details")
    Observable<ResponseBody> doGetCashData(@Field("cash_uid") String cash_uid,
                                           @Field("pages") String pages,
                                           @Field("uid") String uid
    );

    /**
     * yprice and cash_num are Strings sent verbatim after URL encoding, so the caller fixes their
     * format, such as decimal places: "12.50" arrives as 12.50, not 12.5. In this call the
     * password travels under member_list_pwds, not under the pwd and pwds keys used by the
     * cash-password calls.
     */
    @FormUrlEncoded
    @POST("cash")
    Observable<ResponseBody> doApplyCash(@Field("member_list_id") String member_list_id,
                                         @Field("yprice") String yprice,
                                         @Field("cash_num") String cash_num,
                                         @Field("member_list_pwds") String member_list_pwds,
                                         @Field("uid") String uid
    );

    //获取钱包信息
    @FormUrlEncoded
    @POST("wallet")
    Observable<ResponseBody> doGetWalletData(@Field("uid") String uid);

    //获取银行卡信息
    @FormUrlEncoded
    @POST("yh")
    Observable<ResponseBody> doGetBankData(@Field("bank_uid") String bank_uid,
                                           @Field("uid") String uid
    );

    //选择银行卡
    @FormUrlEncoded
    @POST("choice")
    Observable<ResponseBody> doChooseBankCard(@Field("bank_uid") String bank_uid,
                                              @Field("bank_id") String bank_id,
                                              @Field("uid") String uid
    );

    //添加银行卡信息
    @FormUrlEncoded
    @POST("bank")
    Observable<ResponseBody> doAddBankCard(@Field("bank_username") String bank_username,
                                           @Field("bank_name") String bank_name,
                                           @Field("bank_num") String bank_num,
                                           @Field("bank_uid") String bank_uid,
                                           @Field("uid") String uid
    );

    //收入记录
    @FormUrlEncoded
    @POST("income")
    Observable<ResponseBody> doGetIncomeData(@Field("pages") String pages,
                                             @Field("n_id")String n_id,
                                            @Field("uid")String uid);

    //修改昵称
    @FormUrlEncoded
    @POST("nickname")
    Observable<ResponseBody> doChangeNickName(@Field("member_list_id") String member_list_id,
                                              @Field("member_list_nickname") String member_list_nickname,
                                              @Field("uid") String uid);

    //关于
    @FormUrlEncoded
    @POST("about")
    Observable<ResponseBody> doGetPopData(@Field("uid") String uid
                                         );

    //设置
    @FormUrlEncoded
    @POST("personal_data")
    Observable<ResponseBody> doGetSettingData(@Field("member_list_id") String id,
                                             @Field("uid") String uid
    );

//搜索
    @FormUrlEncoded
    @POST("search")
    Observable<ResponseBody> doGetSearchData(@Field("search") String search,
                                             @Field("pages") String pages,
                                             @Field("uid") String uid
                                             );
//收藏
@FormUrlEncoded
@POST("collection")
Observable<ResponseBody> doCollect(@Field("uid") String user_id,
                                   @Field("n_id") String news_id
);

    //收藏列表
    @FormUrlEncoded
    @POST("elect")
    Observable<ResponseBody> doGetCollectData(@Field("pages") String pages,
                                              @Field("news_auto") String news_auto,
                                              @Field("uid")String user_id);
}
