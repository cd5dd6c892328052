/*
 * Maps a storage group's name and overwrite flag to and from JSON shaped as an array whose first
 * element holds both keys. The parser and toJsonString use the same one-element array layout, so
 * one side's output feeds the other.
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageGroupCfg extends BaseCfg {
    public String mName ="ReadWrite";
    public boolean mOverWrite = true;
    @Override
    public String toJsonString() {
        JSONArray jsonArray = new JSONArray();
        JSONObject params = new JSONObject();
        addParamToJsonObj(params,"OverWrite",mOverWrite);
        addParamToJsonObj(params, "Name", mName);
        // The object is wrapped in a single-element array at index 0, matching the array[0] read
        // in genStorageGroupCfg.
        addParamToJsonArray(jsonArray, 0, params);
        return jsonArray.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

    public static StorageGroupCfg genStorageGroupCfg(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StorageGroupCfg storageGroupCfg = new StorageGroupCfg();
        try {
            JSONArray array = new JSONArray(jsonStr);
            // optJSONObject returns null for an empty array or a non-object first element; the
            // defaults "ReadWrite" and true are then kept.
            JSONObject obj = array.optJSONObject(0);
            if (obj != null) {
                storageGroupCfg.mOverWrite = obj.optBoolean("OverWrite");
                // Once the object exists, missing keys still replace the defaults: optString gives
                // "" and optBoolean gives false.
                storageGroupCfg.mName = obj.optString("Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storageGroupCfg;
    }

}
