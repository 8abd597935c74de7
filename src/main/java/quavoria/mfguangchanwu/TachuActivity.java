/*
 * Shows the consent dialog over a blank activity as soon as it is created, with the same two link
 * spans as the launch screen opening the agreement and privacy activities. Unlike the launch
 * screen, this dialog can be cancelled and agreeing only dismisses it. initAssets and getString
 * read a text asset into a string, decoded as UTF-8 with a newline after every line.
 */
package quavoria.mfguangchanwu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class TachuActivity extends AppCompatActivity {
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown on every creation, including recreation after a configuration
        // change, since no state is saved.
        showPrivacy("privacy.txt");
    }
    public void onClickAgree(View view){
        dialog.dismiss();
    }
    public void onClickDisagree(View view){
        finish();
    }
    public void onClickPrivacy(View view){
        showPrivacy("privacy.txt");
    }
    public void showPrivacy(String filename){
        initAssets(filename);
        View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show,null);
        TextView tvTitle = v1.findViewById(R.id.tv_title);
        tvTitle.setText("个人信息保护指引");
        TextView tvContent = v1.findViewById(R.id.tv_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请您务必审慎阅读、并充分理解 '服务协议'和隐私政策各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要手机您的设备信息等个人信息，您可阅读《用户协议》和《隐私政策》\n" +
                "了解详细信息。如您同意，请点击同意开始接受我们的服务");
        spannableStringBuilder.setSpan(new URLSpan(""){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TachuActivity.this,CXXieyiActivity.class);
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
                Intent intent = new Intent(TachuActivity.this,VSYinshiActivity.class);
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

        // Built without setCancelable(false), so back or an outside tap closes the dialog while
        // the activity stays open.
        dialog = new AlertDialog.Builder(this).setView(v1).show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = 4*metrics.widthPixels/5;
        params.height = metrics.heightPixels/2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Returns null when the asset cannot be opened or read; callers must handle that case.
     */
    public String initAssets(String FileName){
        String content = null;
        try {
            //读取文件内容
            InputStream in = getAssets().open(FileName);
            content = getString(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String getString(InputStream is){
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bf = new BufferedReader(reader);// 通过读取字符数组的方式实现高速读取
        StringBuffer sb = new StringBuffer("");// 建立一个缓存区
        String line = "";
        try {
            // Each line gets a "\n", so non-empty content always ends with a newline, and an empty
            // stream yields "". A read error keeps whatever lines were read before it.
            while ((line = bf.readLine()) != null) {// 逐行读取到末尾，并保存到缓存区中
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return sb.toString();
    }


}
