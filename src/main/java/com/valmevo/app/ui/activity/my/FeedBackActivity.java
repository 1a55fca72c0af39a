/*
 * Feedback form: the user picks one of five categories, types a message and a phone number, then
 * submits. Each submit creates a LoginPresenter with this activity as its feedback view and passes
 * the selected category id; the typed text is available through getFeedBackContent and
 * getFeedBackTel. Success shows a thank-you tip and closes the screen; failure shows the server's
 * message and keeps the form open.
 */
package com.valmevo.app.ui.activity.my;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.IFeedBackView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.view.FilterView;
import com.valmevo.support.view.edittext.HHEditText;

public class FeedBackActivity extends BaseActivity implements IFeedBackView{

    @Bind(R.id.filter_view)
    FilterView filterView;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.edt_tel)
    HHEditText edtTel;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_feedback);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(){
        // A new presenter is built on every click, so no presenter state carries over between
        // attempts.
        new LoginPresenter().setFeedBackView(this)
                .submitFeedBack(this,filterView.currentFilterId());
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_feedback);
        // The five categories are registered with ids 1 to 5 and then built; selectItem(0) is
        // called after build to set the initial choice.
        filterView.addItem(1,"返现流程")
                .addItem(2,"商品提议")
                .addItem(3,"售后服务")
                .addItem(4,"商家问题")
                .addItem(5,"其他意见")
                .build();
        filterView.selectItem(0);
        new EditTextChangeListener(btnSubmit).setEditText(edtContent);
    }

    @Override
    public void onFeedBackSuccess(Void data) {
        showTip("谢谢您的反馈");
        close();
    }

    @Override
    public void onFeedBackFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }


    @Override
    public String getFeedBackContent() {
        // Trimmed, so a message made only of spaces arrives as an empty string.
        return edtContent.getText().toString().trim();
    }

    @Override
    public String getFeedBackTel() {
        return edtTel.getText().toString().trim();
    }
}
