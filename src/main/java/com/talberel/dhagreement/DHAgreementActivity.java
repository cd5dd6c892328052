/*
 * Shows the agreement page in a full-screen WebView and reacts to actions the page sends through a
 * JavaScript bridge. The launching intent carries isAgree, isForce and an optional url. Without a
 * url the bundled asset page is loaded; with one, that page is loaded and the back button is
 * shown. The page reads state through getBaseInfo and reports choices through onUserAction. Each
 * choice either opens this activity again for the service or privacy document, or sets a result
 * code and finishes; code 4 also records agreement for the default version.
 */
package com.talberel.dhagreement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.dcell.dhbridge.DHBridgeHandlerInterface;
import com.dcell.dhbridge.DHBridgeHandlerResponse;
import com.dcell.dhbridge.DHBridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class DHAgreementActivity extends Activity {
    WebView webView;
    DHBridgeWebView dhBridgeWebView;
    Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false when the extra is missing, for example in a copy reopened
        // for a document with only a url.
        final Boolean isAgree = getIntent().getBooleanExtra("isAgree", false);
        final Boolean isForce = getIntent().getBooleanExtra("isForce", false);
        String url = getIntent().getStringExtra("url");
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dhagreement);
        backButton = findViewById(R.id.backButton);
        webView = findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        dhBridgeWebView = new DHBridgeWebView(webView, this);
        dhBridgeWebView.registerHandler("onUserAction", new DHBridgeHandlerInterface() {
            @Override
            public void callback(final String data, DHBridgeHandlerResponse response) {
                // Posted to the main looper so that startActivity, setResult and finish run on the
                // UI thread, whatever thread delivers the bridge callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 1 and 2 open a nested copy that shows a document URL; while that
                        // path is still empty, the copy falls back to the asset page. Any other
                        // string is ignored.
                        if (data.equals("1")) {
                            Intent intent = new Intent(DHAgreementActivity.this,DHAgreementActivity.class);
                            intent.putExtra("url",DHAgreementHelper.helper.DHServiceProtocolPath);
                            startActivity(intent);
                        } else if (data.equals("2")) {
                            Intent intent = new Intent(DHAgreementActivity.this,DHAgreementActivity.class);
                            intent.putExtra("url",DHAgreementHelper.helper.DHPrivacyProtocolPath);
                            startActivity(intent);
                        } else if (data.equals("3")) {
                            // The result code equals the action code, so the caller sees 3, 4 or 5
                            // in onActivityResult under the request code it used at launch.
                            setResult(3);
                            finish();
                        }else if (data.equals("4")) {
                            setResult(4);
                            // Stores agreement under the default version key before finishing, so
                            // a later show without force skips the page.
                            DHAgreementHelper.helper.agree(DHAgreementActivity.this,DHAgreementHelper.helper.DHAgreementDefalutVersion);
                            finish();
                        }else if (data.equals("5")) {
                            setResult(5);
                            finish();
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
                    // A forced display also reports true, so with isForce set the page treats the
                    // user as agreed even when nothing is stored.
                    json.put("isAgreed", isAgree || isForce);

                    // Sends status 200 with the JSON text; on a JSONException no response is sent.
                    response.callBack(200,json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        if(TextUtils.isEmpty(url))
        {
            webView.loadUrl("file:///android_asset/vue/index.html");
        }
        else
        {
            // Only the document view, opened with a url, gets a visible back button; otherwise its
            // visibility stays as the layout sets it.
            backButton.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Finishes without setResult, so the caller gets the default canceled result.
     */
    public void onBackPressed() {
        finish();
    }
}
