package host;

import android.lamy.platform.ILamyPlatform;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device's platform service "LamyPlatform" (ILamyPlatform) behind
 * LamyPlatormManager: the file server and each product's version are what was set here, and
 * sendRecord keeps each record ({type, data}), answering 0, or -1 for data that is not JSON.
 */
public class PlatformService extends ILamyPlatform.Stub {
    public final JSONObject fileServer = new JSONObject();
    public final Map<String, JSONObject> versions = new HashMap<>();
    public final List<String[]> records = new ArrayList<>();

    @Override
    public String getFileServer() {
        return fileServer.toString();
    }

    @Override
    public String getVersion(String productName) {
        JSONObject version = versions.get(productName);
        return version == null ? "{}" : version.toString();
    }

    @Override
    public int sendRecord(String recordDataType, String recordData) {
        try {
            new JSONObject(recordData);
        } catch (JSONException e) {
            return -1;
        }
        records.add(new String[] {recordDataType, recordData});
        return 0;
    }
}
