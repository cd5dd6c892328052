/*
 * Holds web service connection settings parsed from JSON and compares instances by value through
 * their text form.
 */
package android.lamy.platform;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceInfo {
    private String url;
    private String ip;
    private String namespace;
    private String devId;
    private int port;
    private int platform;

    public WebServiceInfo() {
    }

    /**
     * Throws JSONException when jsonData is not a JSON object. A missing key gives an empty string
     * for text fields and 0 for port and platform.
     */
    public WebServiceInfo(String jsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonData);
        setUrl(jsonObject.optString("url"));
        setIp(jsonObject.optString("ip"));
        setNamespace(jsonObject.optString("namespace"));
        setDevId(jsonObject.optString("devId"));
        setPort(jsonObject.optInt("port"));
        setPlatform(jsonObject.optInt("platform"));
    }

    public String  getUrl() {
        return url;
    }

    public void setUrl(String  url) {
        this.url = url;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Each value follows its label with no separator. For example, a default-constructed
        // instance gives "urlnullipnullnamespacenulldevIdnullport0platform0". equals and hashCode
        // depend on this text, so changing the format changes which instances compare equal.
        return "url" + getUrl() + "ip" + getIp() + "namespace" + getNamespace()
                + "devId" + getDevId() + "port" + getPort() + "platform" + getPlatform();
    }

    /**
     * Two instances are equal when their toString texts match, so every field, including port and
     * platform, takes part. hashCode hashes the same text.
     */
    @Override
    public boolean equals(Object obj) {
        if (null != obj && obj instanceof WebServiceInfo) {
            WebServiceInfo b = (WebServiceInfo) obj;
            if (TextUtils.equals(this.toString(),b.toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal instances have identical text, so their hash codes match as the equals contract
        // requires.
        return toString().hashCode();
    }
}
