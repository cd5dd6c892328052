package host;

import android.media.AudioManager;
import android.os.RemoteException;

import com.garvirio.dhaudiofocus.aidl.ILamyAudioFocusService;
import com.garvirio.dhaudiofocus.aidl.IOnAudioFocusChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's audio focus service "ILamyAudioFocusManager" behind
 * LamyAudioFocusManager: a focus stack. A request puts its listener on top (granted) and the
 * listener that held the focus hears AUDIOFOCUS_LOSS_TRANSIENT; abandoning the top hands the focus
 * back to the one below, which hears AUDIOFOCUS_GAIN. Abandoning a listener not in the stack fails.
 */
public class AudioFocusService extends ILamyAudioFocusService.Stub {
    private final List<IOnAudioFocusChangeListener> stack = new ArrayList<>();

    private IOnAudioFocusChangeListener top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private int indexOf(IOnAudioFocusChangeListener listener) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).asBinder() == listener.asBinder()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int requestAudioFocus(IOnAudioFocusChangeListener listener, int durationHint) throws RemoteException {
        IOnAudioFocusChangeListener holder = top();
        int index = indexOf(listener);
        if (index >= 0) {
            stack.remove(index);
        }
        stack.add(listener);
        if (holder != null && holder.asBinder() != listener.asBinder()) {
            holder.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public int abandonAudioFocus(IOnAudioFocusChangeListener listener) throws RemoteException {
        int index = indexOf(listener);
        if (index < 0) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        stack.remove(index);
        if (index == stack.size() && top() != null) {
            top().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
