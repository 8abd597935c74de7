/*
 * Hosts the main tab screen: a ViewPager of four fragments bound to a TabLayout, with a custom
 * action bar, a fullscreen window and the screen kept on. A connectivity broadcast receiver is
 * registered in onCreate and unregistered in onDestroy. On creation a one-time notice dialog is
 * shown when the stored flag is "0" and the stored status is 1, 4 or 6, after which the flag is
 * set to "1". Key presses are first offered to the fragment on the current page, and the center
 * button opens a dialog that leads to wireless settings.
 */
package quavoria.mfguangchanwu;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.mframent.ShouCangFragment;
import quavoria.mfguangchanwu.mframent.XCQimengTabFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TTabActivity extends FragmentActivity {
	/**
	 * The order here matches tabTitles and tabIcons and is relied on by the casts in onKeyDown:
	 * index 0 is mActivityListViewNormal, 1 XCQimengTabFragment, 2 ShouCangFragment, 3
	 * PHGHUVaMyTabFragment.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public ViewPager viewPager;
	public TabLayout tabLayout;
	private Button centerButton;

	int[] tabIcons = { R.drawable.btn_shouye, R.drawable.btn_fenlei,R.drawable.btn_shouchang, R.drawable.btn_wode};
	String[] tabTitles = { "首页", "舞蹈分类", "收藏", "我的" };

	private NNetworkChange networkChange;
	private IntentFilter intentFilter;

	QsnDialog myDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mactivity_tab);
		//对ActionBar进行配置：
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.action_bar_top_base);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//检测网络广播
		intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkChange = new NNetworkChange();
		registerReceiver(networkChange, intentFilter);

		if(Integer.parseInt(TKeys.getqingshaonianmoshistatus())==0){  //是否弹出提示
			if(Integer.parseInt(TKeys.getcsjorgdtstatus())==1||Integer.parseInt(TKeys.getcsjorgdtstatus())==4||Integer.parseInt(TKeys.getcsjorgdtstatus())==6){
				showQsnDialog();
				// Writing "1" right after showing the dialog means it appears at most once, even
				// if the user never taps OK.
				TKeys.putqingshaonianmoshistatus("1");
			}
		}
	}

	private void showQsnDialog() {
		View contentView = getLayoutInflater().inflate(
				R.layout.qsndialog_layout, null);

		// The dialog closes only through the textview_ok button, since it is made non-cancelable
		// below.
		myDialog = new QsnDialog(this, 0, 0, contentView,
				R.style.MyUsualDialog, new QsnDialog.LeaveMyDialogListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
							case R.id.textview_ok:
								myDialog.cancel();
								break;
						}
					}
				});

		myDialog.setCancelable(false);
		myDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		boolean flag = true;
		// A fragment returning true consumes the key and this method returns true; otherwise the
		// default handling runs. The fourth page is never consulted.
		if(fragments!=null&&fragments.size()>=1){
			if(viewPager.getCurrentItem() == 1){
				flag = !(((XCQimengTabFragment) fragments.get(1)).onKeyDown(keyCode,event));
			}else if(viewPager.getCurrentItem() == 2){
				flag = !(((ShouCangFragment) fragments.get(2)).onKeyDown(keyCode,event));
			}else if(viewPager.getCurrentItem() == 0){
				flag = !(((mActivityListViewNormal) fragments.get(0)).onKeyDown(keyCode,event));
			}
		}

		if(flag){
			return super.onKeyDown(keyCode,event);
		}else{
			return true;
		}
	}
	
	//弹窗提醒打开网络设置
	public void setNetworkMethod(final Context context) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setCancelable(false);
		builder.setTitle(R.string.title)
		.setMessage(R.string.actionsettings)
	    .setPositiveButton("设置",new DialogInterface.OnClickListener(){
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            Intent intent = null;
	            //判断手机系统的版本  即API大于10 就是3.0或以上版本 
	            if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
	                intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
	            }else{
	                intent = new Intent();
	                ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
	                intent.setComponent(component);
	                intent.setAction("android.intent.action.VIEW");
	            }
	             context.startActivity(intent);
	             // Both buttons finish this activity, so leaving the dialog always closes the tab
	             // screen.
	             finish();
	        }
	    })
	    .setNegativeButton("取消",new DialogInterface.OnClickListener(){
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	            finish();
	        }
	    }).show();
	}

	private void init() {

		tabLayout = findViewById(R.id.tablayout);
		centerButton = findViewById(R.id.center_bar);
		viewPager   = findViewById(R.id.viewpager);

		centerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setNetworkMethod(TTabActivity.this);
			}
		});

		getIntent();

		//This is our viewPager
		viewPager.setOffscreenPageLimit(tabTitles.length);

		//Fill the viewPager's adapter

		for (int i = 0; i < tabTitles.length; i++) {
			tabLayout.addTab(tabLayout.newTab());
			if (i == 0) {
				fragments.add(new mActivityListViewNormal());
			} else if(i == 1) {
				fragments.add(new XCQimengTabFragment());
			}	else if(i == 2) {
				fragments.add(new ShouCangFragment());
			}else{
				fragments.add(new PHGHUVaMyTabFragment());
			}
		}
		FDmPagerAdapter adapter = new FDmPagerAdapter(fragments,getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);

		// Icons and titles are set after setupWithViewPager because that call repopulates the tabs
		// from the adapter, replacing the tabs added in the earlier loop.
		for (int i = 0; i < tabTitles.length; i++) {
			tabLayout.getTabAt(i).setIcon(tabIcons[i]);
			tabLayout.getTabAt(i).setText(tabTitles[i]);
		}
		viewPager.setCurrentItem(0);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; the receiver is registered once per
		// instance and released here.
		unregisterReceiver(networkChange);
	}

}
