/*
 * Runs an identity-verification screen: the user picks and crops a photo of each side of an ID
 * card, and the front photo is sent for recognition to prefill the name, number and address
 * fields. On finish, the two photos upload one after another and the texts plus the returned image
 * paths are then saved. If the stored flag is_identity is "1" on open, the earlier saved data is
 * fetched and shown. Each request runs off the main thread and reports on the main thread; each
 * response is first checked by LoginOutUtils, whose positive answer logs the user out and stops
 * the flow.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.example.ygwy.R;
import com.example.ygwy.bean.DistinguishBean;
import com.example.ygwy.bean.IdentityBean;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.event.EventIdentity;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GlideImageLoader;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentityAuthenticationActivity extends AppCompatActivity {

    /**
     * The five view fields are injected by ButterKnife.bind in onCreate and stay null until then,
     * so nothing may touch them before that call.
     */
    @BindView(R.id.card_positive)
    ImageView positiveCard;//身份证正面图片
    @BindView(R.id.card_negative)
    ImageView negativeCard;//身份证反面图片
    @BindView(R.id.identityName)
    TextView identityName;//身份证姓名
    @BindView(R.id.identityCard)
    TextView identityCard;//身份证号码
    @BindView(R.id.identityAddress)
    TextView identityAddress;//身份证地址

    /**
     * Both lists start empty and are replaced as a whole by each picker result in
     * onActivityResult; identityPerson treats an empty list as "no photo picked", and the upload
     * and recognition code always read element 0.
     */
    private List<LocalMedia> positiveMedia = new ArrayList<>();
    private List<LocalMedia> negativeMedia = new ArrayList<>();
    private Context mContext;
    /**
     * Server-side image paths sent by saveIdentityData; showIdentityData fills them with the host
     * prefix added, while the upload callbacks overwrite them with the raw "data" string of each
     * response.
     */
    private String negativeUri = "";
    private String positiveUri = "";
    /**
     * Trimmed field texts captured at the moment of saving; name is also stored as user_name once
     * the save succeeds.
     */
    private String name;
    private String card;
    private String address;
    /**
     * Flag strings read once in onCreate, so a later change to the stored values is not seen by
     * this screen; isBank and isPassword choose the screen opened after a successful save.
     */
    private String isIdentity;
    private String isBank;
    private String isPassword;
    private DistinguishBean distinguishBean;
    private IdentityBean identityBean;
    /**
     * Request codes passed to the picker and matched again in onActivityResult to tell which side
     * of the card a result belongs to.
     */
    private static final int REQUEST_POSITIVE_IMAGE = 1;
    private static final int REQUEST_NEGATIVE_IMAGE = 2;
    private PictureParameterStyle mPictureParameterStyle;
    private int position;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        // Binding must come before getIdentityData below, whose callback writes into the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        //沉浸式 白色背景 黑色文字
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);
        // The style must exist before either picker is opened, because both pass
        // mPictureParameterStyle to setPictureStyle.
        initPictureStyle();
        // SPUtils.get returns the given default "" when a key is missing, so the equals checks on
        // these strings never see null from that case, and an absent flag counts as neither "1"
        // nor "0".
        isIdentity = (String) SPUtils.get(mContext, "is_identity", "");
        isBank = (String) SPUtils.get(mContext, "is_bank", "");
        isPassword = (String) SPUtils.get(mContext, "is_password", "");
        // Only an already verified user gets the stored identity loaded; everyone else starts with
        // empty fields.
        if (isIdentity.equals("1")) {
            getIdentityData();
        }
    }

    @OnClick({R.id.back, R.id.identityFinish, R.id.card_positive, R.id.card_negative})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();//返回
                break;
            case R.id.identityFinish:
                //完成
                if (identityPerson()) {
                    upLoadPositiveImage();
                }
                break;
            case R.id.card_positive:
                //身份证正面
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)
                        .cameraFileName("")
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true) // 是否裁剪
                        .compress(true) // 是否压缩
                        .compressQuality(80)//压缩图片质量
                        .synOrAsy(true)
                        .withAspectRatio(124, 90)// 裁剪比例
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)//是否可以手动调整裁剪框大小
                        .selectionMedia(positiveMedia)//延用选择历史
                        .isDragFrame(true) // 是否可拖动裁剪框(固定)
                        .cutOutQuality(40)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .setPictureStyle(mPictureParameterStyle)// 自定义主题
                        .forResult(REQUEST_POSITIVE_IMAGE);
                break;
            case R.id.card_negative:
                //身份证反面
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(4)
                        .cameraFileName("")
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true) // 是否裁剪
                        .compress(true) // 是否压缩
                        .compressQuality(80)//压缩图片质量
                        .synOrAsy(true)
                        .withAspectRatio(124, 90)// 裁剪比例
                        .isGif(true)// 是否显示gif图片
                        .freeStyleCropEnabled(true)//是否可以手动调整裁剪框大小
                        .selectionMedia(negativeMedia)//延用选择历史
                        .isDragFrame(true) // 是否可拖动裁剪框(固定)
                        .cutOutQuality(40)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .setPictureStyle(mPictureParameterStyle)// 自定义主题
                        .forResult(REQUEST_NEGATIVE_IMAGE);
                break;
        }
    }

    /**
     * 判断身份证信息
     *
     * @return
     */
    private boolean identityPerson() {
        if (positiveMedia == null) {
            ToastUtils.show(this, "请上传身份证正面照片");
            return false;
        } else {
            if (positiveMedia.size() == 0) {
                ToastUtils.show(this, "请上传身份证正面照片");
                return false;
            }
        }
        if (negativeMedia == null) {
            ToastUtils.show(this, "请上传身份证反面照片");
            return false;
        } else {
            if (negativeMedia.size() == 0) {
                ToastUtils.show(this, "请上传身份证反面照片");
                return false;
            }
        }
        if (TextUtils.isEmpty(identityName.getText().toString().trim())) {
            ToastUtils.show(this, "请输入身份证姓名");
            return false;
        }
        if (TextUtils.isEmpty(identityCard.getText().toString().trim())) {
            ToastUtils.show(this, "请输入身份证号码");
            return false;
        }
        if (TextUtils.isEmpty(identityAddress.getText().toString().trim())) {
            ToastUtils.show(this, "请输入身份证地址");
            return false;
        }
        return true;
    }

    /**
     * 获取身份信息数据
     */
    private void getIdentityData() {
        // Network work runs on the io scheduler and the callbacks run on the main thread, which
        // the view updates in showIdentityData need.
        HttpRequest.getHttpInstance().doGetIdentityData((String) SPUtils.get(this, "user_id", ""), (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure here is only logged; the user sees no message and the fields
                        // stay empty.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // The expiry check reads the raw JSON text and must run before the
                            // code check, since a logout ends the screen and nothing else should
                            // be shown.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                //token失效 退出登录
                                LoginOutUtils.getInstense().logout(IdentityAuthenticationActivity.this);
                                return;
                            }
                            // A refusal carries no data: its message is shown instead.
                            if (jsonObject.optInt("code") == 200) {
                                // The whole response is parsed again with Gson into IdentityBean,
                                // so getData is expected to be present whenever the code is 200.
                                identityBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), IdentityBean.class);
                                showIdentityData();
                            } else {
                                ToastUtils.show(IdentityAuthenticationActivity.this, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds full image addresses by putting the fixed host before the relative paths the server
     * returned, shows them in the two card views, fills the three text fields, and keeps the same
     * addresses in positiveUri and negativeUri.
     */
    private void showIdentityData() {
        GlideImageLoader.displayPositiveImage(mContext, "http://app.example/"+identityBean.getData().getIdentity_img(), positiveCard);//身份证正面图片
        GlideImageLoader.displayNegativeImage(mContext, "http://app.example/"+identityBean.getData().getIdentity_imgs(), negativeCard);//身份证反面图片
        identityName.setText(identityBean.getData().getIdentity_name());//姓名
        identityCard.setText(identityBean.getData().getIdentity_number());//身份证号码
        identityAddress.setText(identityBean.getData().getIdentity_address());//地址

        positiveUri = "http://app.example/"+identityBean.getData().getIdentity_img();
        negativeUri = "http://app.example/"+identityBean.getData().getIdentity_imgs();
    }

    /**
     * 保存身份信息
     */
    private void saveIdentityData() {
        // Texts are read now rather than when recognition filled them, so any edits the user made
        // after OCR are what gets sent.
        name = identityName.getText().toString().trim();
        card = identityCard.getText().toString().trim();
        address = identityAddress.getText().toString().trim();
        // The dialog is a local captured by the subscriber; every path below (expired login, any
        // code, parse failure via onError) dismisses it.
        Dialog dialog = ProgressDialog.createLoadingDialog(this, "身份认证中...");
        dialog.show();
        HttpRequest.getHttpInstance().doSaveIdentityData(name, card, address, positiveUri, negativeUri, (String) SPUtils.get(this, "user_id", ""), (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("saveIdentityData", "onError = " + e.getMessage());
                        ToastUtils.show(IdentityAuthenticationActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("saveIdentityData", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                //token失效 退出登录
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(IdentityAuthenticationActivity.this);
                                return;
                            }
                            if (jsonObject.optInt("code") == 200) {
                                // The result must be set before finish so a caller started for
                                // result receives isIdentity "1".
                                setResult(RESULT_OK, new Intent().putExtra("isIdentity", "1"));
                                // Persisting the flag makes the next onCreate of this screen load
                                // the stored data instead of starting blank.
                                SPUtils.put(mContext, "is_identity", "1");
                                SPUtils.put(mContext, "user_name", name);
                                // Other screens listening on the default EventBus learn that
                                // verification is done.
                                EventBus.getDefault().post(new EventIdentity("1"));
                                // Routing uses the flags read in onCreate: no bank card ("0")
                                // opens AddBankCardActivity; a card but no payment password ("0")
                                // opens SetBankPassActivity; any other pair of values opens
                                // MainActivity. Each branch finishes this screen.
                                if (isBank.equals("0")) {
                                    //没有银行卡 添加银行卡
                                    startActivity(new Intent(mContext, AddBankCardActivity.class));
                                    finish();
                                } else {
                                    if (isPassword.equals("0")) {
                                        //没有设置支付密码
                                        startActivity(new Intent(mContext, SetBankPassActivity.class));
                                        finish();
                                    } else {
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                    }
                                }
                            }
                            // The server message is shown for every code, so the user sees it on
                            // success as well as on refusal.
                            ToastUtils.show(IdentityAuthenticationActivity.this, jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures are sent to onError so the error is toasted
                            // and the dialog is dismissed like a network failure.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 上传身份证正面
     */
    private void upLoadPositiveImage() {
        //指定规格
        Bitmap bitmap = ImageUtils.getBitmap(positiveMedia.get(0).getCutPath());
        // The cropped file is decoded and re-decoded at sample size 2, which halves each side (a
        // 2000 by 1400 crop becomes 1000 by 700); the true flag recycles the previous bitmap.
        // Quality 100 keeps JPEG loss at its lowest for the final bytes.
        bitmap = ImageUtils.compressBySampleSize(bitmap, 2, true);
        bitmap = ImageUtils.compressByQuality(bitmap, 100, true);
        byte[] byteArray = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> params = new HashMap<>();
        // The key carries the part name "pic_one", a closing quote and a filename attribute made
        // from the current time in milliseconds with ".jpg", so a header that puts the key inside
        // name="..." also gains a filename for the image.
        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        params.put("pic_one\"; filename=\"" + System.currentTimeMillis() + ".jpg", body);
        // This upload subscribes on a new thread rather than the io pool; results still arrive on
        // the main thread.
        HttpRequest.getHttpInstance().UploadImage(params, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        LogUtils.E("upLoadImage--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("upLoadImage--", "onError" + e.getMessage());
                        // Network failure and, through the catch blocks below, an unreadable
                        // response both end here with the same "upload failed" toast, and the
                        // chain stops before the back image is sent.
                        ToastUtils.show(mContext, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("upLoadImage--", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                //token失效 退出登录
                                LoginOutUtils.getInstense().logout(IdentityAuthenticationActivity.this);
                                return;
                            }
                            // Only success stores the returned path and moves on to the back
                            // image; a refusal shows the message and nothing later in the chain
                            // runs.
                            if (jsonObject.optInt("code") == 200) {
                                positiveUri = jsonObject.optString("data");
                                upLoadNegativeImage();
                            } else {
                                ToastUtils.show(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 上传身份证反面
     */
    private void upLoadNegativeImage() {
        //指定规格
        Bitmap bitmap = ImageUtils.getBitmap(negativeMedia.get(0).getCutPath());
        // Same decode, halving and JPEG steps as the front upload, applied to the back photo's
        // cropped file.
        bitmap = ImageUtils.compressBySampleSize(bitmap, 2, true);
        bitmap = ImageUtils.compressByQuality(bitmap, 100, true);
        byte[] byteArray = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> params = new HashMap<>();
        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        // Same part key layout as the front upload, so the server receives both sides under the
        // name "pic_one".
        params.put("pic_one\"; filename=\"" + System.currentTimeMillis() + ".jpg", body);
        HttpRequest.getHttpInstance().UploadImage(params, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        LogUtils.E("upLoadImage--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("upLoadImage--", "onError" + e.getMessage());
                        ToastUtils.show(mContext, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("upLoadImage--", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                //token失效 退出登录
                                LoginOutUtils.getInstense().logout(IdentityAuthenticationActivity.this);
                                return;
                            }
                            // Both paths are now in place, so saving starts only here; a refusal
                            // leaves positiveUri holding the new front path while the save never
                            // runs.
                            if (jsonObject.optInt("code") == 200) {
                                negativeUri = jsonObject.optString("data");
                                //保存身份信息
                                saveIdentityData();
                            } else {
                                ToastUtils.show(mContext, jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the earlier selection and
        // preview untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_POSITIVE_IMAGE:
                    // 图片选择结果回调
                    positiveMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : positiveMedia) {
                        Log.i("xwz", "selectMedia1压缩---->" + media.getCompressPath());
                        Log.i("xwz", "selectMedia1原图---->" + media.getPath());
                        Log.i("xwz", "selectMedia1裁剪---->" + media.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }
                    // The preview shows the cropped file, the same path the uploads and
                    // recognition read.
                    Glide.with(this).load(positiveMedia.get(0).getCutPath()).into(positiveCard);
                    // Only a new front image triggers recognition, and its result overwrites
                    // whatever the three text fields held.
                    getDistinguishData();//身份信息识别
                    break;
                case REQUEST_NEGATIVE_IMAGE:
                    // 图片选择结果回调
                    negativeMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : negativeMedia) {
                        Log.i("xwz", "selectMedia2压缩---->" + media.getCompressPath());
                        Log.i("xwz", "selectMedia2原图---->" + media.getPath());
                        Log.i("xwz", "selectMedia2裁剪---->" + media.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }
                    Glide.with(this).load(negativeMedia.get(0).getCutPath()).into(negativeCard);
                    break;
            }
        }
    }

    /**
     * 获取身份信息识别
     */
    private void getDistinguishData() {
        // The dialog is shown before the image work starts, so it also covers the decoding and
        // compression done on the main thread.
        Dialog dialog = ProgressDialog.createLoadingDialog(this, "身份识别中...");
        dialog.show();

        //指定规格
        Bitmap bitmap = ImageUtils.getBitmap(positiveMedia.get(0).getCutPath());
        // Same decode, halve and JPEG steps as the uploads, on the front photo's cropped file, and
        // the same part key layout at 511.
        bitmap = ImageUtils.compressBySampleSize(bitmap, 2, true);
        bitmap = ImageUtils.compressByQuality(bitmap, 100, true);
        byte[] byteArray = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> params = new HashMap<>();
        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), byteArray);
        params.put("pic_one\"; filename=\"" + System.currentTimeMillis() + ".jpg", body);
        // Recognition runs on the io scheduler; the response handling below runs on the main
        // thread and writes the text fields.
        HttpRequest.getHttpInstance().getDistinguishData(params, (String) SPUtils.get(IdentityAuthenticationActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted after onNext unless an error occurred, so this
                        // also dismisses the dialog on the expired-login return and after a parse
                        // or read failure, paths that do not dismiss it themselves.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getDistinguishData", "onError = " + e.getMessage());
                        ToastUtils.show(IdentityAuthenticationActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            LogUtils.E("getDistinguishData", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                //token失效 退出登录
                                LoginOutUtils.getInstense().logout(IdentityAuthenticationActivity.this);
                                return;
                            }
                            // Only code 200 parses DistinguishBean and fills the fields; other
                            // codes leave them as they were.
                            if (jsonObject.optInt("code") == 200) {
                                distinguishBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), DistinguishBean.class);
                                showOcrResult();
                            }
                            // The message is toasted for every code, success included.
                            ToastUtils.show(IdentityAuthenticationActivity.this, jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the recognition fields under data.ocr and writes them into the three text views,
     * overwriting any earlier input; a null along that chain of getters would throw here.
     */
    private void showOcrResult() {
        identityName.setText(distinguishBean.getData().getOcr().getName());//姓名
        identityCard.setText(distinguishBean.getData().getOcr().getIdCard());//身份证号码
        identityAddress.setText(distinguishBean.getData().getOcr().getAddress());//地址
    }

    //照片选择器的自定义主题
    private void initPictureStyle() {
        // Builds one style object shared by both pickers; the fields set here are the picker
        // library's public theme options, set once in onCreate and not changed afterwards.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似微信图片选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);
        // 相册列表标题栏右边箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // The up and down arrow icons pair with the album title, and the dot drawable marks a
        // folder holding a picked image.
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;

        // 标题返回键
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // Background colour of the picker's bottom bar in the gallery view; the preview screen
        // uses its own colour set a few lines below.
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 选择图片样式背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 不可以点击字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey_3e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //底部导航栏背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }
}
