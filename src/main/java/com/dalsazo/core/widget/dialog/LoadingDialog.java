/*
 * Keeps the progress ring's animation tied to the dialog being on screen.
 */
package com.dalsazo.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalsazo.core.R;
import com.dalsazo.core.widget.MyCircleProgress;

/**
 * Busy dialog: the MyCircleProgress ring with a title in its middle.
 */
public class LoadingDialog extends Dialog {
    private final MyCircleProgress mProgress;
    private final TextView mTitle;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        // Both views come from dialog_loading, so that layout must hold these ids. A missing id
        // leaves the field null, and then setTitleText, show or dismiss throws
        // NullPointerException.
        mProgress = findViewById(R.id.mcp_loading);
        mTitle = findViewById(R.id.tv_loading_title);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    @Override
    public void show() {
        super.show();
        // The ring starts after the window is shown, and dismiss stops it before the window goes
        // away.
        mProgress.show();
    }

    @Override
    public void dismiss() {
        mProgress.hide();
        super.dismiss();
    }
}
