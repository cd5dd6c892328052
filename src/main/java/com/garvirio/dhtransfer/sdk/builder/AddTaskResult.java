/*
 * Typed reply of ADD_TASK, reading the created row's database URI and table id out of the reply
 * bundle.
 */
package com.garvirio.dhtransfer.sdk.builder;

import android.net.Uri;

import com.garvirio.dhtransfer.protocol.constant.Param;

public class AddTaskResult extends BaseResult {

    public Uri getDbUri() {
        return Param.parseDbUri(getResult());
    }

    public long getTableId() {
        return Param.parseTableId(getResult());
    }
}
