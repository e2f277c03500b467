/*
 * Lets the user view their current avatar, pick and crop a replacement, and upload it in two
 * requests. onCreate builds the picker style and shows the URL passed in the "head_image" extra.
 * The filter icon opens a bottom sheet that launches the picker, and onActivityResult stores the
 * pick in selectHeadImg, shows the cropped file and swaps the filter icon for the save button.
 * Saving sends the cropped image as multipart data, then passes the returned path to a second
 * request that records it as the user's avatar. On success the path is saved locally, returned in
 * the result Intent and announced on EventBus before the screen closes.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.example.ygwy.R;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.event.EventMineInformation;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GlideImageLoader;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.view.ScaleView;
import com.example.ygwy.widget.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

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

/**
 * 头像预览界面
 */
public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.photo_head_view)
    ScaleView mPhotoHeadView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.tv_save_photo)
    TextView mTvSavePhoto;
    /**
     * URL of the avatar shown on entry, read once from the "head_image" extra; nothing later in
     * this class assigns it again.
     */
    private String mImageUrl;
    /**
     * Latest picker result, starting empty and replaced on each RESULT_OK from the picker. Its
     * first item's cut path is what gets shown and uploaded, and the list is handed back to the
     * picker so the earlier pick appears already selected.
     */
    private List<LocalMedia> selectHeadImg = new ArrayList<>();
    /**
     * Request code tying the picker launch in showDialog to the matching branch in
     * onActivityResult; results under any other code are ignored there.
     */
    private static final int REQUEST_HEAD_IMAGE = 100;
    /**
     * Loading dialog created on each save in upLoadImage and dismissed from the callbacks of both
     * requests; it stays null until the first save.
     */
    private Dialog mDialog;//加载圈
    /**
     * Built once in onCreate and passed to every picker launch from showDialog.
     */
    private PictureParameterStyle mPictureParameterStyle;//图片选择器界面样式

    /**
     * The picker style is built here for later picks; the URL from the launching Intent is shown
     * first, before any new pick exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // Binding must come before initViews, which writes the image into mPhotoHeadView; before
        // bind that field is still null.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorAccent));
        initPictureStyle();
        initViews();
    }

    private void initViews() {
        // With no extra in the Intent this is null, and that null goes straight to the image
        // loader.
        mImageUrl = getIntent().getStringExtra("head_image");
        GlideImageLoader.displayImage(this, mImageUrl, mPhotoHeadView);
    }

    /**
     * ButterKnife routes taps on the three bound views here, and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_filter,R.id.tv_save_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                showDialog();
                break;
            case R.id.tv_save_photo:
                // A null cut path makes this tap do nothing, with no message shown to the user.
                if (selectHeadImg.get(0).getCutPath() != null) {//未截取图片前保存都不能够上传
                    upLoadImage();
                }
                break;
        }
    }

    /**
     * Shows a bottom sheet whose only handled choice, tv_file, launches the picker; tapping any
     * other view in the sheet just closes it.
     */
    private void showDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_picker_pictrue))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_file://相册or 文件
                                // Opens the gallery for images only, single selection, with a
                                // camera entry, a 1:1 circular crop and compression; the chosen
                                // file comes back to onActivityResult under REQUEST_HEAD_IMAGE.
                                // Crop output and compression quality are both 40 on a 1–100
                                // scale, and files under 100 KB skip compression.
                                PictureSelector.create(PhotoPreviewActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .imageSpanCount(4)                              // 每行显示个数
                                        .cameraFileName("")
                                        .selectionMode(PictureConfig.SINGLE)           // 多选 or 单选
                                        .isSingleDirectReturn(false)                   // 单选模式下是否直接返回
                                        .previewImage(true)                             // 是否可预览图片
                                        .previewVideo(false)                            // 是否可预览视频
                                        .enablePreviewAudio(false)                      // 是否可播放音频
                                        .isCamera(true)                                 // 是否显示拍照按钮
                                        .isZoomAnim(true)                               // 图片列表点击，是否开启缩放动画效果
                                        .enableCrop(true)                               // 是否裁剪
                                        .compress(true)                                 // 是否压缩
                                        .compressQuality(40)                             // 图片压缩后输出质量
                                        .synOrAsy(true)                                 // 同步或异步(true)，建议异步
                                        .withAspectRatio(1, 1)                 // 裁剪比例
                                        .isGif(true)                                    // 是否显示gif
                                        .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽
                                        .circleDimmedLayer(true)                        // 是否开启圆裁剪
                                        .selectionMedia(selectHeadImg)                  // 已选中的照片
                                        .isDragFrame(true)                              // 是否可拖动裁剪框
                                        .cutOutQuality(40)                              // 输出质量1-100
                                        .minimumCompressSize(100)                       // 小于多少kb的图片不压缩
                                        .rotateEnabled(true)                           // 裁剪是否可旋转
                                        .scaleEnabled(true)                            // 裁剪是否可放大缩小
                                        .setPictureStyle(mPictureParameterStyle)       // 自定义主题
                                        .forResult(REQUEST_HEAD_IMAGE);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves the previous
        // selection, image and buttons as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HEAD_IMAGE:
                    //获取裁剪后的图片路径
                    selectHeadImg = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectHeadImg) {
                        Log.i("xwz", "压缩---->" + media.getCompressPath());
                        Log.i("xwz", "原图---->" + media.getPath());
                        Log.i("xwz", "裁剪---->" + media.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }
                    // Only the first item is displayed, which matches the single-selection mode
                    // set in showDialog and is the same file upLoadImage sends.
                    Glide.with(this).load(selectHeadImg.get(0).getCutPath()).into(mPhotoHeadView);
                    // Swapping the buttons turns the screen into confirm mode: save becomes
                    // reachable and picking again is hidden.
                    mTvSavePhoto.setVisibility(View.VISIBLE);
                    mIvFilter.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
    //上传头像
    private void upLoadImage() {
        // Made non-cancellable so the back key cannot close it while the request runs; only the
        // request callbacks dismiss it.
        mDialog = ProgressDialog.createLoadingDialog(this, "上传中");
        mDialog.setCancelable(false);
        mDialog.show();
        //处理照片
        Bitmap bitmap = ImageUtils.getBitmap(selectHeadImg.get(0).getCutPath());
        // Sample size 2 halves both width and height, so a 600×600 crop becomes 300×300, a quarter
        // of the pixels.
        Bitmap sampledBitmap = ImageUtils.compressBySampleSize(bitmap, 2, true);
        // Quality 100 is the top setting, so this step keeps the sampled image's detail; the next
        // line encodes the result as JPEG bytes.
        Bitmap compressedBitmap = ImageUtils.compressByQuality(sampledBitmap, 100, true);
        byte[] imgBytes = ImageUtils.bitmap2Bytes(compressedBitmap, Bitmap.CompressFormat.JPEG);
        Map<String, RequestBody> map = new HashMap<>();
        // The whole image is sent as one body typed multipart/form-data.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imgBytes);
        // The key carries embedded quotes so that, when it is placed inside a quoted part name in
        // a Content-Disposition header, it also adds a filename parameter; the file name is the
        // current time in milliseconds plus ".jpg", for example 12345.jpg.
        map.put("pic_one\"; filename=\"" + System.currentTimeMillis() + ".jpg", body);
        // The user id is read from SPUtils, with an empty string when none is saved. The upload
        // runs on a new thread, and callbacks come back on the main thread, where the dialog and
        // toasts can be touched.
        HttpRequest.getHttpInstance()
                .UploadImage(map, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("upLoadImage--", "onCompleted");
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network or server failure and also from onNext when parsing
                        // fails; it closes the dialog and shows a failure toast.
                        LogUtils.E("upLoadImage--", "onError" + e.getMessage());
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show(PhotoPreviewActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the body and can throw IOException, and malformed
                            // text throws JSONException; both are passed to onError so the user
                            // sees one failure path.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("upLoadImage--", object.toString());
                            // A session failure detected in the raw response logs the user out and
                            // stops here, before the code field is checked.
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                LoginOutUtils.getInstense().logout(PhotoPreviewActivity.this);
                                return;
                            }
                            // Only code 200 goes on to the profile update; other codes end the
                            // flow with the server's message.
                            if (object.optInt("code") == 200) {
                                //上传到用户Info
                                String url = object.optString("data");
                                upLoadHeadImage(url);
                                LogUtils.E("xwz", "url" + url);
                            } else {
                                ToastUtils.show(PhotoPreviewActivity.this, object.optString("msg"));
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
    //上传图片路径
    private void upLoadHeadImage(String url) {
        // Sends the uploaded path to be saved as the user's avatar, passing user_id as both the
        // first and third argument. It runs on the IO scheduler and reports back on the main
        // thread.
        HttpRequest.getHttpInstance()
                .UpLoadHeadImage((String) SPUtils.get(this, "user_id", ""), url, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached from onNext on a read or parse failure; it shows the same
                        // failure toast as the upload step.
                        LogUtils.E("PerfectHeadImage", e.getMessage());
                        ToastUtils.show(PhotoPreviewActivity.this, "上传失败");
                        if (mDialog != null) {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("PerfectHeadImage", object.toString());
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                LoginOutUtils.getInstense().logout(PhotoPreviewActivity.this);
                                return;
                            }
                            // On code 200 the path is saved locally under user_photo with a fixed
                            // host prefix, while the caller gets the bare path in the result
                            // Intent's head_image extra. EventMineInformation tells EventBus
                            // subscribers that the profile changed.
                            if (object.optInt("code") == 200) {
                                //上传成功
                                SPUtils.put(PhotoPreviewActivity.this, "user_photo", "http://files.example/" + url);
                                setResult(RESULT_OK, new Intent().putExtra("head_image", url));
                                EventBus.getDefault().post(new EventMineInformation());
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                finish();
                            }
                            // The server's msg is shown for every response that was not a login
                            // failure, code 200 included.
                            ToastUtils.show(PhotoPreviewActivity.this, object.optString("msg"));
                            if (mDialog != null) {
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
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
     * Fills the picker theme used by showDialog. It sets primary-coloured status and title bars,
     * white title and cancel text, one colour for active preview and complete text and another for
     * inactive, and icons for the title arrows, back button, checkbox and count badge.
     */
    private void initPictureStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey_3e);

        //外部预览
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        //导航条
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }
}
