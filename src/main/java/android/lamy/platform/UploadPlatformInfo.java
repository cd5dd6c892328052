package android.lamy.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The file server that records are uploaded to, as getFileServer answers it; its fields are the
 * ones getFileRecordContent takes (serverAddress, port, userName, password).
 */
public class UploadPlatformInfo {
    private String hostName;
    private String port;
    private String userName;
    private String passWord;

    /**
     * Missing keys become "", while content that is not valid JSON throws JSONException.
     */
    public UploadPlatformInfo(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        hostName = jsonObject.optString("hostName");
        port = jsonObject.optString("port");
        userName = jsonObject.optString("userName");
        passWord = jsonObject.optString("passWord");
    }

    public String getHostName() {
        return hostName;
    }

    public String getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }
}
