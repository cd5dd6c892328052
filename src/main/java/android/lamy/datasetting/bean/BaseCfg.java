package android.lamy.datasetting.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for settings beans that round-trip through JSON strings; serialisation helpers swallow
 * errors.
 */
public abstract class BaseCfg {
    /**
     * Add param to json object
     *
     * @param obj JSONObject object
     * @param name key name
     * @param param value
     */
    public void addParamToJsonObj(JSONObject obj, String name, Object param) {
        // A null target is skipped silently; a JSONException is printed and the value is not
        // added.
        if (obj != null) {
            try {
                obj.put(name, param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Add param to json array
     *
     * @param array JSONArray object
     * @param index array index
     * @param param value
     */
    public void addParamToJsonArray(JSONArray array, int index, Object param) {
        if (array != null) {
            try {
                // Writing past the current end pads the gap with nulls; a negative index throws
                // and is swallowed.
                array.put(index, param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Convert the current class's attributes to a JSON string
     *
     * @return json string
     */
    public abstract String toJsonString();

    /**
     * Whether the attibute of the current class is legal
     *
     * @return true if the parameter is legal, or false
     */
    public abstract boolean isParamsLegal();
}
