/*
 * Shared confirmation screen opened after a setting is saved. It shows the title and tip passed in
 * the intent and hides the action bar's left button. Its one button opens
 * BindAliPayWithAccountActivity when the isRealNameVerifed extra is true, or otherwise returns to
 * MainActivity through AppManager.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.R;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.common.BaseActivity;

/**
 * 公用ok返回页面
 */
public class DoOkActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn_back_myhuohao)
    Button btnBackMyhuohao;
    
    boolean isRealNameVerifed;

    @OnClick(R.id.btn_back_myhuohao)
    public void onClick() {
    	if(isRealNameVerifed){
    		// 继续绑定提现账户
    		Intent intent = new Intent(this, BindAliPayWithAccountActivity.class);
    		// This screen is not closed here, so it stays underneath the account screen.
    		startActivity(intent);
    	}else{
    		// 返回我的货好
    		AppManager.getInstance().backTo(MainActivity.class);
    	}
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The title extra is a string resource ID; without it the title falls back to
        // title_success.
        int title = intent.getIntExtra("title", R.string.title_success);
        initActionBar(title);

        hideLeftBtn();

        // 要展示的内容
        String tip = intent.getStringExtra("tip");
        // Defaults to false, so callers that omit it, such as BindAliPayWithAccountActivity, get
        // the return-to-main label and behavior.
        isRealNameVerifed = intent.getBooleanExtra("isRealNameVerifed", false);
        
        tvTip.setText(tip);
        if(isRealNameVerifed){
        	btnBackMyhuohao.setText("继续绑定提现账户");
        }else{
        	btnBackMyhuohao.setText("返回我的货好");
        }
        
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_do_ok);
    }
}
