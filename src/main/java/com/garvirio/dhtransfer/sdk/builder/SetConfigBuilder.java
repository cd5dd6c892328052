/*
 * Builds a SET_CONFIG request carrying one name and value pair, under the keys DbLogic maps to the
 * config columns.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class SetConfigBuilder extends BaseMethod<SetConfigResult> {

    public SetConfigBuilder() {
        getParam().putString("METHOD", "SET_CONFIG");
    }


    @Override
    public SetConfigResult call() {
        SetConfigResult setConfigResult = new SetConfigResult();
        setConfigResult.setResult(baseCall());
        return setConfigResult;
    }

    public SetConfigBuilder setName(String name) {
        getParam().putString("CONFIG_NAME", name);
        return this;
    }

    /**
     * Any object is stored as its string form, so setValue(3) sends "3" and setValue(null) sends
     * "null".
     */
    public SetConfigBuilder setValue(Object value) {
        getParam().putString("CONFIG_VALUE", String.valueOf(value));
        return this;
    }

}
