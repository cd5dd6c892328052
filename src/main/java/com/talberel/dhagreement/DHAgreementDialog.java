/*
 * Shows the same agreement page as a dialog over the calling activity instead of a new screen,
 * with the same bridge handlers. It needs an intent holding isAgree and isForce, and a context
 * that is an Activity, since the context is cast for the bridge, the display size and result
 * delivery. The window is sized to four fifths of the screen in each direction. Results reach the
 * host by invoking its onActivityResult through reflection with the stored requestCode. The
 * document links reuse the intent to start the full-screen activity.
 */
package com.talberel.dhagreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dcell.dhbridge.DHBridgeHandlerInterface;
import com.dcell.dhbridge.DHBridgeHandlerResponse;
import com.dcell.dhbridge.DHBridgeWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class DHAgreementDialog extends Dialog {

    private final String TAG = "DHAgreementDialog";
    private Intent intent;
    private WebView webView;
    private DHBridgeWebView dhBridgeWebView;
    private Context context;
    /**
     * The helper sets this before show; otherwise results are reported under -1.
     */
    public int requestCode = -1;//请求码，用于onActivityResult中的标识

    public DHAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    /**
     * onCreate reads its extras from this intent, so the dialog must be built with this
     * constructor.
     */
    public DHAgreementDialog(Context context, Intent intent) {
        this(context, R.style.DHAgreementDialogStyle);
       this.intent=intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dhagreement);
        final Boolean isAgree = intent.getBooleanExtra("isAgree", false);
        final Boolean isForce = intent.getBooleanExtra("isForce", false);
        webView = findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The context must be an Activity, or the cast throws ClassCastException.
        dhBridgeWebView = new DHBridgeWebView(webView, (Activity) context);
        Window dialogWindow=this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);

        // 对话框宽高设置为屏幕宽高的4/5
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        Point size=new Point();
        d.getSize(size);
        // Integer division comes before the multiply: a width of 1080 gives 1080/5=216, times 4 =
        // 864, and 1082 also gives 864 because the remainder is dropped.
        lp.width = (size.x/5*4); // 宽度为屏幕宽度的4/5
        lp.height = (size.y/5*4); // 高度为屏幕高度的4/5
        this.getWindow().setAttributes(lp);

        dhBridgeWebView.registerHandler("onUserAction", new DHBridgeHandlerInterface() {
            @Override
            public void callback(final String data, DHBridgeHandlerResponse response) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (data.equals("1")) {
                            // The same intent object is changed and reused: it targets
                            // DHAgreementActivity, still carries isAgree and isForce, and keeps
                            // the url from code 1 until code 2 replaces it.
                            intent.putExtra("url", DHAgreementHelper.helper.DHServiceProtocolPath);
                            context.startActivity(intent);
                        } else if (data.equals("2")) {
                            intent.putExtra("url", DHAgreementHelper.helper.DHPrivacyProtocolPath);
                            context.startActivity(intent);
                        } else if (data.equals("3")) {
                            // The dialog is cancelled before the host is notified; for code 4
                            // agreement is stored first, so the host can already read it in
                            // onActivityResult.
                            cancel();
                            setResult(3);
                        } else if (data.equals("4")) {
                            DHAgreementHelper.helper.agree(context, DHAgreementHelper.helper.DHAgreementDefalutVersion);
                            cancel();
                            setResult(4);
                        } else if (data.equals("5")) {
                            cancel();
                            setResult(5);
                        }
                    }
                });


            }

        });
        dhBridgeWebView.registerHandler("getBaseInfo", new DHBridgeHandlerInterface() {
            @Override
            public void callback(String data, DHBridgeHandlerResponse response) {
                JSONObject json = new JSONObject();
                try {
                    // As in the activity, forced display reports the user as agreed.
                    json.put("isAgreed", isAgree || isForce);

                    response.callBack(200, json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Always loads the bundled page; the dialog has no url mode.
        webView.loadUrl("file:///android_asset/vue/index.html");

    }

    // 通过反射调用宿主Activity的onActivityResult回传结果
    private void setResult(int resultCode) {
        try {
            // The data intent is always null.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", new Class[]{int.class, int.class, Intent.class});
            method.setAccessible(true);
            method.invoke(context, requestCode, resultCode, null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
