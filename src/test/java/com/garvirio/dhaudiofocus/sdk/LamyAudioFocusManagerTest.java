/*
 * Exercises LamyAudioFocusManager against the device's in-process audio focus service. A second
 * request takes focus from the first holder, abandoning gives it back, and a dead service binder
 * makes one request fail, after which the manager looks the service up again. Every listener
 * writes its name and focus change into heard, so the assertions can check both who was told and
 * in what order.
 */
package com.garvirio.dhaudiofocus.sdk;

import static org.junit.Assert.assertEquals;

import android.lamy.DeadBinder;
import android.lamy.os.LamyServiceManager;
import android.media.AudioManager;

import com.garvirio.dhaudiofocus.aidl.OnAudioFocusChangeListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.AudioFocusService;
import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyAudioFocusManagerTest {
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers the device's host services before each test, so the singleton manager can find
        // them.
        Device.install();
    }

    private OnAudioFocusChangeListener listener(String name) {
        return new OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                heard.add(name + " " + focusChange);
            }
        };
    }

    @Test
    public void aSecondRequestTakesTheFocusAndAbandonReturnsIt() {
        LamyAudioFocusManager manager = LamyAudioFocusManager.getInstance();
        OnAudioFocusChangeListener music = listener("music");
        OnAudioFocusChangeListener call = listener("call");
        int granted = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        assertEquals(granted, manager.requestAudioFocus(music, LamyAudioFocusManager.TYPE_MUSIC));
        // The call request is granted too, and the music holder is told it has lost focus
        // transiently.
        assertEquals(granted, manager.requestAudioFocus(call, LamyAudioFocusManager.TYPE_PREVIEW_CALL));
        assertEquals(List.of("music " + AudioManager.AUDIOFOCUS_LOSS_TRANSIENT), heard);
        assertEquals(granted, manager.abandonAudioFocus(call));
        // Abandoning the call gives focus back to music, which hears AUDIOFOCUS_GAIN.
        assertEquals("music " + AudioManager.AUDIOFOCUS_GAIN, heard.get(1));
        assertEquals(granted, manager.abandonAudioFocus(music));
        // When the last holder abandons focus nobody is notified, so heard still holds two
        // entries.
        assertEquals(2, heard.size());
    }

    @Test
    public void aServiceThatDiedIsLookedUpAgain() {
        LamyAudioFocusManager manager = LamyAudioFocusManager.getInstance();
        OnAudioFocusChangeListener music = listener("music");
        Device.registry.addService(LamyServiceManager.LAMY_AUDIO_FOCUS_SERVICE, new DeadBinder()); // its process has died
        // With a dead binder registered, the request returns -1 instead of a focus result.
        assertEquals(-1, manager.requestAudioFocus(music, LamyAudioFocusManager.TYPE_MUSIC));
        Device.registry.addService(LamyServiceManager.LAMY_AUDIO_FOCUS_SERVICE, new AudioFocusService()); // restarted
        // After a live service is registered under the same name, the same manager instance
        // succeeds, so it is not left holding the dead binder.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, manager.requestAudioFocus(music, LamyAudioFocusManager.TYPE_MUSIC));
    }
}
