/*
 * Reply holder built on the Param in dhprotocol. getErrorCode yields 0, equal to NO_ERROR, when
 * ERROR_CODE is absent, getErrorMsg then yields null, and getHexErrorCode gives bare lowercase hex
 * such as "0".
 */
package com.garvirio.dhprotocol.callback;

import android.os.Bundle;

import com.garvirio.dhprotocol.constant.Param;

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
