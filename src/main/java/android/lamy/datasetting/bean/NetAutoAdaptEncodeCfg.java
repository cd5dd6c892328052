package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON form is an array of three entries, each holding its values in the first element of
 * "ExtraFormat".
 */
public class NetAutoAdaptEncodeCfg extends BaseCfg {

    /**
     * Slot index is the stream channel, 0 to 2; a null slot means no values for that channel.
     */
    private EncodeFormatCfg[] mEncodeFormatCfg = new EncodeFormatCfg[3];

    /**
     * Generate the NetAutoAdaptEncodeCfg class from jsonStr
     *
     * @param jsonStr jsonStr from jni return
     * @return the NetAutoAdaptEncodeCfg object
     */
    public static NetAutoAdaptEncodeCfg genNetAutoAdaptEncodeCfg(String jsonStr) {
        // Unlike the other parsers, null or empty input gives an empty config rather than null.
        NetAutoAdaptEncodeCfg cfg = new NetAutoAdaptEncodeCfg();
        if (TextUtils.isEmpty(jsonStr)) {
            return cfg;
        }

        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() > 0) {
                // Entries past the third are ignored.
                for (int i = 0; i < array.length() && i < 3; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Every parsed position gets a slot even when the entry is not an object or
                    // lacks ExtraFormat, so those read as 0.
                    EncodeFormatCfg codecFormatCfg = new EncodeFormatCfg();
                    if (obj != null) {
                        JSONArray extraFormatArray = obj.optJSONArray("ExtraFormat");
                        if (extraFormatArray != null && extraFormatArray.length() > 0) {
                            // Only the first element of ExtraFormat is read.
                            JSONObject extraFormatObj = extraFormatArray.optJSONObject(0);
                            if (extraFormatObj != null) {
                                codecFormatCfg.mAdaptEnable = extraFormatObj.optInt("AdaptEnable");
                                codecFormatCfg.mIPSmooth = extraFormatObj.optInt("IPSmooth");
                            }
                        }
                    }
                    cfg.mEncodeFormatCfg[i] = codecFormatCfg;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cfg;
    }

    /**
     * Gets the network auto-adaptation switch value
     *
     * @param channel The channel / network code stream number, Its value belongs to [0, 2],
     *                0: the main stream, 1: network code stream; 2: the third code stream (primary video code)
     *
     * @return the network auto-adaptation switch value
     */
    public int getNetAutoAdaptEnable(int channel) {
        // Out-of-range channels and unset slots both give 0, so they cannot be told apart from a
        // stored 0.
        if (channel <= 2 && channel >= 0 && mEncodeFormatCfg[channel] != null) {
            return mEncodeFormatCfg[channel].mAdaptEnable;
        }
        return 0;
    }

    /**
     * Gets the IP smooth value
     *
     * @param channel The channel / network code stream number, Its value belongs to [0, 2],
     *                0: the main stream, 1: network code stream; 2: the third code stream (primary video code)
     *
     * @return the IP smooth value
     */
    public int getNetAutoIPSmooth(int channel) {
        if (channel <= 2 && channel >= 0 && mEncodeFormatCfg[channel] != null) {
            return mEncodeFormatCfg[channel].mIPSmooth;
        }
        return 0;
    }

    /**
     * Sets the network auto-adaptation switch value
     *
     * @param channel The channel / network code stream number, Its value belongs to [0, 2],
     *                0: the main stream, 1: network code stream; 2: the third code stream (primary video code)
     * @param value Values of auto adapt encode.0:stop,1:enable.
     * 
     * @return true:success;false:failed.
     */
    public boolean setNetAutoAdaptEnable(int channel, int value) {
        // The value is stored without a range check.
        if (channel <= 2 && channel >= 0) {
            if (mEncodeFormatCfg[channel] == null) {
                mEncodeFormatCfg[channel] = new EncodeFormatCfg();
            }
            mEncodeFormatCfg[channel].mAdaptEnable = value;
            return true;
        }
        return false;
    }

    /**
     * Sets the IP smooth value
     *
     * @param channel The channel / network code stream number, Its value belongs to [0, 2],
     *                0: the main stream, 1: network code stream; 2: the third code stream (primary video code)
     * @param value 0:not smooth, 1~100
     *
     * @return true:success,false:failed
     */
    public boolean setNetAutoIPSmooth(int channel, int value) {
        // The value is stored without checking it against 0 to 100.
        if (channel <= 2 && channel >= 0) {
            if (mEncodeFormatCfg[channel] == null) {
                mEncodeFormatCfg[channel] = new EncodeFormatCfg();
            }
            mEncodeFormatCfg[channel].mIPSmooth = value;
            return true;
        }
        return false;
    }

    @Override
    public String toJsonString() {
        JSONArray arr = new JSONArray();

        // Always three entries; an unset slot is written as {"ExtraFormat":[]}, a set one e.g.
        // {"ExtraFormat":[{"AdaptEnable":1,"IPSmooth":50}]}.
        for (int i = 0; i < 3; i++) {
            JSONObject mainobj = new JSONObject();
            JSONArray subarr = new JSONArray();
            if (mEncodeFormatCfg[i] != null) {
                addParamToJsonArray(subarr, 0, mEncodeFormatCfg[i].genJsonObj());
            }
            addParamToJsonObj(mainobj, "ExtraFormat", subarr);
            addParamToJsonArray(arr, i, mainobj);
        }
        return arr.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

    /**
     * Values for one channel; both default to 0.
     */
    private static class EncodeFormatCfg extends BaseCfg {
        /**
         * Network self-adapting encoding switch, 0: stop, 1: enable
         */
        public int mAdaptEnable;

        /**
         * Smooth mode IP smoothness, range: 0~100.
         */
        public int mIPSmooth;

        /**
         * Generate JSONObject according to the EncodeFormatCfg
         *
         * @return JSONObject object
         */
        public JSONObject genJsonObj() {
            JSONObject obj = new JSONObject();

            addParamToJsonObj(obj, "AdaptEnable", mAdaptEnable);
            addParamToJsonObj(obj, "IPSmooth", mIPSmooth);

            return obj;
        }

        @Override
        public String toJsonString() {
            JSONObject obj = genJsonObj();
            return obj.toString();
        }

        @Override
        public boolean isParamsLegal() {
            return true;
        }
    }
}
