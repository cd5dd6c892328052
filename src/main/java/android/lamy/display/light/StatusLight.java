/*
 * Sets one status light by sending a "setStatusLight" request through BaseService's display
 * channel, built from the light's id and the settings as StatusLightSettings exports them. A JSON
 * or device failure is logged with the id and reported as false.
 */
package android.lamy.display.light;

import android.lamy.baseservice.BaseService;
import android.lamy.baseservice.exception.LamyException;
import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One status light of the device, set through the display channel's "setStatusLight" request.
 */
public class StatusLight {
    private static final String TAG = "LamyStatusLight";
    private final int mId;

    private StatusLight(int id) {
        mId = id;
    }

    /**
     * Returns a new object on every call; it holds only the id, so two objects with the same id
     * set the same light.
     */
    public static StatusLight getLight(int id) {
        return new StatusLight(id);
    }

    public boolean setLightSettings(StatusLightSettings settings) {
        try {
            JSONObject args = new JSONObject();
            args.put("id", mId);
            // A null settings exports as null, and put() with a null value leaves "conf" out of
            // the request.
            args.put("conf", StatusLightSettings.exportToJson(settings));
            // The reply is not read; any request that does not throw counts as success.
            BaseService.getService().display_request("setStatusLight", args);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (LamyException e) {
            e.printStackTrace();
        }
        LamyLog.e(TAG, "set status light " + mId + " failed");
        return false;
    }
}
