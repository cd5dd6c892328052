/*
 * Holds server settings (ports, connection limit, multicast settings, registration servers, stream
 * rate and policy) and converts them from and to JSON objects. genServerConfig parses a JSON
 * string field by field into a new instance, delegating nested registration entries to
 * RegisterServer.genRegisterServer, which in turn builds ServerInfo address and port pairs.
 * getJSONObject walks the same structure in reverse, nesting RegisterServer and ServerInfo
 * objects, and toString returns that JSON text. Parsing tolerates missing keys by keeping
 * defaults, while serialization leaves out values it treats as unset.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *  Server configuration parameters, convertible from and to JSON
 */
public class DVRServerConfig {
    private static final String TAG = "DVRServerConfig";
    private final boolean DEBUG = true;

    /**
     * Integer fields stay 0 when absent from parsed JSON, and getJSONObject treats any value not
     * above 0 as unset.
     */
    private int mTCPPort = 0;
    private int mSSLPort = 0;
    private int mMaxConnections = 0;
    private int mUDPPort = 0;
    private boolean mMCASTEnable;
    private String mMCASTAddress;
    private int mMCASTPort = 0;
    private RegisterServer mRegisterServer;
    private List<RegisterServer> mRegisterServerEx;
    private int mStreamRate = 0;
    private String mStreamPolicy;

    /**
     * Returns null only when the whole string is not a JSON object; each key is read in its own
     * try, so a missing or wrongly typed key only logs and keeps the default. For {"TCPPort":8000}
     * the result has TCPPort 8000, every other port 0, MCASTEnable false and all strings and lists
     * null.
     */
    public static DVRServerConfig genServerConfig(String server) {
        JSONObject jsonServer = null;
        try {
            jsonServer = new JSONObject(server);
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) table is not found!");
            return null;
        }
        DVRServerConfig serverInfo = new DVRServerConfig();

        //parse TCPPort
        try {
            serverInfo.setTCPPort(jsonServer.getInt("TCPPort"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) TCPPort is not found!");
        }

        //parse SSLPort
        try {
            serverInfo.setSSLPort(jsonServer.getInt("SSLPort"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) SSLPort is not found!");
        }

        //parse MaxConnections
        try {
            serverInfo.setMaxConnections(jsonServer.getInt("MaxConnections"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) MaxConnections is not found!");
        }

        //parse UDPPort
        try {
            serverInfo.setUDPPort(jsonServer.getInt("UDPPort"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) UDPPort is not found!");
        }

        //parse MCASTEnable
        try {
            serverInfo.setMCASTEnable(jsonServer.getBoolean("MCASTEnable"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) MCASTEnable is not found!");
        }

        //parse MCASTAddress
        try {
            serverInfo.setMCASTAddress(jsonServer.getString("MCASTAddress"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) MCASTAddress is not found!");
        }

        //parse MCASTPort
        try {
            serverInfo.setMCASTPort(jsonServer.getInt("MCASTPort"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) MCASTPort is not found!");
        }

        //parse RegisterServer
        try {
            JSONObject jTemp = jsonServer.getJSONObject("RegisterServer");
            // genRegisterServer can return null, for instance when the nested object has no
            // Servers, and that null is stored as is.
            RegisterServer registerServer = RegisterServer.genRegisterServer(jTemp.toString());
            serverInfo.setRegisterServer(registerServer);
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) RegisterServer is not found!");
        }

        //parse RegisterServerEx
        try {
            JSONArray jTemp = jsonServer.getJSONArray("RegisterServerEx");
            List<RegisterServer> listRegisterServer = new ArrayList<>();
            // The list is attached before the loop, so if element i is not a JSON object the
            // exception stops the loop and the entries parsed so far stay in the config; for three
            // elements with the second not an object, only the first is kept. Elements rejected by
            // genRegisterServer are added as null entries.
            serverInfo.setRegisterServerEx(listRegisterServer);
            for (int i = 0; i < jTemp.length(); i++) {
                RegisterServer registerServer = RegisterServer.genRegisterServer(jTemp.getJSONObject(i).toString());
                listRegisterServer.add(registerServer);
            }
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) RegisterServerEx is not found!");
        }

        //parse StreamRate
        try {
            serverInfo.setStreamRate(jsonServer.getInt("StreamRate"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) StreamRate is not found!");
        }
        //parse StreamPolicy
        try {
            serverInfo.setStreamPolicy(jsonServer.getString("StreamPolicy"));
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:genServerConfig(String) StreamPolicy is not found!");
        }
        return serverInfo;
    }

    /**
     * Ints are written only when above 0, strings and nested objects only when non-null, so
     * parsing then serializing drops zero ports. RegisterServerEx is written as an array, possibly
     * empty, whenever the list exists, skipping null entries. Returns null if any put throws,
     * which makes toString return null too.
     */
    public JSONObject getJSONObject() {
        try {
            JSONObject json = new JSONObject();
            if (mTCPPort > 0) {
                json.put("TCPPort", mTCPPort);
            }
            if (mSSLPort > 0) {
                json.put("SSLPort", mSSLPort);
            }
            if (mMaxConnections > 0) {
                json.put("MaxConnections", mMaxConnections);
            }
            if (mUDPPort > 0) {
                json.put("UDPPort", mUDPPort);
            }
            // Written unconditionally, so false appears in the output even when it was never set.
            json.put("MCASTEnable", mMCASTEnable);
            if (mMCASTAddress != null) {
                json.put("MCASTAddress", mMCASTAddress);
            }
            if (mMCASTPort > 0) {
                json.put("MCASTPort", mMCASTPort);
            }
            if (mRegisterServer != null) {
                json.put("RegisterServer", mRegisterServer.getJSONObject());
            }
            // A list made only of null entries still produces an empty RegisterServerEx array
            // rather than omitting the key.
            if (mRegisterServerEx != null) {
                JSONArray array = new JSONArray();
                for (RegisterServer server : mRegisterServerEx) {
                    if (server != null) {
                        array.put(server.getJSONObject());
                    }
                }
                json.put("RegisterServerEx", array);
            }
            if (mStreamRate > 0) {
                json.put("StreamRate", mStreamRate);
            }
            if (mStreamPolicy != null) {
                json.put("StreamPolicy", mStreamPolicy);
            }

            return json;
        } catch (JSONException e) {
            LamyLog.w(TAG, "JSONException:getJSONObject()");
        }

        return null;
    }

    public int getTCPPort() {
        return mTCPPort;
    }

    public void setTCPPort(int mTCPPort) {
        this.mTCPPort = mTCPPort;
    }

    public int getSSLPort() {
        return mSSLPort;
    }

    public void setSSLPort(int mSSLPort) {
        this.mSSLPort = mSSLPort;
    }

    public int getMaxConnections() {
        return mMaxConnections;
    }

    public void setMaxConnections(int mMaxConnections) {
        this.mMaxConnections = mMaxConnections;
    }

    public int getUDPPort() {
        return mUDPPort;
    }

    public void setUDPPort(int mUDPPort) {
        this.mUDPPort = mUDPPort;
    }

    public boolean isMCASTEnable() {
        return mMCASTEnable;
    }

    public void setMCASTEnable(boolean mMCASTEnable) {
        this.mMCASTEnable = mMCASTEnable;
    }

    public String getMCASTAddress() {
        return mMCASTAddress;
    }

    public void setMCASTAddress(String mMCASTAddress) {
        this.mMCASTAddress = mMCASTAddress;
    }

    public int getMCASTPort() {
        return mMCASTPort;
    }

    public void setMCASTPort(int mMCASTPort) {
        this.mMCASTPort = mMCASTPort;
    }

    public RegisterServer getRegisterServer() {
        return mRegisterServer;
    }

    public void setRegisterServer(RegisterServer mRegisterServer) {
        this.mRegisterServer = mRegisterServer;
    }

    public List<RegisterServer> getRegisterServerEx() {
        return mRegisterServerEx;
    }

    public void setRegisterServerEx(List<RegisterServer> mRegisterServerEx) {
        this.mRegisterServerEx = mRegisterServerEx;
    }

    public int getStreamRate() {
        return mStreamRate;
    }

    public void setStreamRate(int streamRate) {
        mStreamRate = streamRate;
    }

    public String getStreamPolicy() {
        return mStreamPolicy;
    }

    public void setStreamPolicy(String streamPolicy) {
        mStreamPolicy = streamPolicy;
    }

    @Override
    public String toString() {
        JSONObject json = getJSONObject();
        if (json != null)
            return json.toString();
        else
            return null;
    }

    /**
     * One registration entry: an enable flag, a device id and a list of ServerInfo targets that
     * addServer keeps free of equal duplicates.
     */
    public static class RegisterServer {
        private boolean mEnable;
        private String mDeviceID;
        private List<ServerInfo> mServers;

        public RegisterServer(boolean mEnable, String deviceID, List<ServerInfo> servers) {
            this.mEnable = mEnable;
            this.mDeviceID = deviceID;
            this.mServers = servers;
        }

        /**
         * Enable defaults to false and DeviceID to null when missing, but the Servers array
         * decides whether any object is returned at all. Invalid JSON text yields null.
         */
        public static RegisterServer genRegisterServer(String server) {
            JSONObject jsonRServer = null;
            try {
                jsonRServer = new JSONObject(server);
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException: genRegisterServer(String)");
            }

            if (jsonRServer != null) {
                boolean enable = false;
                try {
                    enable = jsonRServer.getBoolean("Enable");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: genRegisterServer(String) Enable is not found!");
                }
                String deviceId = null;
                try {
                    deviceId = jsonRServer.getString("DeviceID");
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: genRegisterServer(String) DeviceID is not found!");
                }

                List<ServerInfo> serverInfos = null;
                // Entries that genServerInfo rejects are skipped. If an element is not a JSON
                // object, the exception ends the loop but serverInfos is already non-null, so a
                // RegisterServer is still built from the entries parsed before it. For
                // [{"Address":"x","Port":1},{"Port":2}] one server is kept, because the second
                // lacks Address.
                try {
			JSONArray jServer = jsonRServer.getJSONArray("Servers");
			if(jServer != null && jServer.length() > 0){
				serverInfos = new ArrayList<>();
				for(int i =0; i < jServer.length(); i ++){
					ServerInfo serverInfo = ServerInfo.genServerInfo(jServer.getJSONObject(i));
					if(serverInfo != null){
						serverInfos.add(serverInfo);
					}
				}
			}
                } catch (JSONException e) {
                    LamyLog.w(TAG, "JSONException: genRegisterServer(String) Servers is not found!");
                }

                // A missing or empty Servers array leaves serverInfos null, so parsing never
                // yields a RegisterServer without a servers list.
                if (serverInfos != null) {
                    return new RegisterServer(enable, deviceId, serverInfos);
                }
            }

            return null;
        }

        /**
         * Enable and DeviceID are always put; Servers is written only when the list exists,
         * skipping entries whose own serialization returned null.
         */
        public JSONObject getJSONObject() {
            try {
                JSONObject json = new JSONObject();
                json.put("Enable", mEnable);
                json.put("DeviceID", mDeviceID);
                if(mServers != null){
                    JSONArray jaServer = new JSONArray();
                    for (ServerInfo info : mServers) {
                        JSONObject serverinfo = info.getJSONObject();
                        if (serverinfo != null) {
                            jaServer.put(serverinfo);
                        }
                    }
                    json.put("Servers", jaServer);
                }

                return json;
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException: getJSONObject()");
            }

            return null;
        }

        public boolean isEnable() {
            return mEnable;
        }

        public void setEnable(boolean mEnable) {
            this.mEnable = mEnable;
        }

        public String getDeviceID() {
            return mDeviceID;
        }

        public void setDeviceID(String mDeviceID) {
            this.mDeviceID = mDeviceID;
        }

        public List<ServerInfo> getServers() {
            return mServers;
        }

        public void setServers(List<ServerInfo> servers) {
            this.mServers = servers;
        }

        /**
         * Duplicates are judged by ServerInfo.equals, meaning the same address string and port; a
         * null list is created on the first add.
         */
        public void addServer(ServerInfo server) {
            if (mServers != null) {
                //avoid add the same server
                for (ServerInfo info : mServers) {
                    if (info.equals(server)) {
                        return;
                    }
                }
            } else {
                mServers = new ArrayList<>();
            }

            mServers.add(server);
        }

        /**
         * Removes only the first equal entry and returns right after the removal, so the iterator
         * is not advanced again; nothing happens when the list is null or holds no match.
         */
        public void delServer(ServerInfo server) {
            if (mServers != null) {
                Iterator<ServerInfo> iterator = mServers.iterator();
                while (iterator.hasNext()) {
                    ServerInfo info = iterator.next();
                    if (info.equals(server)) {
                        mServers.remove(info);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Address and port pair used as a registration target; equality is by both values.
     */
    public static class ServerInfo {
        private String mAddress;
        private int mPort;

        public ServerInfo(String address, int port) {
            this.mAddress = address;
            this.mPort = port;
        }

        /**
         * Unparsable text leaves jsonServer null, which the JSONObject overload turns into a null
         * result.
         */
        public static ServerInfo genServerInfo(String server) {
            JSONObject jsonServer = null;
            try {
                jsonServer = new JSONObject(server);
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException: genServerInfo(String)");
            }

            return genServerInfo(jsonServer);
        }

        public static ServerInfo genServerInfo(JSONObject jobject) {
            if (jobject == null) {
                return null;
            }

            try {
                // Both Address and Port are required; if either is missing or wrongly typed the
                // whole entry is rejected with null.
                return new ServerInfo(jobject.getString("Address"), jobject.getInt("Port"));
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException: genServerInfo(JSONObject)");
            }

            return null;
        }

        public JSONObject getJSONObject() {
            JSONObject json;
            try {
                json = new JSONObject();
                json.put("Address", mAddress);
                json.put("Port", mPort);
                return json;
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException: getJSONObject(JSONObject)");
            }

            return null;
        }

        public String getAddress() {
            return mAddress;
        }

        public void setAddress(String mAddress) {
            this.mAddress = mAddress;
        }

        public int getPort() {
            return mPort;
        }

        public void setPort(int mPort) {
            this.mPort = mPort;
        }

        /**
         * Two entries match when their address strings are equal and their ports are equal; any
         * other type is never equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ServerInfo) {
                ServerInfo info = (ServerInfo) obj;
                if (info.getAddress().equals(mAddress) && info.getPort() == mPort) {
                    return true;
                }
            }
            return false;
        }

    }

}
