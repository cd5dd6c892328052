/*
 * Builds a PAUSE_TASK request; setId stores the target task's table id under TABLE_ID before call
 * sends the bundle.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class PauseTaskBuilder extends BaseMethod<PauseTaskResult> {

    public PauseTaskBuilder() {
        getParam().putString("METHOD", "PAUSE_TASK");
    }


    @Override
    public PauseTaskResult call() {
        PauseTaskResult pauseTaskResult = new PauseTaskResult();
        pauseTaskResult.setResult(baseCall());
        return pauseTaskResult;
    }

    public PauseTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;

    }
}
