/*
 * Builds a RESTART_TASK request; setId picks the task by its table id under TABLE_ID, and call
 * returns the wrapped reply.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class RestartTaskBuilder extends BaseMethod<RestartTaskResult> {

    public RestartTaskBuilder() {
        getParam().putString("METHOD", "RESTART_TASK");
    }


    @Override
    public RestartTaskResult call() {
        RestartTaskResult restartTaskResult = new RestartTaskResult();
        restartTaskResult.setResult(baseCall());
        return restartTaskResult;
    }

    public RestartTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;
    }

}
