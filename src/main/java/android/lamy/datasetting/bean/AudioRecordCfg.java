package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON form is a one-element array, e.g. [{"Format":"mp3","PackPeriod":5,"PackSize":1024}].
 */
public class AudioRecordCfg extends BaseCfg {
    private String mFormat;
    private int mPackPeriod;
    private int mPackSize;

    /**
     * @return format
     */
    public String getFormat() {
        return mFormat;
    }

    /**
     * Audio record format: dav, mp3 or aac.
     *
     * @param format format of the audio record
     */
    public void setFormat(String format) {
        // Any other value, including null, is ignored silently and the old format is kept.
        if (TextUtils.equals(format, "dav") || TextUtils.equals(format, "mp3")
                || TextUtils.equals(format, "aac")) {
            mFormat = format;
        }
    }

    /**
     * @return PackPeriod
     */
    public int getPackPeriod() {
        return mPackPeriod;
    }

    /**
     * Audio recording packetizing period. Only positive values are accepted.
     *
     * @param packPeriod Audio recording packetizing period value to set
     */
    public void setPackPeriod(int packPeriod) {
        if (packPeriod > 0) {
            mPackPeriod = packPeriod;
        }
    }

    /**
     * @return mPackSize
     */
    public int getPackSize() {
        return mPackSize;
    }

    /**
     * Audio recording packetizing size. Only positive values are accepted.
     *
     * @param packSize Audio recording packetizing size value to set
     */
    public void setPackSize(int packSize) {
        if (packSize > 0) {
            mPackSize = packSize;
        }
    }

    /**
     * Generate the AudioRecordCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the AudioRecordCfg object
     */
    public static AudioRecordCfg genAudioRecordCfg(String jsonStr) {
        // Null or empty input gives null, but malformed JSON still gives an object with a null
        // format and zero sizes.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        AudioRecordCfg cfg = new AudioRecordCfg();
        try {
            JSONArray array = new JSONArray(jsonStr);
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                // Parsing bypasses the setters, so a missing key gives "" or 0, values the setters
                // would reject.
                cfg.mFormat = obj.optString("Format");
                cfg.mPackPeriod = obj.optInt("PackPeriod");
                cfg.mPackSize = obj.optInt("PackSize");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cfg;
    }

    @Override
    public String toJsonString() {
        JSONArray arr = new JSONArray();
        JSONObject obj = new JSONObject();

        // Format is left out when null or empty; both sizes are always written, even when 0.
        if (!TextUtils.isEmpty(mFormat)) {
            addParamToJsonObj(obj, "Format", mFormat);
        }
        addParamToJsonObj(obj, "PackPeriod", mPackPeriod);
        addParamToJsonObj(obj, "PackSize", mPackSize);
        addParamToJsonArray(arr, 0, obj);

        return arr.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }
}
