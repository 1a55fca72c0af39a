/*
 * Enables a button and sets its green background only while the watched text is non-empty, and
 * otherwise disables it with a gray background. The check runs in onTextChanged on every edit.
 * Once fields are given to setEditText, every one of them must be non-blank after trimming.
 * Without them, only the text that just changed is tested, and it is not trimmed.
 */
package com.valmevo.app.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.valmevo.app.R;
import com.valmevo.support.util.StringUtil;

/**
 *  Button置灰
 *  ---------------
 */
public class EditTextChangeListener implements TextWatcher {

    private Button btn;

    /**
     * Null until setEditText runs, and its nullness picks which check onTextChanged uses.
     */
    private EditText[] editTexts;


    public EditTextChangeListener(Button btn) {
        this.btn = btn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // true: 所有输入框都有内容，按钮可用
        boolean allFilled = false;
        if (editTexts != null) {
            allFilled = true;
            for (EditText v : editTexts) {
                // Trimmed, so a field holding only spaces, such as "  ", counts as empty and grays
                // the button.
                if (StringUtil.isEmpty(v.getText().toString().trim())) {
                    allFilled = false;
                    break;
                }
            }
        } else {
            // With no registered fields only s is tested, untrimmed, so a single " " enables the
            // button.
            if (StringUtil.isEmpty(s)) {
                allFilled = false;
            } else {
                allFilled = true;
            }
        }

        if (!allFilled) {
            btn.setBackgroundResource(R.drawable.common_btn_gray);
            btn.setEnabled(false);
        } else {
            btn.setBackgroundResource(R.drawable.common_btn_green);
            btn.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Registers this watcher on each field, so an edit in any one re-checks all of them. An empty
     * argument list stores an empty array, for which allFilled stays true.
     */
    public void setEditText(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText v : editTexts) {
            v.addTextChangedListener(this);
        }
    }
}
