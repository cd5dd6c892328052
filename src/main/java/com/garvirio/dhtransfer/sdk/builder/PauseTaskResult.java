/*
 * Reply of PAUSE_TASK; only BaseResult's error accessors read it.
 */
package com.garvirio.dhtransfer.sdk.builder;

public class PauseTaskResult extends BaseResult {
}
