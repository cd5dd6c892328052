package android.lamy.rpcmanager;

import org.json.JSONObject;

/**
 * Implemented by objects that can render themselves as JSON and carry a file path.
 */
public interface DVRJsonObject {
    /**
     * Get jsonobject
     * */
    public JSONObject getJSONObject();

    /**
     * Get file path
     * */
    public String getFilePath();

    /**
     * Set file path
     * */
    public void setFilePath(String filePath);
}
