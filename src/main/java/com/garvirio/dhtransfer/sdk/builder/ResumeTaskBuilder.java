/*
 * Builds a RESUME_TASK request; setId stores the target task's table id under TABLE_ID before call
 * sends the bundle.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class ResumeTaskBuilder extends BaseMethod<ResumeTaskResult> {

    public ResumeTaskBuilder() {
        getParam().putString("METHOD", "RESUME_TASK");
    }


    @Override
    public ResumeTaskResult call() {
        ResumeTaskResult resumeTaskResult = new ResumeTaskResult();
        resumeTaskResult.setResult(baseCall());
        return resumeTaskResult;
    }

    public ResumeTaskBuilder setId(long id) {
        getParam().putLong("TABLE_ID", id);
        return this;
    }
}
