package host;

import android.lamy.media.ILamyMediaPlay;
import android.lamy.media.utils.ResultCode;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the device's media play service "ILamyMediaPlay" behind LamyMediaManager: it keeps
 * which decoders ("channel/stream") run; stopping one that does not run answers -1.
 */
public class MediaPlayService extends ILamyMediaPlay.Stub {
    public final Set<String> decoders = new HashSet<>();

    @Override
    public int startDecoder(int channelType, int channelIndex) {
        decoders.add(channelType + "/" + channelIndex);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int stopDecoder(int channelType, int channelIndex) {
        return decoders.remove(channelType + "/" + channelIndex) ? ResultCode.RESULT_OK : ResultCode.RESULT_UNKNOWN_ERROR;
    }
}
