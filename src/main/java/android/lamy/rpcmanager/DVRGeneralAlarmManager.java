/*
 * Builds alarm notifications as JSON and sends each one through an RpcManager under the single
 * parameter key "GeneralAlarm", turning the reply into a boolean. Three private builders produce
 * the battery-low, manual call-button and video-blind payloads, while patient detection builds its
 * payload inline. Each public method follows the same path: build the payload, convert it to a
 * string, call sendMessage, parse the reply as a JSON object and read its "RetValue" boolean. The
 * RpcManager is created in the constructor and shared by every method until release() nulls it;
 * after that, every send method logs an error and returns false without sending.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRGeneralAlarmManager {
    private static final String TAG = "DVRGeneralAlarmManager";

    private final boolean DEBUG = true;

    /**
     * Set by the constructor and cleared only by release(). Each send method checks it first, so a
     * null here makes calls return false instead of throwing.
     */
    private RpcManager mRpcManager = null;

    //ParamKey
	private static final String GENERAL_ALARM_KEY = "GeneralAlarm";

    /**
     * Each instance creates its own RpcManager, and release() is the only method here that
     * releases it.
     */
    public DVRGeneralAlarmManager() {
        mRpcManager = new RpcManager();
    }

    /**
     * The null check and reset mean a second call does nothing, and any send made after it returns
     * false.
     */
    public void release() {
        if(mRpcManager != null) {
            mRpcManager.release();
            mRpcManager = null;
        }
    }


    /**
     * Returns {AlarmCode: BatteryLowPower, AlarmAction: Start or Stop, AlarmData: {Percent, UTC}}
     * with UTC as epoch milliseconds, or null if a put throws. Percent is passed through without a
     * range check, so percent 15 becomes "Percent":15.
     */
    private static JSONObject getBatteryLowPowerJsonObj(boolean isAlarmStart, int percent) {
        JSONObject batteryLowPowerJsonObj = new JSONObject();

        try {
            batteryLowPowerJsonObj.put("AlarmCode", "BatteryLowPower");
            if(isAlarmStart) {
                batteryLowPowerJsonObj.put("AlarmAction", "Start");
            } else {
                batteryLowPowerJsonObj.put("AlarmAction", "Stop");
            }

            JSONObject alarmDataJsonObj = new JSONObject();
            alarmDataJsonObj.put("Percent", percent);

            long timeStamp = System.currentTimeMillis(); //获取到毫秒数，精确到13位
            alarmDataJsonObj.put("UTC", timeStamp);
            batteryLowPowerJsonObj.put("AlarmData", alarmDataJsonObj);
        } catch (JSONException e) {
            LamyLog.w(TAG, "getBatteryLowPowerJsonObj()");
            // Returning null lets the caller pass a null parameter rather than a partly built
            // object.
            batteryLowPowerJsonObj = null;
        }

        return batteryLowPowerJsonObj;
    }

    /**
     * Sends a Start battery alarm and returns the reply's RetValue. It returns false when the
     * manager was released, the reply is null, the reply is not a JSON object, or the reply lacks
     * a readable RetValue.
     */
    public boolean startBatteryLowPowerAlarm(int percent) {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject batteryLowpowerJsonObj = getBatteryLowPowerJsonObj(true, percent);
            String paramValue = null;
            if(batteryLowpowerJsonObj != null) {
                paramValue = batteryLowpowerJsonObj.toString();
            }

            // If the builder returned null, paramValue is still null here and sendMessage is
            // called with it.
            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "startBatteryLowPowerAlarm, retString NOT JSONObject object");
                }
                // jsonObj stays null when the reply failed to parse, which skips the RetValue read
                // and leaves ret false.
                if(jsonObj != null) {
                    try {
                        // getBoolean throws when RetValue is missing or can't be read as a
                        // boolean; the catch keeps ret false.
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "startBatteryLowPowerAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "startBatteryLowPowerAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "startBatteryLowPowerAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Performs the same exchange as startBatteryLowPowerAlarm but with AlarmAction Stop. The
     * percent is still sent in AlarmData.
     */
    public boolean stopBatteryLowPowerAlarm(int percent) {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject batteryLowpowerJsonObj = getBatteryLowPowerJsonObj(false, percent);
            String paramValue = null;
            if(batteryLowpowerJsonObj != null) {
                paramValue = batteryLowpowerJsonObj.toString();
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "stopBatteryLowPowerAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "stopBatteryLowPowerAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "stopBatteryLowPowerAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "startBatteryLowPowerAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Sends a one-shot PatientDetection alarm whose AlarmAction is always Pulse, with no
     * Start/Stop pair. Action 1, 2 and 3 map to CrossRegion, LightOff and StopDetection. Any other
     * value, such as 0, sends AlarmData with only UTC and no Action key.
     */
    public boolean patientDetectionAlarm(int action) {
        boolean ret = false;

        if(mRpcManager != null) {
            String paramValue = null;
            JSONObject patientDetectionObj = new JSONObject();
            try {
                patientDetectionObj.put("AlarmCode", "PatientDetection");
                patientDetectionObj.put("AlarmAction", "Pulse");

                JSONObject dataObj = new JSONObject();
                // UTC here is in epoch seconds, unlike the millisecond timestamps in the battery
                // and manual payloads. A 13-digit millisecond value divided by 1000 leaves 10
                // digits.
                long timeStamp = System.currentTimeMillis() / 1000; //秒数
                dataObj.put("UTC", timeStamp);
                if(action == 1) {
                    dataObj.put("Action", "CrossRegion");
                } else if(action == 2) {
                    dataObj.put("Action", "LightOff");
                } else if(action == 3) {
                    dataObj.put("Action", "StopDetection");
                }
                patientDetectionObj.put("AlarmData", dataObj);

                paramValue = patientDetectionObj.toString();
            } catch (JSONException e) {
                LamyLog.w(TAG, "patientDetectionAlarm()");
                // On failure, a null parameter is still passed to sendMessage below.
                paramValue = null;
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "patientDetectionAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "patientDetectionAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "patientDetectionAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "patientDetectionAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Builds the manual alarm payload: AlarmCode AlarmLocal, Start or Stop, an AlarmParam that
     * enables alarm output and recording on channel list [0], and AlarmData with a millisecond
     * UTC, a fixed name and SenseMethod CallButton. Start and stop send identical AlarmParam and
     * AlarmData; only AlarmAction differs. Returns null if a put throws.
     */
    private static JSONObject getManualAlarmJsonObj(boolean isAlarmStart) {
        JSONObject manualAlarmJsonObj = new JSONObject();

        try {
            manualAlarmJsonObj.put("AlarmCode", "AlarmLocal");
            if(isAlarmStart) {
                manualAlarmJsonObj.put("AlarmAction", "Start");
            } else {
                manualAlarmJsonObj.put("AlarmAction", "Stop");
            }

            JSONObject manualParamJsonObj = new JSONObject();
            manualParamJsonObj.put("AlarmOutEnable", true);
            manualParamJsonObj.put("RecordEnable", true);

            JSONArray recordChannelsJsonArray = new JSONArray();
            // The channel list always holds the single channel 0.
            recordChannelsJsonArray.put(0);
            manualParamJsonObj.put("RecordChannels", recordChannelsJsonArray);

            manualAlarmJsonObj.put("AlarmParam", manualParamJsonObj);

            JSONObject manualDataJsonObj = new JSONObject();
            long timeStamp = System.currentTimeMillis(); //获取到毫秒数，精确到13位
            manualDataJsonObj.put("UTC", timeStamp);
            manualDataJsonObj.put("name", "Mpt300 Alarm");
            manualDataJsonObj.put("SenseMethod", "CallButton");
            manualAlarmJsonObj.put("AlarmData", manualDataJsonObj);

        } catch (JSONException e) {
            LamyLog.w(TAG, "getManualAlarmJsonObj()");
            manualAlarmJsonObj = null;
        }

        return manualAlarmJsonObj;
    }

    /**
     * Starts the AlarmLocal alarm and returns the reply's RetValue, or false on any failure along
     * the way.
     */
    public boolean startManualAlarm() {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject manualAlarmJsonObj = getManualAlarmJsonObj(true);
            String paramValue = null;
            if(manualAlarmJsonObj != null) {
                paramValue = manualAlarmJsonObj.toString();
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "startManualAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "startManualAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "startManualAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "startManualAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Stop counterpart of startManualAlarm. A fresh payload with a new timestamp is built for the
     * stop message.
     */
    public boolean stopManualAlarm() {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject manualAlarmJsonObj = getManualAlarmJsonObj(false);
            String paramValue = null;
            if(manualAlarmJsonObj != null) {
                paramValue = manualAlarmJsonObj.toString();
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "stopManualAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "stopManualAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "stopManualAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "stopManualAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Builds the VideoBlind payload. Its AlarmData carries only a formatted StartTime string
     * instead of an epoch UTC like the other alarms. Stop messages also carry StartTime, set to
     * the moment the stop is built. Returns null if a put throws.
     */
    private static JSONObject getVideoBlindJsonObj(boolean isAlarmStart) {
        JSONObject videoBlindJsonObj = new JSONObject();

        try {
            videoBlindJsonObj.put("AlarmCode", "VideoBlind");
            if(isAlarmStart) {
                videoBlindJsonObj.put("AlarmAction", "Start");
            } else {
                videoBlindJsonObj.put("AlarmAction", "Stop");
            }

            JSONObject alarmDataJsonObj = new JSONObject();
            // The formatter uses the default time zone and locale, so this is local wall-clock
            // time; HH is 24-hour, so 3 pm formats as 15. A new formatter per call avoids sharing
            // a SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sd = sdf.format(new Date());
            alarmDataJsonObj.put("StartTime", sd);
            videoBlindJsonObj.put("AlarmData", alarmDataJsonObj);

        } catch (JSONException e) {
            LamyLog.w(TAG, "getManualAlarmJsonObj()");
            videoBlindJsonObj = null;
        }

        return videoBlindJsonObj;
    }

    /**
     * Starts the VideoBlind alarm and returns the reply's RetValue, or false on any failure.
     */
    public boolean startVideoBlindAlarm() {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject videoBlindJsonObj = getVideoBlindJsonObj(true);
            String paramValue = null;
            if(videoBlindJsonObj != null) {
                paramValue = videoBlindJsonObj.toString();
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "startVideoBlindAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "startVideoBlindAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "startVideoBlindAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "stopManualAlarm, mRpcManager is null");
        }

        return ret;
    }

    /**
     * Stop counterpart of startVideoBlindAlarm, with the same reply handling.
     */
    public boolean stopVideoBlindAlarm() {
        boolean ret = false;

        if(mRpcManager != null) {
            JSONObject videoBlindJsonObj = getVideoBlindJsonObj(false);
            String paramValue = null;
            if(videoBlindJsonObj != null) {
                paramValue = videoBlindJsonObj.toString();
            }

            String retString = mRpcManager.sendMessage(GENERAL_ALARM_KEY, paramValue);
            if(retString != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(retString);
                } catch (JSONException e) {
                    LamyLog.w(TAG, "stopVideoBlindAlarm, retString NOT JSONObject object");
                }
                if(jsonObj != null) {
                    try {
                        ret = jsonObj.getBoolean("RetValue");
                    } catch (JSONException e) {
                        LamyLog.e(TAG, "stopVideoBlindAlarm: RetValue is not found!");
                    }
                }
            } else {
                LamyLog.e(TAG, "stopVideoBlindAlarm, sendMessage return null");
            }
        } else {
            LamyLog.e(TAG, "stopVideoBlindAlarm, mRpcManager is null");
        }

        return ret;
    }
}
