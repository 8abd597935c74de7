/*
 * Robolectric tests that launch each host activity in turn and drive its video WebView by calling
 * the shadowed WebViewClient and WebChromeClient callbacks directly, standing in for real page
 * loads, requests, alerts and errors. Each test then checks what the activity did: dialogs,
 * toasts, started intents, screen orientation, view visibility and back navigation. Settings are
 * written through TKeys before launch so that activity setup reads them. Loops reset shared
 * Robolectric state, such as the latest dialog, inside each iteration so that the first host's
 * results can't satisfy the second host's checks.
 */
package quavoria.mfguangchanwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.qingshaonian.QingsnTabActivity;
import quavoria.mfguangchanwu.qingshaonian.ShenheqingsnTabActivity;

@RunWith(RobolectricTestRunner.class)
public class YouthTest {

    /**
     * launch casts through asSubclass, so every entry here must extend QingsnTabActivity or it
     * throws ClassCastException.
     */
    private static final Class<?>[] HOSTS = { QingsnTabActivity.class, ShenheqingsnTabActivity.class };
    /**
     * A single ACTION_DOWN back event is shared by every back press, since onKeyDown gets the key
     * code as a separate argument.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Before
    public void configure() {
        TKeys.putelevenurl("youth.example/home");
        TKeys.putcsjorgdtstatus("1");
    }

    private QingsnTabActivity launch(Class<?> host) {
        // setup() runs create, start, resume and makes the activity visible, so the WebView has
        // already started loading when the test gets it.
        return Robolectric.buildActivity(host.asSubclass(QingsnTabActivity.class)).setup().get();
    }

    private WebView webView(QingsnTabActivity activity) {
        return activity.findViewById(R.id.video_webview);
    }

    @Test
    public void youthPageLoadsAndShowsTheNoticeOnce() {
        for (Class<?> host : HOSTS) {
            // Set on every pass so that the notice is eligible for each host, whatever the
            // previous pass left behind.
            TKeys.putqingshaonianmoshistatus("0");
            ShadowDialog.reset();
            QingsnTabActivity activity = launch(host);
            WebView webView = webView(activity);
            assertEquals("http://youth.example/home", shadowOf(webView).getLastLoadedUrl());
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // The notice appears only once the page finishes, so the finish callback is called by
            // hand.
            client.onPageFinished(webView, "http://youth.example/home");
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice instanceof QsnDialog && notice.isShowing());
            assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
            notice.findViewById(R.id.textview_ok).performClick();
            assertFalse(notice.isShowing());
            // A second finish after the notice is dismissed must not create a new dialog: the
            // latest dialog is still the first one.
            client.onPageFinished(webView, "http://youth.example/home");
            assertSame(notice, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void adsAreFilteredAndLinksFollowTheRules() throws Exception {
        for (Class<?> host : HOSTS) {
            QingsnTabActivity activity = launch(host);
            WebView webView = webView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // The upper-case extension still gives image/png, and the replacement image has at
            // least one byte.
            WebResourceResponse image = client.shouldInterceptRequest(webView, "http://pos.baidu.com/ad/1.PNG");
            assertEquals("image/png", image.getMimeType());
            assertTrue(image.getData().read() >= 0);
            WebResourceResponse ad = client.shouldInterceptRequest(webView, "https://hm.baidu.com/hm.js");
            // A blocked script gets a response with no data, not null; only URLs that are not
            // filtered return null, so the WebView loads them itself.
            assertNull(ad.getData());
            assertNull(client.shouldInterceptRequest(webView, "http://youth.example/video.mp4"));

            // These four links are all consumed, yet none of them starts an activity, which is
            // checked once after the last.
            assertTrue(client.shouldOverrideUrlLoading(webView, "https://jcyjzx.com/wwxx/1207ywsb.html"));
            assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.yygjuu.club/hmwwxx/a.html"));
            assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
            assertTrue(client.shouldOverrideUrlLoading(webView, "qingtingfm://app.open"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // This scheme is consumed and handed to the system as an ACTION_VIEW intent that
            // carries the unchanged URL.
            assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("weixin://dl/business", view.getDataString());
            // Ordinary http and https pages return false, so the WebView loads them in place.
            assertFalse(client.shouldOverrideUrlLoading(webView, "https://youth.example/page2"));
            assertFalse(client.shouldOverrideUrlLoading(webView, "http://youth.example/page3"));
        }
    }

    @Test
    public void alertsFullscreenVideoAndLoadErrors() {
        for (Class<?> host : HOSTS) {
            QingsnTabActivity activity = launch(host);
            WebView webView = webView(activity);
            WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
            // The JsResult has a receiver that does nothing; the alert is handled, and its text is
            // shown as a toast.
            assertTrue(chrome.onJsAlert(webView, "http://youth.example/home", "欢迎", new JsResult(result -> { })));
            assertEquals("欢迎", ShadowToast.getTextOfLatestToast());
            assertNotNull(chrome.getDefaultVideoPoster());

            View video = new View(activity);
            AtomicBoolean hidden = new AtomicBoolean();
            // Entering fullscreen turns the screen to landscape, puts the view in the video
            // container and hides the WebView.
            chrome.onShowCustomView(video, () -> hidden.set(true));
            View container = activity.findViewById(R.id.video_view);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            assertEquals(View.VISIBLE, container.getVisibility());
            assertSame(container, video.getParent());
            assertEquals(View.GONE, webView.getVisibility());
            // While fullscreen is on, back leaves fullscreen first: portrait is restored, the
            // container is hidden and the hide callback runs.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(View.VISIBLE, webView.getVisibility());
            assertTrue(hidden.get());

            // Error code -2 hides the WebView.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR", "http://youth.example/home");
            assertEquals(View.GONE, webView.getVisibility());
            // Two history entries let the WebView go back; that back press both navigates and
            // shows the hidden WebView again.
            shadowOf(webView).pushEntryToHistory("http://youth.example/home");
            shadowOf(webView).pushEntryToHistory("http://youth.example/page2");
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
            assertEquals(View.VISIBLE, webView.getVisibility());
            // The count is per WebView, and each launch makes a new one, so 1 means just this back
            // press.
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
        }
    }

    @Test
    public void backGoesBackThenAsksToQuit() {
        for (Class<?> host : HOSTS) {
            ShadowDialog.reset();
            QingsnTabActivity activity = launch(host);
            WebView webView = webView(activity);
            shadowOf(webView).pushEntryToHistory("http://youth.example/home");
            shadowOf(webView).pushEntryToHistory("http://youth.example/page2");
            // With history present, back only navigates and no quit dialog is made.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertNull(ShadowDialog.getLatestDialog());

            // After going back, no earlier entry is left, so the next back opens the quit dialog.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
            Dialog quit = ShadowDialog.getLatestDialog();
            assertTrue(quit instanceof HGHUQuitDialog && quit.isShowing());
            // Cancel closes the dialog and leaves the activity running.
            quit.findViewById(R.id.textView_canel).performClick();
            assertFalse(quit.isShowing());
            assertFalse(activity.isFinishing());
        }
    }
}
