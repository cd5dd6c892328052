/*
 * Shows a confirm dialog with a title, an optional detail line and one or two buttons. A submit
 * tap reports true and a cancel tap reports false to the OnCloseListener. The back key can also be
 * reported to an OnBackListener. The constructors store the texts; onCreate inflates the layout
 * and initView applies them. A button tap does not dismiss the dialog itself, so the listener
 * must.
 */
package com.velvara.oma.browser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class DialogRequestAgain extends Dialog implements
        View.OnClickListener {

    private Context mContext;
    private OnCloseListener listener;
    private OnBackListener onBackListener;
    private String detail;

    private Boolean isBack = false;
    private TextView detailTxt, cancelTxt, submitTxt, titleTxt;
    private String positiveName, negativeName;
    private String title;

    /**
     * Detail, button names and listener stay null, so the detail and cancel views are hidden and
     * taps report nothing.
     */
    public DialogRequestAgain(Context context, int theme, String titleString) {
        super(context, theme);
        this.mContext = context;
        this.title = titleString;
    }

    public DialogRequestAgain(Context context, int theme, String titleString, String detailString, String positiveName, String negativeName, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.positiveName = positiveName;
        this.negativeName = negativeName;
        this.title = titleString;
        this.listener = listener;
        this.detail = detailString;
    }

    public DialogRequestAgain(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request);
        // Closing by an outside touch calls neither listener.
        setCanceledOnTouchOutside(true);

        initView();
    }

    /**
     * Turns reporting of the back key to onBackListener on or off.
     */
    public void setDialogIsBack(Boolean isBack, OnBackListener onBackListener) {
        this.isBack = isBack;
        this.onBackListener = onBackListener;
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initView() {
        titleTxt = findViewById(R.id.title);
        detailTxt = findViewById(R.id.detail);
        // A null or empty detail hides the detail view, while an empty title or positiveName keeps
        // the layout's own text.
        if (TextUtils.isEmpty(detail)) {
            detailTxt.setVisibility(View.GONE);
        } else {
            detailTxt.setText(detail);
        }
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }

        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        } else {
            // The divider is hidden with the cancel button, leaving submit alone.
            cancelTxt.setVisibility(View.GONE);
            findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is called only after setDialogIsBack(true, ...), always with isCancel true.
        // The key then still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isBack) {
            if (onBackListener != null) {
                onBackListener.onBack(this, true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Views other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            default:
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnBackListener {
        void onBack(Dialog dialog, boolean isCancel);
    }
}
