/*
 * Hosts a WebView that opens a configured site, strips page elements by injecting scripts, blocks
 * matched ad requests and handles fullscreen video for a tabbed host activity. onCreateView
 * configures the WebView, installs the page client and the chrome client, and loads the start
 * address. The fields activity, customView and customViewCallback are shared by the inner clients,
 * the back-key logic and the fullscreen methods. The host activity must forward back presses to
 * onKeyDown, because it is a plain public method here and not a Fragment callback. onAttach must
 * run before any client callback, since every callback reaches the host activity through the
 * activity field.
 */
package quavoria.mfguangchanwu.qingshaonian;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import quavoria.mfguangchanwu.AADFilterTool;
import quavoria.mfguangchanwu.HGHUQuitDialog;
import quavoria.mfguangchanwu.QsnDialog;
import quavoria.mfguangchanwu.R;
import quavoria.mfguangchanwu.gjutils.TKeys;

import java.io.IOException;
import java.io.InputStream;

public class QSNBWHUVaSubFragment extends Fragment {

    /**
     * Set in onAttach and read by both inner clients for the tab layout, the assets, screen
     * orientation and toasts, so it must be assigned before the first page event arrives.
     */
    private QingsnTabActivity activity;

    private String[] parameter;

    /**
     * Frame that holds the fullscreen video view; it is visible only while customView is non-null.
     */
    private FrameLayout videoContainer;

    private WebView videoWebView;

    /**
     * Kept in a field so hideCustomView can route the back key through the same onHideCustomView
     * logic the WebView itself triggers.
     */
    private VideoWebChromeClient webChromeClient;

    /**
     * Non-null exactly while a fullscreen view is shown; inCustomView and both fullscreen
     * callbacks rely on this as the only fullscreen flag.
     */
    private View customView;

    /**
     * Callback handed over with the fullscreen view; onHideCustomView must invoke it so the
     * WebView knows fullscreen ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Kept as fields so the anonymous click listeners can cancel the dialog they belong to.
     */
    QsnDialog mMyDialog;
    HGHUQuitDialog mQuitDialog;
    /**
     * Start address without a scheme; onProgressChanged tests it, not the current page URL, to
     * pick which element-hiding script to inject, so links to other hosts still get the start
     * host's script.
     */
    String httpurl=null;
    /**
     * Overwritten with the lower-cased URL of every request passing through
     * shouldInterceptRequest, so it holds the most recent one.
     */
    String lastRequestUrl=null;


    /**
     * Values 0 and 1 make onPageFinished show the tab layout and any other value hides it; it
     * starts at 1 and nothing in this class assigns it again.
     */
    private int topShowTurnOff=1;

    private Boolean isLandscape=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must supply both the fullscreen frame and the WebView; findViewById returns
        // null for a missing id, and the later setup calls would then fail.
        View view = inflater.inflate(R.layout.wsubfragment,container,false);
        videoContainer = view.findViewById(R.id.video_view);

        videoWebView = view.findViewById(R.id.video_webview);

        // Settings are applied before any URL is loaded, so the first page already runs with
        // JavaScript and DOM storage enabled, which the injected scripts and the site's own code
        // depend on.
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        // enable navigator.geolocation
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // enable Web Storage: localStorage, sessionStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        // With caching disabled every page and resource is fetched from the network, so each
        // request passes through shouldInterceptRequest and the ad filter.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许http网页请求https下的图片

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both mixed-content calls act on the same settings object, so on those versions the
            // later call decides the mode the WebView ends up using.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a user tap, so a page can begin playback on load.
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The same instance is installed and stored, so fullscreen state kept by it matches what
        // hideCustomView later hides.
        webChromeClient = new VideoWebChromeClient();
        videoWebView.setWebChromeClient(webChromeClient);

        // The anonymous subclass adds error and page-finished handling while inheriting request
        // interception and URL overriding from VideoWebViewClient.
        videoWebView.setWebViewClient(new VideoWebViewClient() {
            // 处理网页加载失败时
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // The failed page is hidden instead of showing an error page; onKeyDown makes the
                // WebView visible again when the user navigates back.
                videoWebView.setVisibility(View.GONE);
            }
            // webview 加载https错误处理
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling the handler stops the load that hit the certificate error instead of
                // continuing it.
                handler.cancel();
            }
            // Runs once per finished page, so the tab layout state, the one-time dialog and the
            // toolbar-hiding timer are all re-applied on every navigation.
            @Override
            public void onPageFinished(WebView view, String url) {
                // With topShowTurnOff left at 1 this branch is the one taken, so the tab layout
                // becomes visible after each page.
                if(topShowTurnOff==0||topShowTurnOff==1){
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    activity.tabLayout.setVisibility(View.GONE);

                }

                // The base call runs before any script injection, and the scripts below are
                // injected after it through javascript: URLs into the finished page.
                super.onPageFinished(view, url);
                if(url == null && url.contains("m.ringbox.cn") || url != null && url.contains("m.ringbox.cn"))
                {
                    // Defines a page function that finds the first element with class nav or
                    // nav-wrap and clicks its third list item, so the page switches to that tab
                    // without a user tap.
                    view.loadUrl("javascript:function hideOtherinit() {" +
                            "if(document.getElementsByClassName('nav').length>0){" +
                            "var nav=document.getElementsByClassName('nav');" +
                            "if(nav[0].getElementsByTagName('li').length>0){" +
                            "var lis=nav[0].getElementsByTagName('li');" +
                            "for(var i = 0;i<(lis.length);i++){" +
                            "if(i==2)lis[2].click();" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('nav-wrap').length>0){" +
                            "var nav=document.getElementsByClassName('nav-wrap');" +
                            "if(nav[0].getElementsByTagName('li').length>0){" +
                            "var lis=nav[0].getElementsByTagName('li');" +
                            "for(var i = 0;i<(lis.length);i++){" +
                            "if(i==2)lis[2].click();" +
                            "}" +
                            "}" +
                            "}" +
                            "}");
                    // Runs the click function every 100 ms for as long as this document stays
                    // loaded, so a nav that appears later is still handled; each finished load of
                    // the page adds another timer.
                    view.loadUrl("javascript:setInterval(hideOtherinit,100);");
                }

                // Both stored values are parsed with Integer.parseInt, so they must hold decimal
                // integers or the call throws. Example: status "0" with the other value "1" or "6"
                // shows the dialog; any other combination skips it.
                if((Integer.parseInt(TKeys.getqingshaonianmoshistatus())==0)&&(Integer.parseInt(TKeys.getcsjorgdtstatus())==1||Integer.parseInt(TKeys.getcsjorgdtstatus())==6)){
                    showQsnDialog();
                    // Storing "1" makes the first condition false on every later page load, so the
                    // dialog appears only once until the stored value is reset elsewhere.
                    TKeys.putqingshaonianmoshistatus("1");
                }
                // Injected on every finished page regardless of host; it hides the first favourite
                // button and the first menu button if they exist, and the guards make it a no-op
                // when they do not.
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('toolBar-toolFav unfav')[0])document.getElementsByClassName('toolBar-toolFav unfav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('btn-top menu')[0])document.getElementsByClassName('btn-top menu')[0].style.display='none';" +
                        "}");
                // Repeats the hide every 100 ms, so elements the page adds or re-shows after
                // loading are hidden again.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        });
        // Stored without a scheme so onProgressChanged can do plain substring checks on the host
        // part.
        httpurl= TKeys.getelevenurl();
        // The http scheme is prepended here, so the stored value must not already contain one.
        videoWebView.loadUrl("http://"+ TKeys.getelevenurl());
        return view;
    }

    /**
     * Builds a dialog from its own inflated layout that cannot be dismissed by touching outside or
     * pressing back; only the OK button closes it.
     */
    private void showQsnDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.qsndialog_layout, null); //设置默认视图
        mMyDialog = new QsnDialog(getActivity(),  0, 0, contentView,
                R.style.MyUsualDialog,// 直接获取style定义的样式
                new QsnDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the OK view id is handled; clicks on any other view inside the
                        // dialog leave it open.
                        switch (view.getId()) {
                            case R.id.textview_ok:
                                mMyDialog.cancel();
                                break;
                        }
                    }
                });
        // 控制点击其他地方或返回键，dialog不消失
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    /**
     * Filters every resource request through AADFilterTool and decides, for each navigation,
     * whether the WebView loads the URL itself, drops it, or hands it to another app.
     */
    public class VideoWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            // Stays null if the placeholder asset cannot be opened, and a null return lets the
            // WebView load the resource normally.
            WebResourceResponse response = null;
            // Lower-casing happens before the filter checks, so the rules see only lower-case
            // URLs, and the base call also receives the lower-cased URL.
            url = url.toLowerCase();
            lastRequestUrl=url;

            // 命中图片广告规则时返回本地占位图
            if(AADFilterTool.hasImageAd(activity,url))
            {
                try
                {
                    // The asset stream is handed to the WebView inside the response, which reads
                    // it as the body of the blocked image.
                    InputStream localCopy = activity.getAssets().open(AADFilterTool.PLACEHOLDER_IMAGE);
                    response = new WebResourceResponse("image/png", "UTF-8", localCopy);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                return response;
            }
            // 命中广告规则时返回空响应
            else if(AADFilterTool.hasAd(activity,url))
            {
                // A response with no MIME type, encoding or stream gives the page no content for
                // this request, so the matched resource never loads.
                return new WebResourceResponse(null, null, null);
            }
            // Requests matching neither rule fall through to the default behaviour.
            return super.shouldInterceptRequest(view, url);
        }
        /**
         * url重定向会执行此方法以及网页加载会执行此方法
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            /*
             * 拦截 url 实现不同的跳转逻辑
             */
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")){
                // Returning true means the WebView never loads this URL, so these prefixes are
                // silently dropped.
                return true;
            }else if (url.startsWith("http://www.yygjuu.club/hmwwxx/")){
                return true;
            }else if (url.startsWith("alipays:")){
                return true;
            }else if (url.startsWith("qingtingfm://app.")) {
                return true;
            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
               /* 处理自定义 scheme
                   正常网页的url链接为 https:// 或者是 http:// 开头，其他的交给对应的客户端程序打开，例如url=sample://xxx
               */
                try {
                    // Any non-http(s) scheme is offered to other apps as a view intent instead of
                    // being loaded in the WebView.
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // The browsable category together with a null component and selector means
                    // only apps that accept browsable view intents for this scheme are considered.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // startActivity throws when no app handles the intent; the catch below
                    // swallows that, and true is still returned so the WebView does not try the
                    // URL itself.
                    startActivity(intent);

                } catch (Exception e) {
                    // 未安装对应应用时忽略
                }
                return true;
            }
            // Only plain http and https URLs not matched above reach this point and load in the
            // same WebView.
            return false; // 默认返回 false，由 WebView 自行加载
        }

    }

    /**
     * Used by onKeyDown so the back key leaves fullscreen through the same path the page itself
     * uses.
     */
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    /**
     * customView is the only fullscreen flag, so this is true from a successful onShowCustomView
     * until onHideCustomView clears it.
     */
    public boolean inCustomView() {
        return customView != null;
    }

    /**
     * The WebChromeClient
     *
     */
    public class VideoWebChromeClient extends WebChromeClient {

        /**
         * Decoded on first request and reused afterwards, so the resource is decoded at most once
         * per client instance.
         */
        private Bitmap defaultVideoPoster;

        /**
         * No code in this class assigns it, so getVideoLoadingProgressView returns null.
         */
        private View videoLoadingProgressView;// 加载视频的进度条

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result){
            // Shows the alert text as a long toast instead of a dialog; confirm must be called so
            // the page's script, which waits on the alert, can continue.
            Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
            result.confirm();
            // 返回 true，不弹出系统对话框
            return true;
        }
        /**
         * 播放网络视频时全屏会被调用的方法
         */
        @Override
        public void onShowCustomView(View view,  CustomViewCallback callback) {
            // Both branches request landscape, so the value of isLandscape does not change the
            // orientation used for fullscreen.
            if (isLandscape){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The page is hidden before the duplicate check, so it is hidden even when the new
            // view is rejected.
            videoWebView.setVisibility(View.GONE);

            // 如果一个视图已经存在，那么立刻终止
            if (customView != null) {
                // Only one fullscreen view is kept; a second request is answered at once through
                // its own callback, so that view is told it was hidden instead of being shown.
                callback.onCustomViewHidden();
                return;
            }

            // The view is added before customView is set, so the frame holds exactly the view that
            // onHideCustomView later removes.
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        /**
         * 视频播放退出全屏会被调用的
         */
        @Override
        public void onHideCustomView() {
            // Returns at once when nothing is fullscreen, so extra calls from the back key or the
            // WebView do nothing.
            if (customView == null)// 不是全屏播放状态
                return;
            // Restores portrait whatever orientation was active before fullscreen began.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            // 移除全屏视图并把网页显示出来
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // The saved callback is told last, after the view is removed and customView cleared,
            // so a new fullscreen request made in response finds the state already reset.
            customViewCallback.onCustomViewHidden();
            // Shows the page again; this also undoes the hide from onShowCustomView.
            videoWebView.setVisibility(View.VISIBLE);
        }

        /**
         * 视频加载前的默认海报
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            // The decoded bitmap depends on getResources, so the first call must happen while the
            // fragment is attached.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultVideoPoster;
        }

        /**
         * 视频加载时进程loading
         */
        @Override
        public View getVideoLoadingProgressView() {

            return videoLoadingProgressView;
        }

        /**
         * Left empty, so page titles are not used anywhere.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        /**
         * Called many times during one load; every call re-shows the tab layout and injects the
         * script for the matching host again, each time adding another 100 ms timer.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            activity.tabLayout.setVisibility(View.VISIBLE);
            // Host checks use contains on the stored start address and are independent ifs, so a
            // value matching more than one host injects every matching script.
            if(httpurl!=null&&httpurl.contains("m.tangdou.com")){
                // Hides the sticky header, link bar and user bar, and every subtitle inside the
                // first list; each element is tested before it is touched, so a missing one is
                // skipped.
                view.loadUrl("javascript:function hideOther1113() {" +
                        "if(document.getElementsByClassName('van-sticky')[0])document.getElementsByClassName('van-sticky')[0].style.display='none';" +
                        "if(document.getElementsByClassName('link-bar')[0])document.getElementsByClassName('link-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('user-bar')[0])document.getElementsByClassName('user-bar')[0].style.display='none';" +
                        "if(document.getElementsByClassName('van-list').length>0){" +
                        "var choice=document.getElementsByClassName('van-list');" +
                        "if(choice[0].getElementsByClassName('subtitle').length>0){" +
                        "var item=choice[0].getElementsByClassName('subtitle');" +
                        "for(var i = 0;i<(item.length);i++){" +
                        "if(item[i]){" +
                        "item[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                // setInterval receives the function object defined just before, so this timer
                // keeps running that version even if a later script redefines the same name.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            if(httpurl!=null&&httpurl.contains("52op.net")){
                // Hides named navigation, search, footer and advert blocks, then removes every
                // info box whose first strong title starts with the given text, and every
                // remaining advert element.
                view.loadUrl("javascript:function hideOther1113() {" +
                        "if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';" +
                        "if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';" +
                        "if(document.getElementsByClassName('mainNav')[0])document.getElementsByClassName('mainNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox').length>0){" +
                        "var infoBox=document.getElementsByClassName('infoBox');" +
                        "for(var i = 0;i<(infoBox.length);i++){" +
                        "if(infoBox[i].getElementsByTagName('strong').length>0){" +
                        "var a=infoBox[i].getElementsByTagName('strong');" +
                        "if(a[0].title.indexOf('广场舞曲下载')==0)if(infoBox[i]){" +
                        "infoBox[i].remove();" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('x-advert').length>0){" +
                        "var infoBox=document.getElementsByClassName('x-advert');" +
                        "for(var i = 0;i<(infoBox.length);i++){" +
                        "if(infoBox[i]){" +
                        "infoBox[i].remove();" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                // Re-runs the hide-and-remove pass every 100 ms; removed nodes are gone, so later
                // passes only act on content added since.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            if(httpurl!=null&&httpurl.contains("m.boosj.com")){
                // Hides header, menu, banner, footer, main and other named blocks, the fourth row
                // with the listed classes, menu links whose titles start with the listed words,
                // and choice items whose title text starts with the listed words.
                view.loadUrl("javascript:function hideOther1113() {" +
                        "if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-header js-pub-header ')[0])document.getElementsByClassName('pub-header js-pub-header ')[0].style.display='none';" +
                        "if(document.getElementsByClassName('shangChuan')[0])document.getElementsByClassName('shangChuan')[0].style.display='none';" +
                        "if(document.getElementsByClassName('iconfont icon-denglu1')[0])document.getElementsByClassName('iconfont icon-denglu1')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headCenter')[0])document.getElementsByClassName('headCenter')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';" +
                        "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';" +
                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){" +
                        "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');" +
                        "if(infoBox[0].getElementsByClassName('link').length>0){" +
                        "var a=infoBox[0].getElementsByClassName('link');" +
                        "for(var i = 0;i<(a.length);i++){" +
                        "if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)if(a[i]){" +
                        "a[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('choice bjp-row').length>0){" +
                        "var choice=document.getElementsByClassName('choice bjp-row');" +
                        "if(choice[0].getElementsByClassName('item').length>0){" +
                        "var item=choice[0].getElementsByClassName('item');" +
                        "for(var i = 0;i<(item.length);i++){" +
                        "if(item[i].getElementsByClassName('title').length>0){" +
                        "var title=item[i].getElementsByClassName('title');" +
                        "if(title[0].innerHTML.indexOf('舞种')==0||title[0].innerHTML.indexOf('难度')==0)item[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                // The timer keeps applying these rules as the page renders more content.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            if(httpurl!=null&&httpurl.contains("www.pj12355.com")){
                // A shorter variant of the previous script: the same menu-link rule and named
                // blocks, plus the bottom bar, the logo and the first hidden-md element.
                view.loadUrl("javascript:function hideOther1113() {" +
                        "if(document.getElementsByClassName('bottom')[0])document.getElementsByClassName('bottom')[0].style.display='none';" +
                        "if(document.getElementsByClassName('logo fl')[0])document.getElementsByClassName('logo fl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('hidden-md')[0])document.getElementsByClassName('hidden-md')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-menu')[0])document.getElementsByClassName('pub-menu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('posterMovieMobile')[0])document.getElementsByClassName('posterMovieMobile')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-footer')[0])document.getElementsByClassName('pub-footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-head')[0])document.getElementsByClassName('pub-head')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub_teacher')[0])document.getElementsByClassName('pub_teacher')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner')[0])document.getElementsByClassName('banner')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ad_00')[0])document.getElementsByClassName('ad_00')[0].style.display='none';" +
                        "if(document.getElementsByClassName('main')[0])document.getElementsByClassName('main')[0].style.display='none';" +
                        "if(document.getElementsByClassName('headLeft')[0])document.getElementsByClassName('headLeft')[0].style.display='none';" +
                        "if(document.getElementsByClassName('pub-column bjp-row')[3])document.getElementsByClassName('pub-column bjp-row')[3].style.display='none';" +
                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){" +
                        "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');" +
                        "if(infoBox[0].getElementsByClassName('link').length>0){" +
                        "var a=infoBox[0].getElementsByClassName('link');" +
                        "for(var i = 0;i<(a.length);i++){" +
                        "if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)if(a[i]){" +
                        "a[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            // Two independent checks follow: the first adds a search-box hider, then exactly one
            // of the two larger scripts is chosen. Example: first status "6" and the other value
            // "4" start both the search-box timer and the full script; with "6" and "2" the
            // search-box timer and the shorter script run.
            if(httpurl!=null&&httpurl.contains("m.wu888.cn")){
                // The stored value is parsed on every progress event, so it must always hold a
                // decimal integer.
                if((Integer.parseInt(TKeys.getfirststatus())==1)||(Integer.parseInt(TKeys.getfirststatus())==6)){
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';" +
                            "}");
                    // This timer keeps the earlier, search-box-only function even though the next
                    // script redefines the same name.
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }
                // Value 4 selects the larger script; every other integer takes the else branch.
                if((Integer.parseInt(TKeys.getcsjorgdtstatus())==4)){
                    // Hides the footer, the search box, the article list when tag lists exist, the
                    // first column block, every tag list and iframe, the second link of the first
                    // two picture lists, the fourth item of the first picture list and the fourth
                    // item of the first nav.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';" +
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';" +
                            "if(document.getElementsByClassName('tags-list').length>0){" +
                            "if(document.getElementsByClassName('art-list')[0])document.getElementsByClassName('art-list')[0].style.display='none';" +
                            "}" +
                            "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';" +
                            "if(document.getElementsByClassName('tags-list').length>0){" +
                            "var tagslist=document.getElementsByClassName('tags-list');" +
                            "for(var i = 0;i<(tagslist.length);i++){" +
                            "tagslist[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByTagName('iframe').length>0){" +
                            "var iframe=document.getElementsByTagName('iframe');" +
                            "for(var i = 0;i<(iframe.length);i++){" +
                            "if(iframe[i]){" +
                            "iframe[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[1]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[1];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[0]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[0];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list').length>0){" +
                            "var nav=document.getElementsByClassName('pics-list')[0];" +
                            "if(nav.getElementsByTagName('li').length>0){" +
                            "var li=nav.getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "if(i==3){" +
                            "li[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[1]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[1];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[0]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[0];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list').length>0){" +
                            "var nav=document.getElementsByClassName('pics-list')[0];" +
                            "if(nav.getElementsByTagName('li').length>0){" +
                            "var li=nav.getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "if(i==3){" +
                            "li[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByTagName('nav').length>0){" +
                            "var nav=document.getElementsByTagName('nav')[0];" +
                            "if(nav.getElementsByTagName('li').length>0){" +
                            "var li=nav.getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "if(i==3){" +
                            "li[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}");
                    // Each progress event adds another such timer for the current document.
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }else{
                    // Same as the value-4 script without the search-box and article-list rules,
                    // and in the first nav it hides the third and fifth items instead of the
                    // fourth.
                    view.loadUrl("javascript:function hideOther1113() {" +
                            "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';" +
                            "if(document.getElementsByClassName('tags-list').length>0){" +
                            "var tagslist=document.getElementsByClassName('tags-list');" +
                            "for(var i = 0;i<(tagslist.length);i++){" +
                            "tagslist[i].style.display='none';" +
                            "}" +
                            "}" +
                            "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';" +
                            "if(document.getElementsByTagName('iframe').length>0){" +
                            "var iframe=document.getElementsByTagName('iframe');" +
                            "for(var i = 0;i<(iframe.length);i++){" +
                            "if(iframe[i]){" +
                            "iframe[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[1]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[1];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list')[0]){" +
                            "var picslist1=document.getElementsByClassName('pics-list')[0];" +
                            "if(picslist1.getElementsByTagName('a').length>0){" +
                            "var a=picslist1.getElementsByTagName('a');" +
                            "for(var i = 0;i<(a.length);i++){" +
                            "if(i==1){" +
                            "a[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByClassName('pics-list').length>0){" +
                            "var nav=document.getElementsByClassName('pics-list')[0];" +
                            "if(nav.getElementsByTagName('li').length>0){" +
                            "var li=nav.getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "if(i==3){" +
                            "li[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "if(document.getElementsByTagName('nav').length>0){" +
                            "var nav=document.getElementsByTagName('nav')[0];" +
                            "if(nav.getElementsByTagName('li').length>0){" +
                            "var li=nav.getElementsByTagName('li');" +
                            "for(var i = 0;i<(li.length);i++){" +
                            "if(i==2||i==4){" +
                            "li[i].style.display='none';" +
                            "}" +
                            "}" +
                            "}" +
                            "}" +
                            "}");
                    // Because this name was redefined, only timers created from here on run this
                    // version; earlier timers keep their own.
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, fullscreen, then page history, then quit dialog, so back first
     * leaves fullscreen before it navigates. Every back press is consumed by returning true, and
     * other keys return false so the caller can handle them.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*
         * 点击返回键：全屏时退出全屏，能回退时回退网页，否则弹出退出对话框
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (inCustomView()) {//判断是否是全屏
                // Leaving fullscreen consumes the press, so the page does not also go back in the
                // same press.
                hideCustomView();
                return true;
            }

            if (videoWebView.canGoBack()) {// 返回网页上一页
                // A page hidden by onReceivedError would stay invisible after going back, so it is
                // shown again before navigating.
                if (videoWebView.getVisibility() == View.GONE) {// 加载失败隐藏的网页回退后重新显示
                    videoWebView.setVisibility(View.VISIBLE);
                }
                videoWebView.goBack();

                return true;
            } else {// 退出网页
            // Reached only when there is no history left, so the quit dialog replaces the default
            // back behaviour.
            showQuitDialog();
            return true;

            }
        }
        return false;
    }

    /**
     * The dialog cannot be closed by touching outside or pressing back, so the user must choose
     * one of its two buttons.
     */
    private void showQuitDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.quitdialog_layout, null); //设置默认视图
        mQuitDialog = new HGHUQuitDialog(getActivity(), 0, 0, contentView,
                R.style.MyUsualDialog,// 直接获取style定义的样式
                new HGHUQuitDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.textView_canel:
                                mQuitDialog.cancel();
                                break;
                            case R.id.textview_ok:
                                // Ends the whole process immediately, so no further lifecycle
                                // callbacks of this fragment or its activity run.
                                System.exit(0);
                                break;
                        }
                    }
                });
        mQuitDialog.setCancelable(false);
        mQuitDialog.show();
    }

     @Override
     public void onAttach(Activity activity){
         super.onAttach(activity);
         // getActivity is cast to the tab activity type, so the fragment can only be attached to
         // that activity; any other host makes the cast throw.
         this.activity=(QingsnTabActivity)getActivity();
     }
}
