package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video Recording Setting
 */
public class RecordCfg extends BaseCfg {

    /**
     * Pre-record length
     */
    private int mPreRecord;

    /**
     * Video file format. dav/mp4
     */
    private String mFormat;

    /**
     * Bind recording and audio on this channel
     */
    private boolean mSaveAudio;

    public int getPreRecord() {
        return mPreRecord;
    }

    /**
     * Set the pre-record length. Only positive values are accepted.
     *
     * @param preRecord The pre-record length of the record
     */
    public void setPreRecord(int preRecord) {
        // Zero or negative values are ignored silently and the old value is kept.
        if (preRecord > 0) {
            mPreRecord = preRecord;
        }
    }

    public String getFormat() {
        return mFormat;
    }

    /**
     * Set the recording file format, dav/mp4.
     *
     * @param format The recording file format
     */
    public void setFormat(String format) {
        // Any other value, including null, is ignored silently.
        if (TextUtils.equals(format, "dav") || TextUtils.equals(format, "mp4")) {
            mFormat = format;
        }
    }

    public boolean getSaveAudio() {
        return mSaveAudio;
    }

    /**
     * Whether the bind recording and audio on this channel
     * true: bind, false: not bind
     *
     * @param saveAudio Whether the bind recording and audio on this channel
     */
    public void setSaveAudio(boolean saveAudio) {
        mSaveAudio = saveAudio;
    }

    /**
     * Generate the RecordCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the RecordCfg object
     */
    public static RecordCfg genRecordCfg(String jsonStr) {
        // Null or empty input gives null; malformed JSON gives an object with null format, 0 and
        // false.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        RecordCfg cfg = new RecordCfg();
        try {
            JSONArray array = new JSONArray(jsonStr);
            // Only the first element is read, though toJsonString writes three.
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                // Parsing bypasses the setters, so a missing Format reads as "" and any PreRecord,
                // even 0, is kept.
                cfg.mFormat = obj.optString("Format");
                cfg.mPreRecord = obj.optInt("PreRecord");
                cfg.mSaveAudio = obj.optBoolean("SaveAudio");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cfg;
    }

    @Override
    public String toJsonString() {
        JSONArray arr = new JSONArray();

        // the same settings are written for all three entries
        for (int i = 0; i < 3; i++) {
            JSONObject obj = new JSONObject();
            // Format is left out when null or empty; the other two fields are always written.
            if (!TextUtils.isEmpty(mFormat)) {
                addParamToJsonObj(obj, "Format", mFormat);
            }
            addParamToJsonObj(obj, "PreRecord", mPreRecord);
            addParamToJsonObj(obj, "SaveAudio", mSaveAudio);
            addParamToJsonArray(arr, i, obj);
        }

        return arr.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
