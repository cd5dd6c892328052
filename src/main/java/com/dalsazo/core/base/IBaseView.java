package com.dalsazo.core.base;

import android.content.Context;

/**
 * What a screen offers its logic: the loading dialog, the empty/error view and a toast tip.
 */
public interface IBaseView {
    void showLoading();

    void showLoading(String msg);

    void dismissLoading();

    boolean isLoadingShow();

    void onEmpty();

    void onError(String msg);

    void onTip(String msg);

    Context getContext();
}
