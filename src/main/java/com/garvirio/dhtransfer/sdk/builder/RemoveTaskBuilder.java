/*
 * Builds a REMOVE_TASK request; the target task is named by its table id, which setId stores under
 * TABLE_ID.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class RemoveTaskBuilder extends BaseMethod<RemoveTaskResult> {

    public RemoveTaskBuilder() {
        getParam().putString("METHOD", "REMOVE_TASK");
    }


    @Override
    public RemoveTaskResult call() {
        RemoveTaskResult removeTaskResult = new RemoveTaskResult();
        removeTaskResult.setResult(baseCall());
        return removeTaskResult;
    }

    public RemoveTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;
    }

}
