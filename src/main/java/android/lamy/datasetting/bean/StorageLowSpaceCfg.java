/*
 * Holds a low-space check with an enable flag and a lower limit, and converts both to and from a
 * flat JSON object. isParamsLegal checks the limit's range before the config is used.
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageLowSpaceCfg extends BaseCfg {
    public boolean mEnable = true;
    public int mLowerLimit = 10;

    public static StorageLowSpaceCfg genStorageLowSpaceCfg(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StorageLowSpaceCfg storageLowSpaceCfg = new StorageLowSpaceCfg();
        try {
            JSONObject obj = new JSONObject(jsonStr);
            storageLowSpaceCfg.mEnable = obj.optBoolean("Enable");
            // A missing or non-numeric LowerLimit yields 0 rather than the field default 10. A
            // missing Enable likewise yields false rather than true.
            storageLowSpaceCfg.mLowerLimit = obj.optInt("LowerLimit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storageLowSpaceCfg;
    }

    @Override
    public String toJsonString() {
        JSONObject params = new JSONObject();
        addParamToJsonObj(params, "Enable", mEnable);
        addParamToJsonObj(params, "LowerLimit", mLowerLimit);
        return params.toString();
    }

    @Override
    public boolean isParamsLegal() {
        // Inclusive range check: 0 and 99 pass, while -1 and 100 fail.
        return mLowerLimit >= 0 && mLowerLimit <= 99;
    }
}
