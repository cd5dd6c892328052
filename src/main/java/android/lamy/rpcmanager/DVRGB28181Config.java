/*
 * Holds one set of registration and device settings with built-in defaults, and converts it to and
 * from org.json objects. genGB28181Param starts from a fresh default instance and overwrites each
 * field only when its key is present and readable, so partial input still yields a usable object.
 * getJSONObject writes every field back under the same keys, nesting them inside a "table" object.
 * The nested DVRGB28181Info entries are parsed and written the same way, one entry per list.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain mutable holder with no synchronization, so callers sharing an instance across threads
 * must coordinate access themselves.
 */
public class DVRGB28181Config {
    private static final String TAG = "DVRGB28181Config";
    /**
     * Not read anywhere in this class.
     */
    private final boolean DEBUG = true;

    public boolean getEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public String getSipSvrId() {
        return mSipSvrId;
    }

    public void setSipSvrId(String sipSvrId) {
        this.mSipSvrId = sipSvrId;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public String getSipSvrIp() {
        return mSipSvrIp;
    }

    public void setSipSvrIp(String sipSvrIp) {
        this.mSipSvrIp = sipSvrIp;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public int getLocalSipPort() {
        return mLocalSipPort;
    }

    public void setLocalSipPort(int port) {
        this.mLocalSipPort = port;
    }

    public int getSipSvrPort() {
        return mSipSvrPort;
    }

    public void setSipSvrPort(int port) {
        this.mSipSvrPort = port;
    }

    public int getSipRegExpires() {
        return mSipRegExpires;
    }

    public void setSipRegExpires(int second) {
        this.mSipRegExpires = second;
    }

    public int getKeepAliveCircle() {
        return mKeepAliveCircle;
    }

    public void setKeepAliveCircle(int second) {
        this.mKeepAliveCircle = second;
    }

    public int getMaxTimeoutTimes() {
        return mMaxTimeoutTimes;
    }

    public void setMaxTimeoutTimes(int times) {
        this.mMaxTimeoutTimes = times;
    }

    public String getCivilCode() {
        return mCivilCode;
    }

    public void setCivilCode(String civilCode) {
        this.mCivilCode = civilCode;
    }

    public String getIntervideoID() {
        return mIntervideoID;
    }

    public void setIntervideoID(String intervideoID) {
        this.mIntervideoID = intervideoID;
    }

    /**
     * The three counts have no setters, so only genGB28181Param can change them from their default
     * of 1.
     */
    public int getChannelSum() {
        return mChannelSum;
    }

    public int getAlarmInSum() {
        return mAlarmInSum;
    }

    public int getAudioOutSum() {
        return mAudioOutSum;
    }

    public DVRGB28181Info getChannelInfo() {
        return mChannelInfo;
    }

    /**
     * Must not be null, because getJSONObject calls getJSONObject on this field without checking.
     */
    public void setChannelInfo(DVRGB28181Info channelInfo) {
        this.mChannelInfo = channelInfo;
    }

    public DVRGB28181Info getAlarmInfo() {
        return mAlarmInfo;
    }

    /**
     * Must not be null, for the same reason as setChannelInfo.
     */
    public void setAlarmInfo(DVRGB28181Info alarmInfo) {
        this.mAlarmInfo = alarmInfo;
    }

    public DVRGB28181Info getAudioOutPutChnInfo() { return mAudioOutPutChnInfo; }

    /**
     * Must not be null, because getJSONObject dereferences this field when building the audio
     * output list.
     */
    public void setAudioOutPutChnInfo(DVRGB28181Info channelInfo) { this.mAudioOutPutChnInfo = channelInfo; }

    // 默认值
    private boolean mEnable = false;
    private String mSipSvrId = "34020000002000000001";
    private String mDomain = "34020000";
    private String mSipSvrIp = "10.36.24.31";
    private String mDeviceId = "34020000001110000001";
    private String mPassword = "12345678";
    private int mLocalSipPort = 5060;
    private int mSipSvrPort = 5060;
    private int mSipRegExpires = 3600;
    private int mKeepAliveCircle = 60;
    private int mMaxTimeoutTimes = 3;
    private String mCivilCode = "";
    private String mIntervideoID = "";
    private int mChannelSum = 1;
    private int mAlarmInSum = 1;
    private int mAudioOutSum = 1;
    /**
     * Each of the three info fields holds a single entry even when the matching count field is
     * larger.
     */
    private DVRGB28181Info mChannelInfo = new DVRGB28181Info();
    private DVRGB28181Info mAlarmInfo = new DVRGB28181Info();
    private DVRGB28181Info mAudioOutPutChnInfo = new DVRGB28181Info();

    /**
     * Returns null only for a null argument. Text that is not a valid JSON object is caught by the
     * outer handler, so the caller gets an all-default instance rather than null. The caller
     * cannot tell a fully parsed result from a default one except through the logged warnings.
     */
    public static DVRGB28181Config genGB28181Param(String epJson) {
        if (epJson == null) {
            LamyLog.w(TAG, "String json is null, genGB28181Param failed!");
            return null;
        }
        DVRGB28181Config parameter = new DVRGB28181Config();
        try {
            // The whole constructor call sits in the outer try. A parse failure skips every
            // per-key block and jumps to the final return with defaults intact.
            JSONObject jobj = new JSONObject(epJson);
            // Each key gets its own try, so one missing or mistyped key only logs a warning and
            // keeps that field's default, while later keys are still read. For example, input
            // {"sipSvrPort":5070} changes only mSipSvrPort, and every other field keeps its
            // initializer.
            try {
                parameter.mEnable = jobj.getBoolean("Enable");
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) Enable is not found!");
            }
            try {
                parameter.mSipSvrId = jobj.getString("sipSvrId");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) sipSvrId is not found!");
            }
            try {
                parameter.mDomain = jobj.getString("domain");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) domain is not found!");
            }
            try {
                parameter.mSipSvrIp = jobj.getString("sipSvrIp");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) sipSvrIp is not found!");
            }
            try {
                parameter.mDeviceId = jobj.getString("deviceId");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) deviceId is not found!");
            }
            try {
                parameter.mPassword = jobj.getString("password");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) password is not found!");
            }
            // getInt throws when the value is absent or cannot be read as a number. No range check
            // follows, so zero or negative ports are stored as given.
            try {
                parameter.mLocalSipPort = jobj.getInt("localSipPort");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) localSipPort is not found!");
            }
            try {
                parameter.mSipSvrPort = jobj.getInt("sipSvrPort");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) sipSvrPort is not found!");
            }
            try {
                parameter.mSipRegExpires = jobj.getInt("sipRegExpires");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) sipRegExpires is not found!");
            }
            try {
                parameter.mKeepAliveCircle = jobj.getInt("keepAliveCircle");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) keepAliveCircle is not found!");
            }
            try {
                parameter.mMaxTimeoutTimes = jobj.getInt("maxTimeoutTimes");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) maxTimeoutTimes is not found!");
            }
            try {
                parameter.mCivilCode = jobj.getString("civilCode");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) civilCode is not found!");
            }
            try {
                parameter.mIntervideoID = jobj.getString("intervideoID");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) intervideoID is not found!");
            }
            // The counts are stored as given and are not checked against the length of the info
            // arrays parsed below.
            try {
                parameter.mChannelSum = jobj.getInt("channelSum");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) channelSum is not found!");
            }
            try {
                parameter.mAlarmInSum = jobj.getInt("alarmInSum");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) alarmInSum is not found!");
            }
            try {
                parameter.mAudioOutSum = jobj.getInt("audioOutSum");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) audioOutSum is not found!");
            }
            try {
                // getJSONArray throws if the key is missing or not an array, which lands in the
                // catch and keeps the default info.
                JSONArray channelInfos = jobj.getJSONArray("channelInfo");
                if (channelInfos != null) {
                    // Only the first element is used. An empty array runs no iterations and keeps
                    // the default. If the first element is not an object, getJSONObject throws,
                    // the catch ends the loop, and the default is kept even when a later element
                    // is an object.
                    for (int i = 0; i < channelInfos.length(); i++) {
                        JSONObject channelInfo = channelInfos.getJSONObject(i);
                        if (channelInfo != null) {
                            // The element passed in here is not null, so the parsed entry stored
                            // here is not null either.
                            parameter.mChannelInfo = DVRGB28181Info.genDVRGB28181Info(channelInfo);
                            break; // 只取其中一条
                        }
                    }
                }
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) channelInfo is not found!");
            }
            try {
                // Same first-object-only rule as channelInfo: later elements are ignored, and a
                // non-object first element keeps the default.
                JSONArray alarmInfos = jobj.getJSONArray("alarmInfo");
                if (alarmInfos != null) {
                    for (int i = 0; i < alarmInfos.length(); i++) {
                        JSONObject alarmInfo = alarmInfos.getJSONObject(i);
                        if (alarmInfo != null) {
                            parameter.mAlarmInfo = DVRGB28181Info.genDVRGB28181Info(alarmInfo);
                            break; // 只取其中一条
                        }
                    }
                }
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) alarmInfo is not found!");
            }

            try {
                // Same first-object-only rule as the two lists above.
                JSONArray audioOutPutChnInfos = jobj.getJSONArray("audioOutPutChnInfo");
                if (audioOutPutChnInfos != null) {
                    for (int i = 0; i < audioOutPutChnInfos.length(); i++) {
                        JSONObject audioOutPutChnInfo = audioOutPutChnInfos.getJSONObject(i);
                        if (audioOutPutChnInfo != null) {
                            parameter.mAudioOutPutChnInfo = DVRGB28181Info.genDVRGB28181Info(audioOutPutChnInfo);
                            break; // 只取其中一条
                        }
                    }
                }
            } catch (JSONException e) {
                LamyLog.w(TAG, "JSONException:genGB28181Param(String) audioOutPutChnInfo is not found!");
            }

        } catch (JSONException je) {
            LamyLog.w(TAG, "JSONException:genGB28181Param(String) failed!");
        }
        // Reached on every non-null input, whether parsing succeeded fully, partly, or not at all.
        return parameter;
    }

    /**
     * Returns a wrapper {"table": {...}} using the same key names genGB28181Param reads. The
     * parser reads those keys at the top level of its input, so it takes the inner object rather
     * than this wrapper. Returns null only if a put throws JSONException.
     */
    public JSONObject getJSONObject() {
        try {
            JSONObject epSetting = new JSONObject();
            JSONObject json = new JSONObject();

            json.put("Enable", mEnable);
            json.put("sipSvrId", mSipSvrId);
            json.put("domain", mDomain);
            json.put("sipSvrIp", mSipSvrIp);
            json.put("deviceId", mDeviceId);
            json.put("password", mPassword);
            json.put("localSipPort", mLocalSipPort);
            json.put("sipSvrPort", mSipSvrPort);
            json.put("sipRegExpires", mSipRegExpires);

            json.put("keepAliveCircle", mKeepAliveCircle);
            json.put("maxTimeoutTimes", mMaxTimeoutTimes);
            json.put("civilCode", mCivilCode);
            json.put("intervideoID", mIntervideoID);

            json.put("channelSum", mChannelSum);
            json.put("alarmInSum", mAlarmInSum);
            json.put("audioOutSum", mAudioOutSum);

            // Each info list is written as an array so it matches the array shape the parser
            // expects. DVRGB28181Info.getJSONObject returns a new object rather than null, so each
            // array here ends up with exactly one element.
            JSONArray channelInfoList = new JSONArray();
            JSONObject channelInfos = mChannelInfo.getJSONObject();
            if (channelInfos != null) {
                channelInfoList.put(channelInfos);
            }
            json.put("channelInfo", channelInfoList);

            JSONArray alarmInfoList = new JSONArray();
            JSONObject alarmInfos = mAlarmInfo.getJSONObject();
            if (alarmInfos != null) {
                alarmInfoList.put(alarmInfos);
            }
            json.put("alarmInfo", alarmInfoList);

            JSONArray audioOutPutChnInfoList = new JSONArray();
            JSONObject audioOutPutChnInfos = mAudioOutPutChnInfo.getJSONObject();
            if (audioOutPutChnInfos != null) {
                audioOutPutChnInfoList.put(audioOutPutChnInfos);
            }
            json.put("audioOutPutChnInfo", audioOutPutChnInfoList);

            // Everything above is built on json. It is attached to the wrapper only after all puts
            // succeed, so a failure returns null, not a partial wrapper.
            epSetting.put("table", json);
            return epSetting;
        } catch (JSONException je) {
            LamyLog.w(TAG, "JSONException:getJSONObject()");
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns null instead of a string when getJSONObject fails, so callers that concatenate
        // or log the result may see "null".
        JSONObject json = getJSONObject();
        if (json != null) {
            return json.toString();
        }
        return null;
    }

    /**
     * One entry of an info list: an id, an alarm level and a reserved string, each with its own
     * default.
     */
    public static class DVRGB28181Info {
        private static final String TAG = "DVRGB28181Info";
        private String mId = "34020000001310000001";
        private int mAlarmLevel = 1;
        /**
         * Written out by getJSONObject but never read by genDVRGB28181Info, so it stays at its
         * initial empty value after a round trip.
         */
        private String mReserved = "";

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            this.mId = id;
        }

        public int getAlarmLevel() {
            return mAlarmLevel;
        }

        public void setAlarmLevel(int alarmLevel) {
            this.mAlarmLevel = alarmLevel;
        }

        @Override
        public String toString() {
            // getJSONObject returns a non-null object even when a put fails, so this call does not
            // return null.
            return getJSONObject().toString();
        }

        /**
         * A JSONException from put is printed and swallowed, and the object is returned with
         * whatever keys were added before the failure.
         */
        public JSONObject getJSONObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", mId);
                json.put("alarmLevel", mAlarmLevel);
                json.put("reserved", mReserved);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * Returns null only for a null argument. Otherwise each of the two keys is read
         * independently, and a missing or unreadable key keeps its default and logs a warning. For
         * example, {"alarmLevel":2} yields the default id with level 2.
         */
        public static DVRGB28181Info genDVRGB28181Info(JSONObject jobj) {
            if (jobj == null) {
                return null;
            }
            DVRGB28181Info info = new DVRGB28181Info();
            try {
                info.mId = jobj.getString("id");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genDVRGB28181Info id is not found!");
            }
            try {
                info.mAlarmLevel = jobj.getInt("alarmLevel");
            } catch (JSONException je) {
                LamyLog.w(TAG, "JSONException:genDVRGB28181Info alarmLevel is not found!");
            }
            // The returned entry has its reserved field at its initializer, since this method does
            // not read that key.
            return info;
        }
    }
}
