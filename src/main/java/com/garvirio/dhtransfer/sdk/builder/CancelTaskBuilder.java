/*
 * Builds a CANCEL_TASK request; setId puts the task's table id under TABLE_ID, the same key
 * DbLogic uses for the _id column.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class CancelTaskBuilder extends BaseMethod<CancelTaskResult> {

    public CancelTaskBuilder() {
        getParam().putString("METHOD", "CANCEL_TASK");
    }


    @Override
    public CancelTaskResult call() {
        CancelTaskResult cancelTaskResult = new CancelTaskResult();
        cancelTaskResult.setResult(baseCall());
        return cancelTaskResult;
    }

    public CancelTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;
    }
}
