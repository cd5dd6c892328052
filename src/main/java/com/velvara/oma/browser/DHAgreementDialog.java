/*
 * Shows a centred dialog, four fifths of the screen in each dimension, whose WebView loads a
 * bundled page linked to Java through a bridge. The page calls "getBaseInfo" to learn whether
 * agreement is already given or forced. It calls "onUserAction" with a code: 1 and 2 open an
 * agreement activity showing the service or privacy protocol, 3 closes with confirm false, and 4
 * and 5 close with confirm true. The intent must come from the three-argument constructor, because
 * onCreate reads its extras. The context must be an Activity, since it is cast to one.
 */
package com.velvara.oma.browser;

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

import com.talberel.dhagreement.DHAgreementActivity;
import com.talberel.dhagreement.DHAgreementHelper;
import com.dcell.dhbridge.DHBridgeHandlerInterface;
import com.dcell.dhbridge.DHBridgeHandlerResponse;
import com.dcell.dhbridge.DHBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class DHAgreementDialog extends Dialog{

    private static String TAG = "DHAgreementDialog";

    private Context context;
    private WebView webView;
    private DHBridgeWebView dhBridgeWebView;
    private Intent intent;
    private OnCloseListener listener;

    public int requestCode = -1;

    /**
     * Chains to the themed constructor, then keeps the intent whose extras onCreate reads and the
     * listener told on close.
     */
    public DHAgreementDialog(Context context, Intent intent,
                             OnCloseListener listener) {
        this(context, R.style.DHAgreementDialogStyle);
        this.intent = intent;
        this.listener = listener;
    }

    /**
     * Used alone, this constructor leaves intent unset, while onCreate needs it.
     */
    public DHAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dhagreement);

        // A missing extra reads as false.
        final Boolean isAgree = intent.getBooleanExtra("isAgree", false);
        final Boolean isForce = intent.getBooleanExtra("isForce", false);

        webView = findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        dhBridgeWebView = new DHBridgeWebView(webView, (Activity) context);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);

        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Integer division runs first: a 1920 by 1080 screen gives 1920/5*4 = 1536 wide and
        // 1080/5*4 = 864 high.
        attributes.width = point.x / 5 * 4;
        attributes.height = point.y / 5 * 4;
        this.getWindow().setAttributes(attributes);

        dhBridgeWebView.registerHandler("onUserAction", new DHBridgeHandlerInterface() {
            @Override
            public void callback(final String actionString, DHBridgeHandlerResponse response) {
                // The work is posted to the main looper, so starting activities and dismissing run
                // on the UI thread whichever thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Any code other than 1 to 5 does nothing.
                        if (actionString.equals("1")) {
                            // This replaces the intent field; its extras were already read in
                            // onCreate, so the flags sent to the page are unaffected.
                            intent = new Intent(context, DHAgreementActivity.class);
                            intent.putExtra("url", DHAgreementHelper.helper.DHServiceProtocolPath);
                            context.startActivity(intent);
                        } else if (actionString.equals("2")) {
                            intent = new Intent(context, DHAgreementActivity.class);
                            intent.putExtra("url", DHAgreementHelper.helper.DHPrivacyProtocolPath);
                            context.startActivity(intent);
                        } else if (actionString.equals("3")) {
                            // The listener is told before dismiss runs.
                            if (listener != null) {
                                listener.onClick(DHAgreementDialog.this, false);
                            }
                            dismiss();
                        } else if (actionString.equals("4")) {
                            if (listener != null) {
                                listener.onClick(DHAgreementDialog.this, true);
                            }
                            dismiss();
                        }  else if (actionString.equals("5")) {
                            if (listener != null) {
                                listener.onClick(DHAgreementDialog.this, true);
                            }
                            dismiss();
                        }
                    }
                });
            }
        });

        dhBridgeWebView.registerHandler("getBaseInfo", new DHBridgeHandlerInterface() {
            @Override
            public void callback(String requestJsonParams, DHBridgeHandlerResponse response) {
                JSONObject jsonObject = new JSONObject();
                try {

                    // For example, isAgree false and isForce true replies {"isAgreed":true} with
                    // status 200.
                    jsonObject.put("isAgreed", (isAgree || isForce));

                    response.callBack(200, jsonObject.toString());
                } catch (JSONException e) {
                    // If JSON building fails, the page gets no reply.
                    e.printStackTrace();
                }
            }
        });

        // Loading comes after both handlers are registered, so calls the page makes on load find
        // them.
        webView.loadUrl("file:///android_asset/vue/index.html");
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
