/*
 * Shows one web page in a WebView inside a fragment, replaces or blanks ad requests through
 * AADFilterTool, and repeatedly injects JavaScript that hides parts of the page, chosen by URL
 * substrings and by status strings read from TKeys. VideoWebViewClient decides which resource
 * requests and link clicks are loaded, while VideoWebChromeClient handles alerts, full-screen
 * video and script injection on each progress update; both are inner classes that read and write
 * the fragment's fields. Full-screen video swaps the WebView out for a custom view placed in
 * videoContainer, and customView being non-null is the only marker of that state. The host
 * activity has to forward back-key presses to onKeyDown, which leaves full screen first, then goes
 * back in history, and only then offers to quit. The activity field is set in onAttach and must be
 * set before any page callback touches its tabLayout.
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

/**
 * The host activity must be a ShenheqingsnTabActivity, because onAttach casts it to that type and
 * attaching to any other activity throws ClassCastException.
 */
public class ShenheQSNBWHUVaSubFragment extends Fragment {
    private WebView videoWebView;
    private VideoWebChromeClient chromeClient;
    /**
     * Non-null only while a full-screen video view sits in videoContainer; inCustomView and
     * onKeyDown rely on it as the full-screen flag.
     */
    private View customView;
    private FrameLayout videoContainer;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView the full-screen
     * view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ShenheqingsnTabActivity activity;
    String httpurl = null;
    /**
     * Overwritten with the lower-cased URL of every intercepted resource request, so it holds the
     * last resource fetched, which is not necessarily the page URL.
     */
    String subHttpUrl = null;
    /**
     * In onPageFinished, the values 0 and 1 show the activity's tabLayout and any other value
     * hides it; it starts at 1 and nothing in this class changes it.
     */
    private int tabLayoutMode = 1;
    /**
     * When false, onShowCustomView does nothing at all. It is a boxed Boolean, so setting it to
     * null would make the unboxing in that check throw.
     */
    private Boolean landscape = true;
    private String[] parameter;
    /**
     * Kept in a field so that the click listener created with the dialog can cancel that same
     * instance.
     */
    QsnDialog mMyDialog;
    HGHUQuitDialog mQuitDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.wsubfragment, container, false);

        // Empty until onShowCustomView adds the full-screen video view to it.
        videoContainer = layout.findViewById(R.id.video_view);

        videoWebView = layout.findViewById(R.id.video_webview);
        WebSettings webSettings = videoWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//把html中的内容放大webview等宽的一列中
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        // Every page tweak in this class runs through javascript: URLs, so scripting has to stay
        // enabled.
        webSettings.setJavaScriptEnabled(true);//enable javascript  启动javascript
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");// 设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage 开启 DOM storage API 功能

        webSettings.setSupportZoom(false); //WebView是否支持多点触屏缩放(支持双击缩放)
        // Every load bypasses the HTTP cache and fetches from the network.
        videoWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // This runs after the block above, so on API 21 and later the mode that takes effect is
        // COMPATIBILITY_MODE, which replaces the ALWAYS_ALLOW setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check;
        // passing false lets HTML5 video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //目的是支持H5的video标签
            videoWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        //监听视频的播放
        chromeClient = new VideoWebChromeClient();
        // The client is also kept in a field because hideCustomView calls its onHideCustomView
        // directly.
        videoWebView.setWebChromeClient(chromeClient);
        //监听页面的加载
        videoWebView.setWebViewClient(new VideoWebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error hides the whole WebView; onKeyDown makes it visible again when
                // the user goes back in history.
                videoWebView.setVisibility(View.GONE);
            }


            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the load fail instead of continuing past the certificate error.
                handler.cancel(); // 证书无效时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dereferences activity.tabLayout, so this relies on onAttach having set activity
                // before the first page finishes.
                if(tabLayoutMode==0||tabLayoutMode==1) {
                    activity.tabLayout.setVisibility(View.VISIBLE);
                }else {
                    activity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // The script is injected only when the finished URL contains this host string. The
                // defined hideOtherinit clicks the third li (index 2) of the first element with
                // class nav and of the first with class nav-wrap. For example, with five li items
                // only lis[2] is clicked; with two items nothing happens.
                if((url==null&&url.contains("m.ringbox.cn"))||
                        url!=null&&url.contains("m.ringbox.cn")) {
                    view.loadUrl("javascript:" + "function hideOtherinit() {"+
                            "if(document.getElementsByClassName('nav').length>0){"+
                            "var nav=document.getElementsByClassName('nav');"+
                            "if(nav[0].getElementsByTagName('li').length>0){"+
                            "var lis=nav[0].getElementsByTagName('li');"+
                            "for(var i = 0;i<(lis.length);i++){if(i==2)lis[2].click();}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('nav-wrap').length>0){"+
                            "var nav=document.getElementsByClassName('nav-wrap');"+
                            "if(nav[0].getElementsByTagName('li').length>0){"+
                            "var lis=nav[0].getElementsByTagName('li');"+
                            "for(var i = 0;i<(lis.length);i++){if(i==2)lis[2].click();}"+
                            "}"+
                            "}"+
                            "}");
                    // Re-runs hideOtherinit every 100 ms for the life of the current document, so
                    // list items that appear after load are also clicked.
                    view.loadUrl("javascript:setInterval(hideOtherinit,100);");
                }
                // Shows the dialog at most once. If the stored qingshaonianmoshistatus is "0" and
                // csjorgdtstatus is 1 or 6, the dialog is shown and "1" is stored, so later page
                // finishes skip this block. Integer.parseInt throws NumberFormatException if
                // either stored value is not a decimal integer.
                if(Integer.parseInt(TKeys.getqingshaonianmoshistatus())==0&&(Integer.parseInt(TKeys.getcsjorgdtstatus())==1||Integer.parseInt(TKeys.getcsjorgdtstatus())==6)){
                    showQsnDialog();
                    TKeys.putqingshaonianmoshistatus("1");
                }

                // Runs on every finished page. hideOther hides the first element whose classes are
                // 'toolBar-toolFav unfav' and the first with 'btn-top menu', each only if it
                // exists; the next line repeats this every 100 ms.
                view.loadUrl("javascript:function hideOther() {if(document.getElementsByClassName('toolBar-toolFav unfav')[0])document.getElementsByClassName('toolBar-toolFav unfav')[0].style.display='none';if(document.getElementsByClassName('btn-top menu')[0])document.getElementsByClassName('btn-top menu')[0].style.display='none';}");
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        });
        //加载一个网页
        httpurl = TKeys.getelevenurl();
        videoWebView.loadUrl("http://"+TKeys.getelevenurl());
        return layout;
    }

    /**
     * Builds the one-time notice dialog. The layout is inflated with a null parent because
     * QsnDialog owns the view, and only the view with id textview_ok closes it.
     */
    private void showQsnDialog() {
        View view = getLayoutInflater().inflate(R.layout.qsndialog_layout, null);

        mMyDialog = new QsnDialog(getActivity(),
                0, 0, view, R.style.MyUsualDialog, new QsnDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view){
                // Clicks on any other view id inside the dialog are ignored, and the dialog stays
                // open.
                switch (view.getId()) {
                    case R.id.textview_ok:
                    mMyDialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });

        // 默认都是可以取消的cancelable，如果false则不可以取消
        mMyDialog.setCancelable(false);
        // setCancelable(false) is applied before show, so neither the back key nor an outside
        // touch can close the dialog; the ok button is the only way out.
        mMyDialog.show();
    }

    /**
     * Delegates to the chrome client so that full-screen teardown happens in one place; it does
     * nothing when no custom view is shown.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean inCustomView() {
        return customView != null;
    }

    /**
     * This is not a Fragment callback, so the host activity must call it. For the back key it
     * leaves full screen first, otherwise goes back in WebView history, and otherwise opens the
     * quit dialog, always returning true; any other key returns false so the activity can handle
     * it.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else if (videoWebView.canGoBack()) {
                // onReceivedError may have hidden the WebView, so it is shown again before
                // returning to the previous page.
                if(videoWebView.getVisibility() == View.GONE){
                    videoWebView.setVisibility(View.VISIBLE);
                }
                videoWebView.goBack();
                return true;
            }else{
                showQuitDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the exit confirmation dialog, which cannot be dismissed by back or outside touch; its
     * cancel button closes it and its ok button ends the process.
     */
    private void showQuitDialog() {
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);

        mQuitDialog = new HGHUQuitDialog(getActivity(),
                0, 0, view, R.style.MyUsualDialog, new HGHUQuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view){
                switch (view.getId()) {
                    case R.id.textView_canel:
                        mQuitDialog.cancel();
                        break;
                    case R.id.textview_ok:

                        // Ends the whole process at once, without finishing activities or running
                        // their lifecycle callbacks.
                        System.exit(0);

                        break;
                    default:
                        break;
                }
            }
        });

        // 默认都是可以取消的cancelable，如果false则不可以取消
        mQuitDialog.setCancelable(false);
        mQuitDialog.show();
    }

    /**
     * Declared as an inner class, not a static one, so it can reach videoWebView, videoContainer,
     * customView and activity in the enclosing fragment.
     */
    public class VideoWebChromeClient extends WebChromeClient {

        /**
         * Never assigned in this class, so getVideoLoadingProgressView always returns null, which
         * is also what WebChromeClient returns by default.
         */
        private View loadingProgressView;
        /**
         * Decoded on first request and then reused, so the drawable is decoded at most once per
         * client.
         */
        private Bitmap defaultPoster;

        //alert()以Toast显示
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result){
            // Shows the alert text as a long toast. confirm() must be called, or the page script
            // stays blocked waiting on the alert; returning true stops WebView from showing its
            // own dialog.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Nothing happens when landscape is false, and the callback is neither stored nor
            // invoked.
            if (landscape) {
                // The orientation change and hiding of the WebView happen before the duplicate
                // check. A second request while a view is already shown is refused through its own
                // callback, and the existing customView stays in place.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoWebView.setVisibility(View.GONE);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The view is added and recorded before the container is made visible, so
                // inCustomView turns true as soon as the view is in the layout.
                videoContainer.addView(view);
                customView = view;
                customViewCallback = callback;
                videoContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }

            // Returns the screen to portrait whatever the orientation was before full screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // customView is cleared before the callback runs, so inCustomView already reports
            // false when the WebView reacts to the dismissal.
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();

            // Undoes the hiding done in onShowCustomView.
            videoWebView.setVisibility(View.VISIBLE);
        }

        /**
         * Page titles are ignored, and no UI is updated from them.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }


        @Override
        public Bitmap getDefaultVideoPoster() {
            // getResources() needs the fragment to be attached, which holds while its WebView is
            // showing video.
            if (defaultPoster == null) {
                defaultPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon
                );
            }
            return defaultPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return this.loadingProgressView;
        }

        /**
         * WebView calls this many times during a single load. Each call shows tabLayout and
         * ignores tabLayoutMode, unlike onPageFinished.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            activity.tabLayout.setVisibility(View.VISIBLE);

            // The branch is chosen by httpurl, the start page, so pages reached later keep
            // receiving the script for the start host. Each progress event redefines hideOther1113
            // and starts one more 100 ms timer.
            if (httpurl != null && httpurl.contains("52op.net")) {
                // Besides hiding fixed classes, the script removes any infoBox whose first strong
                // element's title starts with the given text (indexOf(...)==0 means prefix match):
                // a title that starts with it is removed, and one that contains it later on gives
                // an index above 0 and stays. Elements with class x-advert are also removed.
                view.loadUrl("javascript:" + "function hideOther1113() {"+
                        "if(document.getElementsByClassName('siteUrl')[0])document.getElementsByClassName('siteUrl')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footNav')[0])document.getElementsByClassName('footNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[0])document.getElementsByClassName('rightPart')[0].style.display='none';" +
                        "if(document.getElementsByClassName('conNav')[0])document.getElementsByClassName('conNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert-skip')[0])document.getElementsByClassName('x-advert-skip')[0].style.display='none';"+
                        "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('searchBox')[0])document.getElementsByClassName('searchBox')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[4])document.getElementsByClassName('infoBox')[4].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox')[1])document.getElementsByClassName('infoBox')[1].style.display='none';" +
                        "if(document.getElementsByClassName('rightPart')[1])document.getElementsByClassName('rightPart')[1].style.display='none';" +
                        "if(document.getElementsByClassName('mainNav')[0])document.getElementsByClassName('mainNav')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x-advert')[0])document.getElementsByClassName('x-advert')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infoBox').length>0){"+
                        "var infoBox=document.getElementsByClassName('infoBox');"+
                        "for(var i = 0;i<(infoBox.length);i++){"+
                        "if(infoBox[i].getElementsByTagName('strong').length>0){"+
                        "var a=infoBox[i].getElementsByTagName('strong');"+
                        "if(a[0].title.indexOf('广场舞曲下载')==0)"+
                        "if(infoBox[i]){"+
                        "infoBox[i].remove();"+
                        "}"+
                        "}"+
                        "}"+
                        "}"+
                        "if(document.getElementsByClassName('x-advert').length>0){"+
                        "var infoBox=document.getElementsByClassName('x-advert');"+
                        "for(var i = 0;i<(infoBox.length);i++){"+
                        "if(infoBox[i])"+
                        "{"+
                        "infoBox[i].remove();"+
                        "}"+
                        "}"+
                        "}"+
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            // For this host the script hides fixed page sections and the fourth 'pub-column
            // bjp-row' (index 3). It hides links in the dance menu whose title starts with one of
            // five prefixes, and items in 'choice bjp-row' whose title text starts with one of two
            // prefixes.
            if (httpurl != null && httpurl.contains("m.boosj.com")) {
                view.loadUrl("javascript:" + "function hideOther1113() {"+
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
                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"+
                        "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');"+
                        "if(infoBox[0].getElementsByClassName('link').length>0){"+
                        "var a=infoBox[0].getElementsByClassName('link');"+
                        "for(var i = 0;i<(a.length);i++){"+
                        "if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)"+
                        "if(a[i]){"+
                        "a[i].style.display='none';"+
                        "}"+
                        "}"+
                        "}"+
                        "}" +
                        "if(document.getElementsByClassName('choice bjp-row').length>0){"+
                        "var choice=document.getElementsByClassName('choice bjp-row');"+
                        "if(choice[0].getElementsByClassName('item').length>0){"+
                        "var item=choice[0].getElementsByClassName('item');"+
                        "for(var i = 0;i<(item.length);i++){"+
                        "if(item[i].getElementsByClassName('title').length>0){"+
                        "var title=item[i].getElementsByClassName('title');"+
                        "if(title[0].innerHTML.indexOf('舞种')==0||title[0].innerHTML.indexOf('难度')==0)"+"item[i].style.display='none';"+
                        "}"+
                        "}"+
                        "}"+
                        "}"+
                        "}");
                // setInterval receives the hideOther1113 function that exists when this line runs,
                // so each timer keeps its own version even if a later branch redefines the name.
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            // For this host the script hides a fixed list of sections plus the same prefix-matched
            // dance menu links as the previous branch, but not the choice items.
            if (httpurl != null && httpurl.contains("www.pj12355.com")) {
                view.loadUrl("javascript:" + "function hideOther1113() {"+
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
                        "if(document.getElementsByClassName(' bjp-row pub-menu-dance ').length>0){"+
                        "var infoBox=document.getElementsByClassName(' bjp-row pub-menu-dance ');"+
                        "if(infoBox[0].getElementsByClassName('link').length>0){"+
                        "var a=infoBox[0].getElementsByClassName('link');"+
                        "for(var i = 0;i<(a.length);i++){"+
                        "if(a[i].title.indexOf('金牌导师')==0||a[i].title.indexOf('舞曲')==0||a[i].title.indexOf('敬请期待')==0||a[i].title.indexOf('APP下载')==0||a[i].title.indexOf('公开课')==0)"+
                        "if(a[i]){"+
                        "a[i].style.display='none';"+
                        "}"+
                        "}"+
                        "}"+
                        "}" +
                        "}");
                view.loadUrl("javascript:setInterval(hideOther1113,100);");
            }
            // Within this host, two independent checks apply. getfirststatus of 1 or 6 adds a
            // script hiding only the search box; csjorgdtstatus then picks one of two larger
            // scripts. For example, firststatus "6" with csjorgdtstatus "4" leaves two timers
            // running, one with the search-only function and one with the full one.
            if (httpurl != null && httpurl.contains("m.wu888.cn")) {
                if(Integer.parseInt(TKeys.getfirststatus())==1||Integer.parseInt(TKeys.getfirststatus())==6) {
                    view.loadUrl("javascript:" + "function hideOther1113() {"+
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';"+
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }
                // This variant also hides the footer, the search box, all iframes and tag lists,
                // and the art-list when a tag list exists. Inside pics-list it hides the second
                // anchor (i==1), the fourth li of the first list, and the fourth li of the first
                // nav.
                if(Integer.parseInt(TKeys.getcsjorgdtstatus())==4){
                    view.loadUrl("javascript:" + "function hideOther1113() {"+
                            "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';"+
                            "if(document.getElementsByClassName('input-group search-input-group')[0])document.getElementsByClassName('input-group search-input-group')[0].style.display='none';"+
                            "if(document.getElementsByClassName('tags-list').length>0){"+
                            "if(document.getElementsByClassName('art-list')[0])document.getElementsByClassName('art-list')[0].style.display='none';"+
                            "}"+
                            "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';"+
                            "if(document.getElementsByClassName('tags-list').length>0){"+
                            "var tagslist=document.getElementsByClassName('tags-list');"+
                            "for(var i = 0;i<(tagslist.length);i++){tagslist[i].style.display='none';"+
                            "}"+
                            "}"+
                            "if(document.getElementsByTagName('iframe').length>0){"+
                            "var iframe=document.getElementsByTagName('iframe');"+
                            "for(var i = 0;i<(iframe.length);i++){if(iframe[i]){iframe[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list')[1]){var picslist1=document.getElementsByClassName('pics-list')[1];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list')[0]){var picslist1=document.getElementsByClassName('pics-list')[0];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list').length>0){"+
                            "var nav=document.getElementsByClassName('pics-list')[0];"+
                            "if(nav.getElementsByTagName('li').length>0){"+
                            "var li=nav.getElementsByTagName('li');"+
                            "for(var i = 0;i<(li.length);i++){if(i==3){li[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+

                            "if(document.getElementsByClassName('pics-list')[1]){var picslist1=document.getElementsByClassName('pics-list')[1];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list')[0]){var picslist1=document.getElementsByClassName('pics-list')[0];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list').length>0){"+
                            "var nav=document.getElementsByClassName('pics-list')[0];"+
                            "if(nav.getElementsByTagName('li').length>0){"+
                            "var li=nav.getElementsByTagName('li');"+
                            "for(var i = 0;i<(li.length);i++){if(i==3){li[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+

                            "if(document.getElementsByTagName('nav').length>0){"+
                            "var nav=document.getElementsByTagName('nav')[0];"+
                            "if(nav.getElementsByTagName('li').length>0){"+
                            "var li=nav.getElementsByTagName('li');"+
                            "for(var i = 0;i<(li.length);i++){if(i==3){li[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "}");
                    // Starts the timer for the variant just defined; the search-only timer from
                    // the block above, if any, keeps running alongside it.
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }else {
                    // Any csjorgdtstatus other than 4 lands here. It hides the same pics-list
                    // entries, footer, iframes and tag lists, but leaves the search box alone and
                    // hides the third and fifth nav items (i==2 or i==4) instead of the fourth.
                    view.loadUrl("javascript:" + "function hideOther1113() {"+
                            "if(document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0])document.getElementsByClassName('col-xs-6 col-sm-4 col-lg-6')[0].style.display='none';"+
                            "if(document.getElementsByClassName('tags-list').length>0){"+
                            "var tagslist=document.getElementsByClassName('tags-list');"+
                            "for(var i = 0;i<(tagslist.length);i++){tagslist[i].style.display='none';"+
                            "}"+
                            "}"+
                            "if(document.getElementsByTagName('footer').length>0)document.getElementsByTagName('footer')[0].style.display='none';"+
                            "if(document.getElementsByTagName('iframe').length>0){"+
                            "var iframe=document.getElementsByTagName('iframe');"+
                            "for(var i = 0;i<(iframe.length);i++){if(iframe[i]){iframe[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list')[1]){var picslist1=document.getElementsByClassName('pics-list')[1];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list')[0]){var picslist1=document.getElementsByClassName('pics-list')[0];"+
                            "if(picslist1.getElementsByTagName('a').length>0){"+
                            "var a=picslist1.getElementsByTagName('a');"+
                            "for(var i = 0;i<(a.length);i++){if(i==1){a[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "if(document.getElementsByClassName('pics-list').length>0){"+
                            "var nav=document.getElementsByClassName('pics-list')[0];"+
                            "if(nav.getElementsByTagName('li').length>0){"+
                            "var li=nav.getElementsByTagName('li');"+
                            "for(var i = 0;i<(li.length);i++){if(i==3){li[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+

                            "if(document.getElementsByTagName('nav').length>0){"+
                            "var nav=document.getElementsByTagName('nav')[0];"+
                            "if(nav.getElementsByTagName('li').length>0){"+
                            "var li=nav.getElementsByTagName('li');"+
                            "for(var i = 0;i<(li.length);i++){if(i==2||i==4){li[i].style.display='none';"+
                            "}"+
                            "}"+
                            "}"+
                            "}"+
                            "}");
                    view.loadUrl("javascript:setInterval(hideOther1113,100);");
                }

            }
        }
    }

    /**
     * Decides per resource request and per link click what the WebView loads; the anonymous
     * subclass in onCreateView inherits both decisions.
     */
    public class VideoWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            // Lower-casing makes the ad matching case-insensitive, and the lower-cased URL is also
            // what is passed on to the default handler.
            String pageUrl = url.toLowerCase();
            subHttpUrl=pageUrl;
            // Image ads are answered with a placeholder PNG read from assets. If opening that
            // asset throws, response stays null, which lets WebView load the original request
            // normally.
            if (AADFilterTool.hasImageAd(activity, pageUrl)) {
                //用assets中的图片替换广告
                try {
                    InputStream in = activity.getAssets().open(AADFilterTool.PLACEHOLDER_IMAGE);
                    response = new WebResourceResponse("image/png", "UTF-8", in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else if(AADFilterTool.hasAd(activity, pageUrl)){
                // Other ad requests get a response with no MIME type, encoding or data, so the ad
                // content itself is never fetched.
                return new WebResourceResponse(null, null, null);
            }else{
                // Returning the default result lets WebView load the request normally.
                return super.shouldInterceptRequest(view, pageUrl);
            }
        }

        /**
         * Returning true keeps WebView from loading the URL; returning false lets it load the URL
         * itself. Four fixed prefixes are dropped, http and https links load in place, and every
         * other scheme is handed to another app.
         */
        @Override //点击链接的时候 , 使用当前的webView 加载 , 而不是跳转系统浏览器
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //拦截的链接不加载 , 非http链接交给系统处理
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")||
                url.startsWith("http://www.yygjuu.club/hmwwxx/")||
                    url.startsWith("alipays:")||url.startsWith("qingtingfm://app.")) {
                return true;
            }else if(url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }
            else {
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // CATEGORY_BROWSABLE limits the match to activities that accept being opened
                    // from a link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves the intent to be resolved only by its
                    // action, category and data.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Any failure, such as no app handling the scheme, is ignored. The method
                    // still returns true, so WebView does not try to load the URL either.
                    startActivity(intent);
                }  catch (Exception e) {

                }
                return true;
            }
        }
    }

    /**
     * This Activity-taking overload is the one that stores the host; getActivity() is already set
     * here, and the cast fails for any other host type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 通过activity引用，得到其中的控件
        this.activity = (ShenheqingsnTabActivity) getActivity();
    }

}
