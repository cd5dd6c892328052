/*
 * Holds a version string and a URL read from a JSON object's "Version" and "URL" keys. optString
 * gives an empty string for a missing key, while malformed text makes the constructor throw
 * JSONException.
 */
package android.lamy.platform;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    private String Version;
    private String URL;

    public VersionInfo() {

    }

    public VersionInfo(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        setVersion(jsonObject.optString("Version"));
        setURL(jsonObject.optString("URL"));
    }

    public String  getVersion() {
        return Version;
    }

    public void setVersion(String  version) {
        Version = version;
    }

    public String  getURL() {
        return URL;
    }

    public void setURL(String  url) {
        URL = url;
    }
}
