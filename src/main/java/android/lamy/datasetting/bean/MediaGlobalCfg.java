/*
 * Holds three integer packet settings that are read from a single JSON object and written back as
 * one object under the same three keys. genMediaGlobalCfg parses the string and toJsonString
 * serializes it. Any key missing from the input stays 0, because optInt returns 0 when the key is
 * absent.
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media Global Setting
 */
public class MediaGlobalCfg extends BaseCfg {

    public int mPacketType;

    public int mPacketLength;

    public int mPacketSize;

    /**
     * Generate the MediaGlobalCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the MediaGlobalCfg object
     */
    public static MediaGlobalCfg genMediaGlobalCfg(String jsonStr) {
        // Null or empty input returns null rather than an object with zeroed fields.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        MediaGlobalCfg cfg = new MediaGlobalCfg();
        try {
            // A malformed string is only printed, so the caller still gets an object with every
            // field at 0.
            JSONObject obj = new JSONObject(jsonStr);
            cfg.mPacketType = obj.optInt("PacketType");
            cfg.mPacketLength = obj.optInt("PacketLength");
            cfg.mPacketSize = obj.optInt("PacketSize");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cfg;
    }

    @Override
    public String toJsonString() {
        JSONObject obj = new JSONObject();
        addParamToJsonObj(obj, "PacketType", mPacketType);
        addParamToJsonObj(obj, "PacketLength", mPacketLength);
        addParamToJsonObj(obj, "PacketSize", mPacketSize);

        return obj.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

}
