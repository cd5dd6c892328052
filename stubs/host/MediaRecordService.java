package host;

import android.lamy.dvrchannel.DvrChannelReader;
import android.lamy.media.ILamyMediaRecord;
import android.lamy.media.utils.ResultCode;
import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the device's media record service "ILamyMediaRecord" behind LamyMediaManager (and
 * the camera and audio managers): it keeps which encoders ("channel/stream") run, and a record
 * writes the data of each frame on the channel's stream 1 (dvrchannel) to its file or descriptor
 * until it is stopped. Stopping what does not run answers -1; a channel already recording, or an
 * output that cannot be opened, answers RESULT_RECORD_ERROR.
 */
public class MediaRecordService extends ILamyMediaRecord.Stub {
    public final Set<String> encoders = new HashSet<>();
    private final Map<Integer, DvrChannelReader> records = new HashMap<>();
    private final Map<Integer, OutputStream> outputs = new HashMap<>();

    @Override
    public int startEncoder(int channelType, int channelIndex) {
        encoders.add(channelType + "/" + channelIndex);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int stopEncoder(int channelType, int channelIndex) {
        return encoders.remove(channelType + "/" + channelIndex) ? ResultCode.RESULT_OK : ResultCode.RESULT_UNKNOWN_ERROR;
    }

    @Override
    public int startMediaRecord(int channelType, String strPath, int duration) {
        try {
            return record(channelType, new FileOutputStream(strPath));
        } catch (IOException e) {
            return ResultCode.RESULT_RECORD_ERROR;
        }
    }

    @Override
    public int startMediaRecordFD(int channelType, ParcelFileDescriptor pfd, int duration) {
        return pfd == null ? ResultCode.RESULT_RECORD_ERROR
                : record(channelType, new ParcelFileDescriptor.AutoCloseOutputStream(pfd));
    }

    private int record(int channel, OutputStream out) {
        if (records.containsKey(channel)) {
            close(out);
            return ResultCode.RESULT_RECORD_ERROR;
        }
        DvrChannelReader reader = new DvrChannelReader(channel, 1);
        reader.setOnFrameCbListener(frame -> {
            try {
                if (frame.mData != null) {
                    out.write(frame.mData);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        reader.connect();
        records.put(channel, reader);
        outputs.put(channel, out);
        return ResultCode.RESULT_OK;
    }

    @Override
    public int stopMediaRecord(int channelType) {
        DvrChannelReader reader = records.remove(channelType);
        if (reader == null) {
            return ResultCode.RESULT_UNKNOWN_ERROR;
        }
        reader.setOnFrameCbListener(null);
        reader.disConnect();
        reader.release();
        close(outputs.remove(channelType));
        return ResultCode.RESULT_OK;
    }

    private static void close(OutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
