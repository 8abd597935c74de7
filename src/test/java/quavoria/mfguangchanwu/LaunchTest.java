/*
 * Launches TFirsthActivity against the configuration stub and checks the network notice, the
 * consent dialog and its document links, routing by market and password status, the fallbacks when
 * configuration is missing, and the splash targets. Preferences persist across several launches
 * within one test, so each test builds its state step by step. The static shichang_value is reset
 * before every test because route changes it.
 */
package quavoria.mfguangchanwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigPageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.qingshaonian.QingsnTabActivity;
import quavoria.mfguangchanwu.qingshaonian.ShenheqingsnTabActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startStub() throws Exception {
        // Each test gets a fresh stub serving ConfigPageServer.PAGE. A test may stop it or swap it
        // for another page, and stopStub stops whichever server the field holds at the end.
        server = ConfigPageServer.start(ConfigPageServer.PAGE);
        // Static fields outlive a single test in the same JVM, so the market is reset to 1 here
        // rather than left as an earlier test set it.
        XCApplicationController.shichang_value = 1;
    }

    @After
    public void stopStub() {
        server.stop(0);
    }

    private TFirsthActivity launch() {
        TFirsthActivity activity = Robolectric.buildActivity(TFirsthActivity.class).setup().get();
        // Runs the work the start-up posted, such as showing the consent dialog or the network
        // toast, before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void consent(boolean passwordConfirmed) {
        // Pre-seeds the consent file with the "0" that agreeing stores (see
        // consentIsAskedUntilAgreedAndKept), so later launches skip the consent dialog.
        context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).edit().putString("name", "0").commit();
        // A confirmed password is stored as String.valueOf(MimaActivity.QUEREN_MIMA), which is
        // "1", and an unconfirmed one as "0".
        context.getSharedPreferences("TKeys", Context.MODE_PRIVATE).edit()
                .putString("querenshurumimastatus", passwordConfirmed ? String.valueOf(MimaActivity.QUEREN_MIMA) : "0")
                .commit();
    }

    /**
     * Launches with the given market, waits for the next activity, requires the start-up screen to
     * be finishing, and returns the started class. If nothing starts in time, next is null and the
     * test fails on getComponent.
     */
    private Class<?> route(int market) throws Exception {
        XCApplicationController.shichang_value = market;
        TFirsthActivity activity = launch();
        Intent next = StartApp.awaitStartedActivity(activity);
        assertTrue(activity.isFinishing());
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOnlyTheNoticeShows() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, TNetworkUtils.isNetworkAvailable returns false before any dialog
        // or fetch happens.
        shadowOf(manager).setActiveNetworkInfo(null);
        TFirsthActivity activity = launch();
        assertEquals("需要统计手机使用APP次数数据到服务器，请打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Without a network, start-up stops at the toast: no consent dialog and no next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentIsAskedUntilAgreedAndKept() throws Exception {
        // Three launches share state. 不同意 finishes the screen. 同意 dismisses the dialog, stores "0"
        // and continues to QsnCsjSplashActivity, because the market is 1 and no password is
        // confirmed. A third launch then asks no more.
        TFirsthActivity refused = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // find compares the full text, so 不同意 and 同意 are never confused.
        StartApp.find(dialog.getWindow().getDecorView(), "不同意").performClick();
        assertTrue(refused.isFinishing());

        TFirsthActivity agreed = launch();
        dialog = ShadowDialog.getLatestDialog();
        StartApp.find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", context.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("name", null));
        assertEquals(QsnCsjSplashActivity.class.getName(),
                StartApp.awaitStartedActivity(agreed).getComponent().getClassName());

        // Clears the recorded dialogs; otherwise getLatestDialog would still return the earlier
        // dismissed one, and the null check below would prove nothing.
        ShadowDialog.reset();
        TFirsthActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Waits for start-up to finish before onClickPrivacy, which has to reopen the consent
        // dialog even after it was agreed.
        StartApp.awaitStartedActivity(again);
        again.onClickPrivacy(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentLinksOpenTheirDocuments() throws Exception {
        // The consent text holds clickable URLSpans. Each click starts a document activity, which
        // is launched for real, and its ScrollView text must contain the phrase expected for that
        // span's position.
        TFirsthActivity activity = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        String[] expected = { "欢迎使用本应用", "本应用尊重并保护您的个人信息" };
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            Activity document = StartApp.launch(shadowOf(activity).getNextStartedActivity());
            ScrollView scroll = (ScrollView) ((ViewGroup) document.findViewById(android.R.id.content)).getChildAt(0);
            TextView text = (TextView) scroll.getChildAt(0);
            assertTrue(text.getText().toString().contains(expected[i]));
        }
        // Checked after the loop, so a third span would already fail earlier, with an index out of
        // bounds on expected.
        assertEquals(2, links.length);
    }

    @Test
    public void configurationRoutesByItemsAndPassword() throws Exception {
        // Without a confirmed password, markets 1 to 5 lead to QsnCsjSplashActivity,
        // QingsnTabActivity, QsnShenHeRSplashActivity, QingsnTabActivity and QsnCsjSplashActivity.
        // With one, markets 1 to 3 lead to HGHCsjSplashActivity, TTabActivity and
        // ShenHeRSplashActivity.
        consent(false);
        assertEquals(QsnCsjSplashActivity.class, route(1));
        // After the market-1 fetch, the stub's values are stored in TKeys: for example, eighturl
        // becomes "dance.example/home" and csjorgdtstatus becomes "1".
        assertEquals("dance.example/home", TKeys.geteighturl());
        assertEquals("youth.example/home", TKeys.getelevenurl());
        assertEquals("1", TKeys.getcsjorgdtstatus());
        assertEquals(QingsnTabActivity.class, route(2));
        assertEquals(QsnShenHeRSplashActivity.class, route(3));
        assertEquals(QingsnTabActivity.class, route(4));
        assertEquals(QsnCsjSplashActivity.class, route(5));
        assertEquals("6", TKeys.getfirststatus());

        // Only the password status changes; the values fetched earlier stay in the preferences.
        consent(true);
        assertEquals(HGHCsjSplashActivity.class, route(1));
        assertEquals(TTabActivity.class, route(2));
        assertEquals(ShenHeRSplashActivity.class, route(3));
    }

    @Test
    public void failedFetchShortOrMissingConfigurationRoutesToTheTabs() throws Exception {
        consent(false);
        server.stop(0);
        assertEquals(TTabActivity.class, route(1));
        String[] pages = { "广场舞9软件开始1,0,1,1,0,0,0广场舞9软件结束", "<html>维护中</html>" };
        for (String page : pages) {
            // Each page gets its own temporary directory, so the second server never serves the
            // first page's file.
            Path file = Files.createTempDirectory("config").resolve("csdnurlfour.html");
            Files.write(file, page.getBytes(StandardCharsets.UTF_8));
            server = ConfigPageServer.start(file);
            assertEquals(TTabActivity.class, route(1));
            server.stop(0);
        }
        // eighturl is still at its default, so none of the failed attempts stored any values.
        assertEquals("", TKeys.geteighturl());
    }

    @Test
    public void splashScreensLeadToTheirTabs() throws Exception {
        // Pairs each splash class with the tab screen it must start.
        Class<?>[][] splashes = {
                { HGHCsjSplashActivity.class, TTabActivity.class },
                { ShenHeRSplashActivity.class, TTabActivity.class },
                { QsnCsjSplashActivity.class, QingsnTabActivity.class },
                { QsnShenHeRSplashActivity.class, ShenheqingsnTabActivity.class } };
        for (Class<?>[] splash : splashes) {
            Activity activity = Robolectric.buildActivity(splash[0].asSubclass(Activity.class)).setup().get();
            // Each splash layout must show a 隐私政策 text.
            assertTrue(StartApp.find(activity.getWindow().getDecorView(), "隐私政策") != null);
            // One second of looper time matches the 1000 ms postDelayed, so the jump has run by
            // the time of the assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(splash[1].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
