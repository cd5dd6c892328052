package android.lamy.datasetting.bean;

import android.content.ContentResolver;
import android.lamy.datasetting.LamyDataSettings;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera resolution
 */
public class CameraPictureCfg extends BaseCfg {

    /**
     * Static, so every instance uses the resolver from the latest genCameraPictureCfg call,
     * including for validation.
     */
    private static ContentResolver mContentResolver;

    // 0 channel camera resolution.  1 channel Extra Vehicle camera  resolution. 2 channel defense camera resolution
    private PictureCfg[] mResolutions = new PictureCfg[3];

    /**
     * Generate CameraPictureCfg object based on json string
     *
     * @param jsonStr jsonStr from jni return
     * @return CameraPictureCfg object
     */
    public static CameraPictureCfg genCameraPictureCfg(ContentResolver contentResolver,
                                                       String jsonStr) {
        // Null or empty input gives null; malformed JSON gives an object with all three slots
        // null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        mContentResolver = contentResolver;
        CameraPictureCfg cfg = new CameraPictureCfg();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            int i = 0;
            // Entries past the third are ignored; a non-object entry leaves its slot null.
            for (; i < 3 && i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                if (obj != null) {
                    PictureCfg pictureCfg = new PictureCfg();
                    // Camera id is the array position, and selects the supported-resolution list
                    // used by setResolution.
                    pictureCfg.cameraId = i;
                    pictureCfg.mResolution = obj.optString("Resolution");
                    cfg.mResolutions[i] = pictureCfg;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cfg;
    }

    /**
     * Obtain the camera resolution according to the specified cameraId
     *
     * @param cameraId The specified camera id value
     * @return the specified camera resolution value
     */
    public String getCameraPictureResolution(int cameraId) {
        if (cameraId <= 2 && cameraId >= 0 && mResolutions[cameraId] != null) {
            return mResolutions[cameraId].mResolution;
        }
        return null;
    }

    /**
     * Sets the camera resolution according to the specified cameraId
     *
     * @param cameraId The specified camera id value
     * @param resolution The camera resolution value you want to set
     * @return true if success, or false
     */
    public boolean setCameraPictureResolution(int cameraId, String resolution) {
        // Only a non-empty resolution that appears in the supported list for that camera is
        // stored.
        if (cameraId <= 2 && cameraId >= 0 && mResolutions[cameraId] != null && !TextUtils.isEmpty(resolution)) {
            return mResolutions[cameraId].setResolution(resolution);
        }
        return false;
    }

    @Override
    public String toJsonString() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < mResolutions.length; i++) {
            // Always writes exactly three entries, one per slot.
            addParamToJsonArray(array, i, mResolutions[i] == null ? null : mResolutions[i].genJsonObj());
        }

        return array.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

    private static class PictureCfg extends BaseCfg {

        private String mResolution;

        private int cameraId = 0;

        /**
         * Set the camera resolution
         *
         * @param resolution The camera resolution value
         * @return true if success, or false
         */
        public boolean setResolution(String resolution) {
            if (isSupportResolution(resolution)) {
                mResolution = resolution;
                return true;
            }
            return false;
        }

        /**
         * Generate JSONObject according to the PictureCfg
         *
         * @return JSONObject
         */
        public JSONObject genJsonObj() {
            JSONObject obj = new JSONObject();
            addParamToJsonObj(obj, "Resolution", mResolution);
            return obj;
        }

        @Override
        public String toJsonString() {
            JSONObject obj = genJsonObj();
            return obj.toString();
        }

        @Override
        public boolean isParamsLegal() {
            return isSupportResolution(mResolution);
        }

        /**
         * Exact string match; a null supported list means nothing is accepted.
         */
        private boolean isSupportResolution(String resolution) {
            String[] supportRes = LamyDataSettings.System.getSupportPictureResolution(
                    mContentResolver, cameraId);
            if (supportRes != null) {
                for (int i = 0; i < supportRes.length; i++) {
                    if (TextUtils.equals(supportRes[i], resolution)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
