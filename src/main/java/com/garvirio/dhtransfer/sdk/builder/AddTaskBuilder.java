/*
 * Builds an ADD_TASK request: each setter stores one field of the new task in the shared parameter
 * bundle, under the same key DbLogic maps to a task column, and call sends the filled bundle.
 */
package com.garvirio.dhtransfer.sdk.builder;

import com.garvirio.dhtransfer.protocol.constant.Channel;
import com.garvirio.dhtransfer.protocol.constant.FileFormat;
import com.garvirio.dhtransfer.protocol.constant.Type;

public class AddTaskBuilder extends BaseMethod<AddTaskResult> {

    public AddTaskBuilder() {
        getParam().putString("METHOD", "ADD_TASK");
    }


    /**
     * Wraps the service reply, or the error bundle from TransferManager.call, in an AddTaskResult
     * that can read the new row's URI and id.
     */
    @Override
    public AddTaskResult call() {
        AddTaskResult addTaskResult = new AddTaskResult();
        addTaskResult.setResult(baseCall());
        return addTaskResult;
    }

    /**
     * Enums are stored by their integer value, not by name; the same holds for channel and file
     * format.
     */
    public AddTaskBuilder setType(Type type) {
        getParam().putInt("TASK_TYPE", type.getValue());
        return this;
    }

    /**
     * Raw int with no range check; whatever is passed goes into the request unchanged.
     */
    public AddTaskBuilder setNetworkSwitch(int networkSwitch) {
        getParam().putInt("TASK_NETWORK_SWITCH", networkSwitch);
        return this;
    }

    public AddTaskBuilder setRemoteUri(String remoteUri) {
        getParam().putString("TASK_REMOTE_URI", remoteUri);
        return this;
    }

    public AddTaskBuilder setLocalUri(String localUri) {
        getParam().putString("TASK_LOCAL_URI", localUri);
        return this;
    }

    public AddTaskBuilder setAccount(String account) {
        getParam().putString("TASK_ACCOUNT", account);
        return this;
    }

    public AddTaskBuilder setPassword(String password) {
        getParam().putString("TASK_PASSWORD", password);
        return this;
    }

    public AddTaskBuilder setChannel(Channel channel) {
        getParam().putInt("TASK_CHANNEL", channel.getValue());
        return this;
    }

    public AddTaskBuilder setTag(String tag) {
        getParam().putString("TASK_TAG", tag);
        return this;
    }

    public AddTaskBuilder setFileFormat(FileFormat fileFormat) {
        getParam().putInt("TASK_FILE_FORMAT", fileFormat.getValue());
        return this;
    }

    public AddTaskBuilder setLicensePlateNumber(String licensePlateNumber) {
        getParam().putString("TASK_LICENSE_PLATE_NUMBER", licensePlateNumber);
        return this;
    }

}
