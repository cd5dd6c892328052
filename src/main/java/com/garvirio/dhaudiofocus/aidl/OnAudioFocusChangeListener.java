/*
 * Gives listener implementations a shorter base class than the nested Stub.
 */
package com.garvirio.dhaudiofocus.aidl;

public abstract class OnAudioFocusChangeListener extends com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener.Stub {
}
