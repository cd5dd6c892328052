/*
 * Keeps the agreement state in private shared preferences and decides whether and how to show the
 * agreement page. Agreement is a boolean per version string: agree writes it and isAgree reads it.
 * Both UI classes call agree with the default version when the user accepts. The show overloads
 * chain down to one method. It fills an intent with the stored state and the force flag, then
 * either starts DHAgreementActivity for a result or opens DHAgreementDialog with the same intent.
 */
package com.talberel.dhagreement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class DHAgreementHelper {

    /**
     * Shared instance whose public fields the activity and dialog read, so setting the two
     * protocol paths here decides what codes 1 and 2 open.
     */
    public static DHAgreementHelper helper = new DHAgreementHelper(); //单例
    //本地存储文件名
    public static final String DHAgreementSharedPreferences = "DHAgreement";
    // 服务协议路径
    public String DHServiceProtocolPath = "";
    // 隐私协议路径
    public String DHPrivacyProtocolPath = "";
    // 默认版本号
    public String DHAgreementDefalutVersion = "1.0";
    // 服务协议本地缓存key
    public static final String DHServiceProtocolPre = "DHServiceProtocol";
    // 隐私协议本地缓存key
    public static final String DHPrivacyProtocolPre = "DHPrivacyProtocol";

    /**
     * The version string itself is the key, so agreeing to "1.0" marks only that key; commit
     * writes to disk before returning.
     */
    public void agree(Context context, String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DHAgreementSharedPreferences, context.MODE_PRIVATE).edit();
        editor.putBoolean(version, true);
        editor.commit();
    }

    /**
     * Returns false for any version never passed to agree.
     */
    public Boolean isAgree(Context context, String version) {
        SharedPreferences preferences = context.getSharedPreferences(DHAgreementSharedPreferences, context.MODE_PRIVATE);
        return preferences.getBoolean(version, false);
    }

    /**
     * 显示服务与隐私协议-默认为非强制展示，已同意时不展示
     *
     * @param activity activity
     */
    public void show(Activity activity) {
        show(activity, false);
    }

    /**
     * 显示服务与隐私协议-默认采用跳转至新界面
     *
     * @param activity activity
     * @param isForce  是否强制展示，true 强制展示 false 非强制展示
     *                 非强制展示：如果已经同意，则不展示。
     */
    public void show(Activity activity, Boolean isForce) {
        show(activity, isForce, false);
    }


    /**
     * 显示服务与隐私协议
     *
     * @param activity activity
     * @param isForce  是否强制展示，true 强制展示 false 非强制展示
     *                 <p>
     *                 强制展示：用户同意与否均可展示；
     *                 非强制展示：未同意时才做展示处理，同意则跳过
     * @param isDialog 是否采用弹窗形势，默认为新界面跳转
     */
    public void show(Activity activity, Boolean isForce, Boolean isDialog) {
        // Uses request code 1 by default; the result arrives under that code in onActivityResult.
        show(activity, isForce, isDialog, 1);
    }

    /**
     * 显示服务与隐私协议
     *
     * @param activity    activity
     * @param isForce     是否强制展示
     * @param isDialog    是否使用弹框方式展示
     * @param requestCode 通过onActivityResult方法返回的标识
     */
    public void show(Activity activity, Boolean isForce, Boolean isDialog, int requestCode) {

        // Only the default version is checked, whatever other versions agree may have stored.
        Boolean isAgree = isAgree(activity, DHAgreementDefalutVersion);

        final Intent intent = new Intent(activity, DHAgreementActivity.class);
        intent.putExtra("isAgree", isAgree);
        intent.putExtra("isForce", isForce);

        // With isForce false and agreement already stored, nothing is shown and no result arrives;
        // with isForce true the page is shown either way.
        if (isForce) {
            if (isDialog) {
                showDialog(activity, intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            if (!isAgree) {
                if (isDialog) {
                    showDialog(activity, intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        }
    }

    // 弹出自定义的dialog
    private void showDialog(Activity activity, Intent intent, int requestCode) {
        // Back and touches outside cannot close the dialog; only the page's codes 3, 4 or 5 cancel
        // it.
        DHAgreementDialog dialog = new DHAgreementDialog(activity, intent);
        dialog.requestCode = requestCode;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
