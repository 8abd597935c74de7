/*
 * Acts as the launch screen: it requires a network connection, shows a consent dialog until the
 * user agrees once, and then loads a remote configuration before choosing the next screen. A
 * preference in "SamSarah" under "name" records consent ("1" shows the dialog, "0" skips it).
 * startThread fetches a text block on a worker thread and splits it on commas into list. It then
 * posts a Message whose what field is negative on failure. The Handler built by createHandler runs
 * on the thread that created it, stores the list entries in TKeys and starts one of several
 * activities, so createHandler must run before startThread.
 */
package quavoria.mfguangchanwu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import quavoria.mfguangchanwu.gjutils.TKeys;
import quavoria.mfguangchanwu.gjutils.TNetworkUtils;
import quavoria.mfguangchanwu.qingshaonian.QingsnTabActivity;

import java.util.ArrayList;

public class TFirsthActivity extends Activity {
	
	private String resultString;
	private String[] parameter;

	/**
	 * Parsed from the stored preference, with "1" as the default, so a first launch always shows
	 * the consent dialog.
	 */
	private int dialogOn = 1;
	
	/**
	 * Filled by stringSplit on the worker thread and read by the handler after the message
	 * arrives. It is only appended to, so the index positions assume one split per launch.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	String httpurl=null;
	
	Dialog dialog;
	
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Without a connection the activity only shows the toast and stays on this screen; no
		// dialog is shown and no thread is started.
		if (!TNetworkUtils.isNetworkAvailable(TFirsthActivity.this)) {
			Toast.makeText(getApplicationContext(),
					"需要统计手机"+
					"使用APP次数数据到服务器，"+
							"请打开网络", Toast.LENGTH_SHORT).show();
		}else{
			SharedPreferences sharedPreferences = getSharedPreferences(
					"SamSarah", Context.MODE_PRIVATE);
			dialogOn = Integer.parseInt(sharedPreferences.getString("name",
					"1"));
			if(dialogOn == 1){
				showPrivacy();
			}else{
				handler = createHandler();
		    	startThread();
			}
		}	
	}

	public void cunchu_shuju(){
		SharedPreferences sharedPreferences = getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously, so the stored "0" is in place before the fetch starts, and
		// later launches go straight to startThread.
		editor.putString("name", "0");
		editor.commit();
	}
	
	public void onClickAgree(View view){
		// The dialog is dismissed before the thread starts; the handler must exist before
		// startThread, because the worker thread sends its message through it.
		dialog.dismiss();
		cunchu_shuju();
		handler = createHandler();
    	startThread();
	}
	
	public void onClickDisagree(View view){
		finish();
	}
	
	public void onClickPrivacy(View view){
		showPrivacy();
	}

	public void showPrivacy(){
		View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
		TextView tvTitle = v1.findViewById(R.id.tv_title);
		tvTitle.setText("服务协议与隐私政策");
		TextView tvContent = v1.findViewById(R.id.tv_content);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请您务必审慎阅读、并充分理解 '服务协议'和隐私政策各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要手机您的设备信息等个人信息，您可阅读《用户协议》和《隐私政策》\n" +
				"了解详细信息。如您同意，请点击同意开始接受我们的服务");
		// The two link spans use fixed character offsets into the text above, so any edit to that
		// text needs the offsets recalculated or the links will cover the wrong characters.
		spannableStringBuilder.setSpan(new URLSpan(""){
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(TFirsthActivity.this,CXXieyiActivity.class);
				startActivity(intent);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		},78,84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new URLSpan(""){
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(TFirsthActivity.this,VSYinshiActivity.class);
				startActivity(intent);
			}
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}
		},85,92,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		tvContent.setTextSize(15);
		tvContent.setText(spannableStringBuilder);

		// setCancelable(false) means back or an outside tap cannot close the dialog; only
		// onClickAgree or onClickDisagree (wired from the layout) dismiss it.
		dialog = new AlertDialog.Builder(this)
				.setView(v1)
				.setCancelable(false)
				.show();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// For example, a 1080x1920 display gives a 864x960 dialog window (four fifths of the
		// width, half the height).
		params.width = 4 * metrics.widthPixels / 5;
		params.height = metrics.heightPixels / 2;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	
    private Handler createHandler() {  
        return new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
                // Any negative what, whether from a failed fetch or from an exception, goes
                // straight to TTabActivity and skips the configuration entries.
                if (msg.what < 0) {  
                	Intent intent = new Intent(TFirsthActivity.this, TTabActivity.class);
					startActivity(intent);
					TFirsthActivity.this.finish();
				
                } else {  
						Intent intent;
						
						if (list!=null){
						// Entries 0, 2, 3 and 7 to 9 must exist; a shorter list throws here.
						// Entries 10 and 11 are stored only when present.
						TKeys.putcsjorgdtstatus(list.get(3));
						TKeys.putthreestatus(list.get(2));
						TKeys.putfirststatus(list.get(0));									
						TKeys.puteighturl(list.get(7));
						TKeys.putnineurl(list.get(8));
						TKeys.puttenurl(list.get(9));

						// 第 11、12 项是可选的
						if (list.size()>10 && list.get(10)!=null){
									TKeys.putelevenurl(list.get(10));
								}
						if (list.size()>11 && list.get(11)!=null){
									TKeys.puttwelveurl(list.get(11));
								}
							}
						
						// Entry 2 equal to 0 picks the tab screens, entry 3 equal to 1 or 6 picks
						// the first splash pair, and anything else picks the second pair. Within
						// each pair, the password status matching MimaActivity.QUEREN_MIMA selects
						// the first activity.
						if (Integer.parseInt(list.get(2))==0){
							if(Integer.parseInt(TKeys.getquerenshurumimastatus())==MimaActivity.QUEREN_MIMA){
								intent = new Intent(TFirsthActivity.this,
										TTabActivity.class);
							}else{
								intent = new Intent(TFirsthActivity.this,
										QingsnTabActivity.class);
							}

						}else if(Integer.parseInt(list.get(3))==1||Integer.parseInt(list.get(3))==6){
							if(Integer.parseInt(TKeys.getquerenshurumimastatus())==MimaActivity.QUEREN_MIMA){
								intent = new Intent(TFirsthActivity.this,
										HGHCsjSplashActivity.class);
							}else{
								intent = new Intent(TFirsthActivity.this,
										QsnCsjSplashActivity.class);
							}
						}else{
							if(Integer.parseInt(TKeys.getquerenshurumimastatus())==MimaActivity.QUEREN_MIMA){
								intent = new Intent(TFirsthActivity.this,
										ShenHeRSplashActivity.class);
							}else{
								intent = new Intent(TFirsthActivity.this,
										QsnShenHeRSplashActivity.class);
							}
						}
                    
                    startActivity(intent);  
                    finish();  
                } 

            }  
        };  
    }
    /**
     * Runs the network fetch off the main thread and reports back only through
     * handler.sendMessage; all UI work stays in handleMessage.
     */
    private void startThread() {

  		new Thread() {

  			public void run() {

  				Message msg = new Message();
  				try {
  					// XCApplicationController.shichang_value selects which marker pair to extract
  					// from the same page; values outside 1 to 5 fall back to the same pattern as
  					// 1.
  					if(XCApplicationController.shichang_value==1){
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞9软件开始(.*?)广场舞9软件结束");
  					}else if(XCApplicationController.shichang_value==2){
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞10软件开始(.*?)广场舞10软件结束");
  					}else if(XCApplicationController.shichang_value==3){	
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞11软件开始(.*?)广场舞11软件结束");
  					}else if(XCApplicationController.shichang_value==4){
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞12软件开始(.*?)广场舞12软件结束");
  					}else if(XCApplicationController.shichang_value==5){
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞13软件开始(.*?)广场舞13软件结束");
  					}else{
  						resultString = DDMethod.getBlogNetData("http://config.example/csdnurlfour.html", "广场舞9软件开始(.*?)广场舞9软件结束");
  					}

                    // A null resultString makes split throw, and a list shorter than eight entries
                    // makes get(7) throw; either way the catch sends what = -1.
                    stringSplit(resultString,parameter,",");									
					if (list.get(7)!=null){
						httpurl = list.get(7);
					}
					if (httpurl==null){
						msg.what = -1;
					}else{
						msg.what = 0;
					}
  				} catch (Exception e) {
  					e.printStackTrace();
  					msg.what = -1;
  				}
  				// Always reached, because the catch sets what before falling through, so the
  				// handler receives exactly one message per thread.
  				handler.sendMessage(msg);
  			}

  		}.start();

  	}
	
	/**
	 * 按分隔符分割字符串，并把各段追加到 list
	 * 
	 * @param srcStr
	 * @param resultStr
	 * @param p 分隔符
	 */
	public void stringSplit(String srcStr, String[] resultStr, String p) {
		// split treats p as a regular expression and drops trailing empty strings. For example,
		// "1,0,2" appends "1", "0" and "2" to list.
		String[] a = srcStr.split(p);
		for (int i = 0; i < a.length; i++) {
			
			list.add(a[i]);
			
			System.out.println(a[i]);
		}
	}

}
