/*
 * Holds the reply Bundle of a builder call and reads its error fields through Param. mResult
 * starts as an empty Bundle, so the getters work before setResult replaces it.
 */
package com.garvirio.dhlocation.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhlocation.protocol.constant.Param;

public abstract class BaseResult implements Result {
    private Bundle mResult = new Bundle();

    @Override
    public Bundle getResult() {
        return mResult;
    }

    @Override
    public void setResult(Bundle result) {
        mResult = result;
    }

    public String getHexErrorCode() {
        return Param.parseHexErrorCode(getResult());
    }

    public long getErrorCode() {
        return Param.parseErrorCode(getResult());
    }

    public String getErrorMsg() {
        return Param.parseErrorMsg(getResult());
    }
}
