/*
 * Base of the typed replies: it holds the reply bundle and reads the error code, hex error code
 * and message from it through Param. A result starts with an empty bundle until setResult replaces
 * it with the service reply.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.os.Bundle;

import com.garvirio.dhtransfer.protocol.constant.Param;

public abstract class BaseResult implements com.garvirio.dhlocation.sdk.builder.Result {

    private Bundle mResult;

    public BaseResult() {
        mResult = new Bundle();
    }

    @Override
    public Bundle getResult() {
        return mResult;
    }

    @Override
    public void setResult(Bundle result) {
        this.mResult = result;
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
