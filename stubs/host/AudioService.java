package host;

import android.lamy.dvrchannel.DvrChannelReader;
import android.lamy.media.ChannelType;
import android.lamy.media.StreamType;
import android.lamy.media.audio.ILamyAudio;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the device's audio service "ILamyAudio" behind LamyAudioManager: the audio source
 * is one of sources (another is refused), AEC is on while a token that enabled it has not
 * disabled it (a token that did not enable it cannot disable it), the sampling rate is the
 * device's, and the amplitude is the largest absolute sample of the 16-bit PCM frames on the audio
 * encoder's PCM stream (dvrchannel) since the last call.
 */
public class AudioService extends ILamyAudio.Stub {
    public int[] sources = {0, 1};
    public int source;
    public int samplingRate = 8000;
    public final Set<IBinder> aecTokens = new HashSet<>();
    private int maxAmplitude;
    // Held here: the native side keeps the reader only weakly.
    private final DvrChannelReader pcm;

    public AudioService() {
        pcm = new DvrChannelReader(ChannelType.AUDIO_ENC_CHANNEL_0, StreamType.PCM_STREAM);
        pcm.setOnFrameCbListener(frame -> {
            for (int i = 0; frame.mData != null && i + 1 < frame.mData.length; i += 2) {
                maxAmplitude = Math.max(maxAmplitude, Math.abs((short) ((frame.mData[i] & 0xFF) | frame.mData[i + 1] << 8)));
            }
        });
        pcm.connect();
    }

    @Override
    public int getCurAudioSource() {
        return source;
    }

    @Override
    public boolean setAudioSource(int audioSource) {
        for (int offered : sources) {
            if (offered == audioSource) {
                source = audioSource;
                return true;
            }
        }
        return false;
    }

    @Override
    public int[] getAudioSourceArray() {
        return sources.clone();
    }

    @Override
    public int getMaxAmplitude() {
        int amplitude = maxAmplitude;
        maxAmplitude = 0;
        return amplitude;
    }

    @Override
    public boolean enableAEC(IBinder token) {
        return token != null && aecTokens.add(token);
    }

    @Override
    public boolean disableAEC(IBinder token) {
        return aecTokens.remove(token);
    }

    @Override
    public int getAudioSamplingRate() {
        return samplingRate;
    }
}
