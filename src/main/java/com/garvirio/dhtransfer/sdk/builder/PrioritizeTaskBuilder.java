/*
 * Builds a PRIORITIZE_TASK request for one task, identified by the table id that setId stores
 * under TABLE_ID before call sends it.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class PrioritizeTaskBuilder extends BaseMethod<PrioritizeTaskResult> {

    public PrioritizeTaskBuilder() {
        getParam().putString("METHOD", "PRIORITIZE_TASK");
    }


    @Override
    public PrioritizeTaskResult call() {
        PrioritizeTaskResult prioritizeTaskResult = new PrioritizeTaskResult();
        prioritizeTaskResult.setResult(baseCall());
        return prioritizeTaskResult;
    }

    public PrioritizeTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;
    }

}
