/*
 * Builds a CLEAR_TASK request, which carries only the METHOD key because no setter adds a task id.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class ClearTaskBuilder extends BaseMethod<ClearTaskResult> {

    public ClearTaskBuilder() {
        getParam().putString("METHOD", "CLEAR_TASK");
    }


    @Override
    public ClearTaskResult call() {
        ClearTaskResult clearTaskResult = new ClearTaskResult();
        clearTaskResult.setResult(baseCall());
        return clearTaskResult;
    }

}
