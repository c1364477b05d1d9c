/*
 * Hosts the shop web page in a WebView and connects it to native features through a JavaScript
 * bridge registered under the name android. onCreate loads the member profile, builds the page URL
 * from the push registration id, the stored uid and an optional deep-link action, and registers
 * for login, logout and WeChat pay events. The page calls back into JavaScriptObject to pay,
 * share, call, copy, log out or open native screens. Payment results, from Alipay through mHandler
 * or from WeChat through onEvent, are reported back by running paySuccess or payFailed with the
 * stored orderId in the page. File pickers and long-press image saving go through onActivityResult
 * and the save-to-album chain.
 */
package com.dorrivik.jiujian.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.bean.WxPayBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.SavePictureDialog;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.dialog.ShareFra;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.ui.fragment.order.PayResult;
import com.dorrivik.jiujian.ui.fragment.user.StjfFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.Base64Utils;
import com.dorrivik.jiujian.utils.PermissionNoticeUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.TellUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.HintDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商城
 */
public class ShopActivity extends BaseFragAct implements EventCenter.EventListener {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Shared singleton that supplies the EventCenter used for event registration.
     */
    protected final GlobalBeans beans = GlobalBeans.getSelf();

    /**
     * Full shop URL last loaded by initView, including query parameters.
     */
    private String url;

    private List<String> acceptTypes;

    /**
     * Callback the WebView handed to onShowFileChooser; onActivityResult delivers the picked file
     * URIs or null through it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public EventCenter eventCenter;

    /**
     * Request codes passed to the picture selector so onActivityResult can tell an image pick from
     * a video pick.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_VIDEO = 3;

    /**
     * Profile loaded by memberinfo; stays null until that request succeeds, and
     * JavaScriptObject.jump does nothing while it is null.
     */
    DataobjectBean userBean;
    /**
     * Image source from the last long press, either an http(s) URL or a base64 data string,
     * consumed by pmsSuccessStore.
     */
    private String picture;
    private String phone;

    private ProgressDialog loadingDialog;
    private SavePictureDialog savePictureDialog;

    /**
     * Deep-link action codes read from the launch intent's action extra; initView appends any of
     * them, with the id extra, to the shop URL.
     */
    public static final String ACTION_COMBINATION = "1";
    public static final String ACTION_GOODS_DETAIL = "2";
    public static final String ACTION_COMBINATION_DETAIL = "3";
    public static final String ACTION_SEC_KILL_DETAIL = "4";
    public static final String ACTION_SEC_ASSIST_DETAIL = "5";
    public static final String ACTION_STORE_DETAIL = "6";
    public static final String ACTION_PRE_SELL = "7";

    /**
     * Order id of the payment in progress, set by payAli or payWeChat and written unquoted into
     * the paySuccess or payFailed JavaScript call.
     */
    private String orderId;
    /**
     * what value that marks a message carrying an Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // For orderId 123 the page runs javascript:paySuccess(123); the callback
                        // ignores the returned value.
                        webView.evaluateJavascript("javascript:" + "paySuccess(" + orderId + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        webView.evaluateJavascript("javascript:" + "payFailed(" + orderId + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so webView can be found in the inflated
        // layout.
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        eventCenter = beans.getEventCenter();
        initView();
        // Starts the profile request early so userBean is usually ready before the page calls
        // jump.
        memberinfo();
        ImageView backImg = findViewById(R.id.navi_left);
        TextView titleTv = findViewById(R.id.navi_title);
        titleTv.setText("商城");
        // The title-bar back button steps back through page history first and closes the activity
        // only when there is no history left.
        backImg.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        // Each registration here is matched by an unregistEvent in onDestroy, so the event center
        // does not keep calling a destroyed activity.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_WxPay);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_WxPayFailed);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webView.clearCache(true);
        webView.clearHistory();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Both session and persistent cookies are removed, and flush writes the change out before
        // the page reloads.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
        // initView reads the action and id from getIntent(), so the reloaded URL is built from
        // whatever intent that returns.
        initView();
    }

    @Override
    protected void onDestroy() {
        webView.clearCache(true);
        webView.clearHistory();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_WxPay);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_WxPayFailed);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Configures the dialog, WebView settings, clients, long-press handler, cookie policy and
     * JavaScript bridge, then builds the shop URL and loads it; called from onCreate and again
     * from onNewIntent.
     */
    private void initView() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);//加载进度是否精确显示，false为精确显示，true表示模糊进度
        loadingDialog.setCancelable(true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 设置可以支持缩放
        settings.setBuiltInZoomControls(false); // 不使用内置缩放工具
        // Network images are blocked here and unblocked again further down before loadUrl, so they
        // are not blocked once the page loads.
        settings.setBlockNetworkImage(true);
        settings.setAllowFileAccess(false);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        //允许 JS 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The layout algorithm is set twice in a row; the later call wins, so SINGLE_COLUMN is the
        // one in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new ArticleWebViewClient());

        // 处理网页中的文件选择
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                acceptTypes = Arrays.asList(fileChooserParams.getAcceptTypes());

                if (acceptTypes.contains("image/*")) {
                    //选择图片
                    pmsSuccess();
                } else if (acceptTypes.contains("video/*")) {
                    //选择视频
                    video();
                } else {
                    mFilePathCallback = null;
                    return false;
                }
                return true;
            }

        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test reports what lies under the last touch point; for image hits
                // getExtra holds the image source.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                Log.e("TAG", "============hitTestResult.getType() : " + hitTestResult.getType());
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    picture = hitTestResult.getExtra();
                    Log.e("TAG", "======================" + picture);
                    if (TextUtils.isEmpty(picture)) {

                    } else {
                        showPictureDialog();
                    }
                }
                // The long press is always consumed, so the WebView's default long-press behavior
                // never runs.
                return true;
            }
        });

        // Mixed content mode is only set when the SDK level is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            //按兼容模式加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies, including third-party ones, are refused for this WebView after setup.
        cookieManager.setAcceptCookie(false);
        cookieManager.setAcceptThirdPartyCookies(webView, false);

        // Exposes JavaScriptObject to page scripts as window.android; its @JavascriptInterface
        // methods are what the page may call.
        webView.addJavascriptInterface(new JavaScriptObject(this), "android");
        // Example: with registration id R and stored uid 7 the base is
        // SHOPIP?third_token=R&third_id=7; if no uid is stored the default null is concatenated as
        // the text null.
        url = Url.SHOPIP
                + "?third_token=" + JPushInterface.getRegistrationID(this)
                + "&third_id=" + SharePrefUtil.getString(this, "uid", null);
        String action = getIntent().getStringExtra("action");
        Log.e("WelcomeActivity", "action ========== " + action);
        Log.e("WelcomeActivity", "id ========== " + getIntent().getStringExtra("id"));
        if (!TextUtils.isEmpty(action)) {
            // Every known action appends the same two parameters, for example &action=2&id=55 for
            // a goods detail; an unknown action adds nothing and the base URL is loaded.
            switch (action) {
                case ACTION_COMBINATION:
                    //拼团活动
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_GOODS_DETAIL:
                    //商品详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_COMBINATION_DETAIL:
                    //拼团活动详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_SEC_KILL_DETAIL:
                    //秒杀活动详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_SEC_ASSIST_DETAIL:
                    //助力活动详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_STORE_DETAIL:
                    //门店详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
                case ACTION_PRE_SELL:
                    //新品预售活动详情
                    url = url + "&action=" + action + "&id=" + getIntent().getStringExtra("id");
                    break;
            }
        }
        Log.e("tag", "url ============ " + url);
        webView.loadUrl(url);
    }

    /**
     * Keeps every navigation inside this WebView and reformats images once each page finishes
     * loading.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the request URL here and returning true keeps link clicks inside this
            // WebView instead of handing them to another app.
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }

    // 获取当前页面中所有的img元素并重置其样式
    private void imgReset(WebView webView) {
        // Injected after every page load so images scale to the screen width while keeping their
        // aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +

                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks page history first and falls through to the normal back
        // handling only when the WebView cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks the profile endpoint by userType (0 member, 1 barber, 2 shop) and posts the uid as
     * JSON; only onSuccess acts, storing dataobject into userBean when it is present.
     */
    private void memberinfo() {
        // Stays empty when there is no user id or userType matches none of the three cases.
        String url = "";
        if (!StringUtil.isEmpty(userId)) {
            switch (userType) {
                case "0":
                    url = Url.memberinfo;
                    break;
                case "1":
                    url = Url.barberinfo;
                    break;
                case "2":
                    url = Url.shopsinfo;
                    break;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        OkHttpHelper.getInstance().post_json(this, url, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    userBean = resultBean.dataobject;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void pmsSuccess() {
        // Opens the image picker with REQUEST_IMAGE, so the result comes back to onActivityResult.
        PicassoUtil.PictureSelector(this, REQUEST_IMAGE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void video() {
        // Opens the video picker with REQUEST_VIDEO; the numeric arguments are passed unchanged to
        // PicassoUtil.
        PicassoUtil.PictureSelectorVideo(this, 1, 31, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                for (int i = 0; i < result.size(); i++) {
                    // Images use the compressed output path; a missing path reports null to the
                    // page.
                    String path = result.get(i).getCompressPath();
                    if (path == null) {
                        mFilePathCallback.onReceiveValue(null);
                    } else {
                        mFilePathCallback.onReceiveValue(new Uri[]{PictureFileUtils.parUri(this, new File(path))});
                    }
                }
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
        }
        // 视频选择结果
        if (requestCode == REQUEST_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                for (int i = 0; i < result.size(); i++) {
                    // Videos prefer the real path and fall back to the sandbox copy when it is
                    // empty.
                    String path = result.get(i).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.get(i).getSandboxPath();
                    }
                    if (path == null) {
                        mFilePathCallback.onReceiveValue(null);
                    } else {
                        mFilePathCallback.onReceiveValue(new Uri[]{PictureFileUtils.parUri(this, new File(path))});
                    }
                }
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to EasyPermissions so it can call back into this activity and
        // run methods annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(1003)
    private void requiresPermission(String phone) {
        this.phone = phone;
        String[] perms = {Manifest.permission.CALL_PHONE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            pmsSuccessPhone(phone);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.phone_permission_title), 1003, perms);
        }
    }

    /**
     * Shows the permission notice first, then lets XXPermissions request CALL_PHONE; the call is
     * only placed from onGranted, and a denial just shows a toast.
     */
    public void pmsSuccessPhone(String phone) {
        PermissionNoticeUtil.show(this, Manifest.permission.CALL_PHONE, getResources().getString(R.string.phone_permission_title));

        XXPermissions.with(this)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        TellUtil.tell(ShopActivity.this, phone);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show("权限已被拒绝，请手动获取");
                    }
                });
    }

    /**
     * After the user grants the request, EasyPermissions runs this method again because of the
     * 1004 annotation, and this time the check passes and pmsSuccessStore is called.
     */
    @AfterPermissionGranted(1004)
    private void requiresPermissionStore() {
        Log.e("asdasd ", "sdf sf as ");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            pmsSuccessStore();
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.person_info_permission_title), 1004, perms);
        }
    }

    /**
     * Turns the long-pressed image into a Bitmap and saves it: http(s) URLs are downloaded off the
     * main thread, anything else is decoded as base64 on the current thread.
     */
    public void pmsSuccessStore() {
        showLoading();
        if (URLUtil.isValidUrl(picture)) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // submit().get() blocks until Glide finishes, which is why this runs on
                        // its own thread; saving and hiding the dialog are posted back to the UI
                        // thread.
                        final Bitmap finalBitmap = Glide.with(ShopActivity.this)
                                .asBitmap() // 确保加载的是 Bitmap
                                .load(picture) // 图片的 URL 或者路径
                                .submit() // 提交请求
                                .get(); // 获取加载的图片
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveToAlbum(finalBitmap, System.currentTimeMillis() + "");
                            }
                        });
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        ToastUtil.show("保存到系统相册失败");
                    } finally {
                        // The finally block hides the loading dialog whether the download
                        // succeeded or threw.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                    }
                }
            }).start();
        } else {
            // A data string such as data:image/png;base64,XYZ splits into two parts and only XYZ
            // is kept; a string without a comma is decoded as it is.
            String[] split = picture.split(",");
            if (split.length == 2) {
                picture = split[1];
            }
            Bitmap bitmap = Base64Utils.base64ToBitmap(picture);
            saveToAlbum(bitmap, System.currentTimeMillis() + "");
            hideLoading();
        }
    }

    /**
     * A null bitmap or a failed write both end in the same failure toast; otherwise the success
     * toast is shown.
     */
    private void saveToAlbum(Bitmap finalBitmap, String title) {
        if (finalBitmap == null) {
            ToastUtil.show("保存到系统相册失败");
            return;
        }
        Uri file = saveBitmapToGallery(this, finalBitmap, title);
        if (file == null) {
            ToastUtil.show("保存到系统相册失败");
        } else {
            ToastUtil.show("已保存到系统相册");
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG named title.png into the public Pictures folder, for
     * example 1700000000000.png, and returns its file URI, or null on an IOException.
     */
    public Uri saveBitmapToGallery(Context context, Bitmap bitmap, String title) {
        String fileName = title + ".png";
        OutputStream fos = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The scan runs asynchronously; when indexing completes, the callback opens the new
            // image in a viewer, so the returned URI comes back before the viewer opens.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    (path, uri) -> openImageWithGallery(context, uri));
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on both the success and the
            // failure path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void openImageWithGallery(Context context, Uri imageUri) {
        // Read permission on the URI is granted to the receiving viewer app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(imageUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Both helpers guard against a dialog that initView has not created yet, and check isShowing
     * so a repeated call does not show or dismiss twice.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called from the JavaScript bridge, which runs off the UI thread, so the blocking payV2 call
     * does not freeze the screen; the result map is posted to mHandler so the page is notified on
     * the main thread.
     */
    public void payAli(String orderInfo, String orderId) {
        this.orderId = orderId;
        PayTask alipay = new PayTask(this);
        // The second argument to payV2 is passed as true.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.obj = result;
        msg.what = SDK_PAY_FLAG;
        mHandler.sendMessage(msg);
    }

    /**
     * Builds a WeChat PayReq from the server-signed fields and sends it to the WeChat app; the
     * outcome comes back later through onEvent as EVT_WxPay or EVT_WxPayFailed.
     */
    public void payWeChat(WxPayBean.BodyBean wxPayBean, String orderId) {
        this.orderId = orderId;

        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        // The package value is a fixed literal rather than one of the server-supplied fields.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        wxApi.sendReq(req);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        if (e.type.equals(EventCenter.EventType.EVT_WxPay)) {
            webView.evaluateJavascript("javascript:" + "paySuccess(" + orderId + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else if (e.type.equals(EventCenter.EventType.EVT_WxPayFailed)) {
            Log.e("TAG", "===================== 微信支付：失败");
            webView.evaluateJavascript("javascript:" + "payFailed(" + orderId + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Bridge object injected as android; the page calls its annotated methods on a WebView
     * background thread, so UI work has to be posted to the main thread.
     */
    public class JavaScriptObject {
        AppCompatActivity activity;

        public JavaScriptObject(AppCompatActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens StjfFra with the profile when isauth is 2, otherwise prompts for real-name
         * verification and opens SmrzFra on confirm; does nothing until memberinfo has filled
         * userBean.
         */
        @JavascriptInterface
        public void jump() {
            // Posted to the UI thread because it reads userBean and shows a dialog.
            runOnUiThread(() -> {
                if (userBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                if ("2".equals(userBean.isauth)) {
                    bundle.putSerializable("bean", userBean);
                    ActivitySwitcher.startFragment(activity, StjfFra.class, bundle);
                } else {
                    HintDialog hintDialog = new HintDialog(activity, "请先进行实名认证~",
                            "温馨提示", "确定", true);
                    hintDialog.setOnButtonClickListener(new HintDialog.OnButtonClick() {
                        @Override
                        public void OnBottomClick() {
                            ActivitySwitcher.startFragment(activity, SmrzFra.class);
                        }
                    }).show();
                }
            });
        }

        @JavascriptInterface
        public void pwdSetting() {
            ActivitySwitcher.startFragment(activity, XgzfmmFra.class);
        }

        @JavascriptInterface
        public void share(String shareUrl) {
            Log.e("TAG", "分享====================" + shareUrl);
            if (TextUtils.isEmpty(shareUrl)) {
                new ShareFra().show(activity.getSupportFragmentManager(), "Menu");
            } else {
                new ShareFra().setShareUrl(shareUrl).show(activity.getSupportFragmentManager(), "Menu");
            }
        }

        @JavascriptInterface
        public void aliPay(String orderInfo, String orderId) {
            Log.e("TAG", "支付====================" + orderInfo);
            payAli(orderInfo, orderId);
        }

        @JavascriptInterface
        public void weChatPay(String orderInfo, String orderId) {
            Log.e("TAG", "微信支付====================" + orderInfo);
            // orderInfo is a JSON object whose fields map onto WxPayBean.BodyBean, such as appid,
            // partnerid, prepayid, noncestr, timestamp and sign.
            WxPayBean.BodyBean bean = new Gson().fromJson(orderInfo, WxPayBean.BodyBean.class);
            payWeChat(bean, orderId);
        }

        @JavascriptInterface
        public void callPhone(String phoneNum) {
            Log.e("TAG", "电话====================" + phoneNum);
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.show("电话为空");
            } else {
                pmsSuccessPhone(phoneNum);
            }
        }

        @JavascriptInterface
        public void logout() {
            V2TIMManager.getInstance().logout(null);

            SharePrefUtil.saveString(activity, "uid", "");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("action"))) {
                Bundle bundle = new Bundle();
                bundle.putString("action", getIntent().getStringExtra("action"));
                bundle.putString("id", getIntent().getStringExtra("id"));
                ActivitySwitcher.startLogin(activity, LoginFra.class, bundle);
            } else {
                ActivitySwitcher.startLogin(activity, LoginFra.class);
            }
            activity.finish();
        }

        @JavascriptInterface
        public void copy(String str) {
            // 获取系统剪贴板服务
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建新的剪贴板数据
            ClipData clip = ClipData.newPlainText("", str);
            // 将数据放入剪贴板
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * The dialog is created once and reused; confirming it starts the storage-permission check
     * that leads to saving the picture held in picture.
     */
    private void showPictureDialog() {
        if (savePictureDialog == null) {
            savePictureDialog = new SavePictureDialog(this);
            savePictureDialog.setOnConfirmListener(new SavePictureDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requiresPermissionStore();
                }
            });
        }
        if (!savePictureDialog.isShowing()) {
            savePictureDialog.show();
        }
    }
}
