/*
 * Checks the four-tab TTabActivity: tab titles and paging, the web pages and back handling, the
 * full-height 我的 list, the network dialog and its buttons, the one-time youth-mode notice, and the
 * TachuActivity consent. Tests share preferences within a test method, so the notice case depends
 * on the status its own earlier tap wrote.
 */
package quavoria.mfguangchanwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import quavoria.mfguangchanwu.gjutils.TKeys;

@RunWith(RobolectricTestRunner.class)
public class TabTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void configure() {
        // The URLs are stored before any launch, because the web fragments read them when creating
        // their views; they are stored without a scheme.
        TKeys.puteighturl("dance.example/home");
        TKeys.putnineurl("dance.example/category");
        TKeys.puttenurl("dance.example/favorite");
    }

    private TTabActivity launch() {
        TTabActivity activity = Robolectric.buildActivity(TTabActivity.class).setup().get();
        // Idling lets the ViewPager create its fragments and their views before the assertions
        // look at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void fourTabsWithIconsActionBarAndPaging() {
        TTabActivity activity = launch();
        String[] titles = { "首页", "舞蹈分类", "收藏", "我的" };
        // Exactly four tabs, each with a title and an icon, in the order checked by titles.
        assertEquals(4, activity.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], activity.tabLayout.getTabAt(i).getText().toString());
            assertNotNull(activity.tabLayout.getTabAt(i).getIcon());
        }
        // The action bar shows a custom TextView title rather than the default one.
        assertEquals("免费广场舞", ((TextView) activity.getActionBar().getCustomView()).getText().toString());
        // Selecting tab 2 must move the pager to page 2, which shows the tabs and pager are
        // linked.
        activity.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void webTabsShowTheirPagesAndGoBack() {
        TTabActivity activity = launch();
        String[] urls = { "http://dance.example/home", "http://dance.example/category", "http://dance.example/favorite" };
        for (int i = 0; i < 3; i++) {
            // Fragments 0 to 2 are web fragments whose root view is the WebView itself.
            WebView webView = (WebView) activity.fragments.get(i).getView();
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
        WebView category = (WebView) activity.fragments.get(1).getView();
        // Two history entries make canGoBack true. Page 1 is then made current, and the activity's
        // onKeyDown must hand the back key to that page's WebView.
        shadowOf(category).pushEntryToHistory(urls[1]);
        shadowOf(category).pushEntryToHistory("http://dance.example/category/2");
        activity.viewPager.setCurrentItem(1);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(category).getGoBackInvocations());
        // After one goBack there is nothing left to go back to, so the fragment itself now returns
        // false.
        assertFalse(((mActivityListViewNormal) activity.fragments.get(1)).onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void myTabOpensItsDocumentsInAFullHeightList() {
        TTabActivity activity = launch();
        // The fourth page's root view is the UnScrollListView.
        UnScrollListView list = (UnScrollListView) activity.fragments.get(3).getView();
        Class<?>[] screens = { CXXieyiActivity.class, VSYinshiActivity.class, TachuActivity.class };
        String[] titles = { "用户协议", "隐私政策", "个人信息保护指引" };
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], list.getAdapter().getItem(i));
            // performItemClick reaches the item click listener with position i. Each intent is
            // removed when read, so every round sees only its own start.
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The height is capped at 10 pixels, yet the list must measure at least three rows tall:
        // if a row measured 48 pixels, the list would need at least 144.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
        View row = list.getAdapter().getView(0, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(list.getMeasuredHeight() >= 3 * row.getMeasuredHeight());
    }

    @Test
    public void networkDialogOpensSettingsOrCancels() {
        TTabActivity settings = launch();
        // center_bar opens the network-settings dialog even while the network is up. The positive
        // button starts ACTION_WIRELESS_SETTINGS and finishes the activity.
        settings.findViewById(R.id.center_bar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        assertTrue(settings.isFinishing());

        // The negative button dismisses the dialog and also finishes the activity, but starts
        // nothing.
        TTabActivity cancelled = launch();
        cancelled.findViewById(R.id.center_bar).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void losingTheNetworkShowsTheSettingsDialog() {
        TTabActivity activity = launch();
        // No network dialog appears while a network is present.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a later connectivity broadcast sees the network as unavailable.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Android hands a receiver that an activity registered that activity; Robolectric hands it a ContextImpl
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Calls each connectivity receiver directly with the activity as context, so a
            // receiver such as NNetworkChange passes its instanceof TTabActivity check.
            if (registered.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                registered.getBroadcastReceiver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog must show the R.string.actionsettings message.
        assertEquals(context.getString(R.string.actionsettings), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void youthNoticeShowsOnceForItsAdStatus() {
        // csjorgdtstatus "2" shows no notice, while "4" shows a QsnDialog. Tapping its
        // R.id.textview_ok dismisses it and stores "1", so a third launch with status "4" shows
        // nothing.
        TKeys.putcsjorgdtstatus("2");
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        TKeys.putcsjorgdtstatus("4");
        TTabActivity activity = launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof QsnDialog && notice.isShowing());
        notice.findViewById(R.id.textview_ok).performClick();
        assertFalse(notice.isShowing());
        assertEquals("1", TKeys.getqingshaonianmoshistatus());

        // Clears the recorded dialogs so the null check reflects only the third launch.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalInformationGuideAgreesOrLeaves() {
        // TachuActivity opens a dialog titled 个人信息保护指引. 同意 dismisses it and keeps the activity,
        // while 不同意 finishes the activity.
        TachuActivity agreed = Robolectric.buildActivity(TachuActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        StartApp.find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(agreed.isFinishing());

        TachuActivity left = Robolectric.buildActivity(TachuActivity.class).setup().get();
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(left.isFinishing());
    }
}
