package host;

import android.lamy.rpcmanager.DVRFileSearchCondition;
import android.lamy.rpcmanager.DVRLogAppend;
import android.lamy.rpcmanager.DVRLogFindCondition;
import android.lamy.rpcmanager.DVRLogItem;
import android.lamy.rpcmanager.DVRLogSummary;
import android.lamy.rpcmanager.DVRMediaFileInfo;
import android.lamy.rpcmanager.IBlueToothStateListener;
import android.lamy.rpcmanager.ICameraStateListener;
import android.lamy.rpcmanager.ICarCommunicationManager;
import android.lamy.rpcmanager.IConfigListener;
import android.lamy.rpcmanager.IDeviceDiscoveryListener;
import android.lamy.rpcmanager.IOnvifUserManager;
import android.lamy.rpcmanager.IRepeaterStateInfoListener;
import android.lamy.rpcmanager.IRpcCloudUpgrader;
import android.lamy.rpcmanager.IRpcFileManager;
import android.lamy.rpcmanager.IRpcLogManager;
import android.lamy.rpcmanager.IRpcManager;
import android.lamy.rpcmanager.IRpcRemoteCloudUpgrader;
import android.lamy.rpcmanager.IRpcRepeaterManager;
import android.lamy.rpcmanager.IRpcUserManager;
import android.lamy.rpcmanager.RpcManager;
import android.lamy.rpcmanager.SetVirtualDisksInfo;
import android.lamy.rpcmanager.SetVirtualDisksResponse;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Stands in for the device's DVR server "rpcserver" (IRpcManager) behind RpcManager and the DVR*
 * managers. Plain state: the work dirs it was given (storage figures from their file system; a
 * snap, or a record when it stops, writes its file into the first one, and file searches list the
 * files found in them), record/audio/pre-record/net-record state by channel, configs, file memos
 * and numbers and summaries stored by name, camera, Bluetooth and remote-device tables, listeners
 * called back on changes, messages kept in `sent`. Its sub-services (log store, file search,
 * upgraders, repeaters) work over the same state; log entries carry the checked-in user.
 */
public class RpcServer extends IRpcManager.Stub {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public final List<String> workDirs = new ArrayList<>();
    public final Map<String, String> groups = new HashMap<>();
    public long reserve; // the storage counts as full below this many free bytes
    public final Set<Integer> recording = new TreeSet<>(), audio = new TreeSet<>(), netRecording = new TreeSet<>();
    public final Set<Integer> alarms = new TreeSet<>(), platforms = new TreeSet<>();
    public boolean preRecording;
    public String checkedIn, talk, licenseNO, machineName, agentPassword;
    public int freeSets;
    public final List<String> sent = new ArrayList<>();
    public final JSONObject configs = new JSONObject();
    public final Map<String, Map<String, String>> files = new HashMap<>();
    public final Map<Integer, String> encode = new HashMap<>(), speakers = new HashMap<>(), whiteLights = new HashMap<>();
    public final Map<Integer, String> ivsCaps = new HashMap<>(), ivsParams = new HashMap<>();
    public final Map<String, String> bootParameters = new HashMap<>(), ios = new HashMap<>(), lights = new HashMap<>();
    public final Map<Integer, JSONObject> cameras = new TreeMap<>();
    public final Map<String, JSONObject> remoteDevices = new LinkedHashMap<>(), btDevices = new LinkedHashMap<>();
    public final List<JSONObject> btNearby = new ArrayList<>();
    public final Set<String> pairing = new TreeSet<>();
    private final List<JSONObject> btScanned = new ArrayList<>();
    private final Map<String, List<IConfigListener>> configListeners = new HashMap<>();
    private final Map<ICameraStateListener, int[]> cameraListeners = new LinkedHashMap<>();
    private final List<IDeviceDiscoveryListener> discoveryListeners = new ArrayList<>();
    private final List<IBlueToothStateListener> btListeners = new ArrayList<>();
    private int shots;

    public final LogStore logs = new LogStore();
    public final FileSearch fileSearch = new FileSearch();
    public final CloudUpgrader cloudUpgrader = new CloudUpgrader();
    public final RemoteCloudUpgrader remoteCloudUpgrader = new RemoteCloudUpgrader();
    public final Repeaters repeaters = new Repeaters();
    private final ICarCommunicationManager carCommunication = new ICarCommunicationManager.Stub() { };
    private final IRpcUserManager userManager = new IRpcUserManager.Stub() { };
    private final IOnvifUserManager onvifUserManager = new IOnvifUserManager.Stub() { };

    /** Writes an empty file named after the channel, time and a count into the first work dir. */
    private boolean write(int channel, String ext) {
        if (workDirs.isEmpty() || isStorageFull()) {
            return false;
        }
        String name = channel + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + ++shots + "." + ext;
        try {
            return new File(workDirs.get(0), name).createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    private boolean set(String file, String key, String value) {
        if (file == null) {
            return false;
        }
        files.computeIfAbsent(file, f -> new HashMap<>()).put(key, value);
        return true;
    }

    private String get(String file, String key) {
        Map<String, String> values = files.get(file);
        return values == null ? null : values.get(key);
    }

    private static JSONObject object(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        return file.delete();
    }

    @Override
    public ICarCommunicationManager getCarCommunicationManager() {
        return carCommunication;
    }

    @Override
    public boolean setupWorkDirs(List<String> dirs) {
        for (String dir : dirs) {
            if (!new File(dir).isDirectory()) {
                return false;
            }
        }
        workDirs.clear();
        workDirs.addAll(dirs);
        return true;
    }

    @Override
    public boolean setWorkDirGroup(String dir, String group) {
        if (!workDirs.contains(dir)) {
            return false;
        }
        groups.put(dir, group);
        return true;
    }

    @Override
    public boolean formatWorkDir(String dir) {
        if (!workDirs.contains(dir)) {
            return false;
        }
        File[] children = new File(dir).listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        return true;
    }

    @Override
    public long getStorageTotalSpace() {
        long total = 0;
        for (String dir : workDirs) {
            total += new File(dir).getTotalSpace();
        }
        return total;
    }

    @Override
    public long getStorageFreeSpace() {
        long free = 0;
        for (String dir : workDirs) {
            free += new File(dir).getUsableSpace();
        }
        return free;
    }

    @Override
    public String getVideoEncodeParam(int channel) {
        return encode.get(channel);
    }

    @Override
    public boolean setVideoEncodeParam(int channel, String json) {
        if (json == null) {
            return false;
        }
        encode.put(channel, json);
        return true;
    }

    @Override
    public boolean isPlatformConnected(int platform) {
        return platforms.contains(platform);
    }

    @Override
    public boolean isStorageFull() {
        return !workDirs.isEmpty() && getStorageFreeSpace() < reserve;
    }

    @Override
    public boolean startRecord() {
        return startRecordEx(0);
    }

    @Override
    public boolean startRecordEx(int channel) {
        return !workDirs.isEmpty() && !isStorageFull() && recording.add(channel);
    }

    @Override
    public boolean stopRecord() {
        return stopRecordEx(0);
    }

    @Override
    public boolean stopRecordEx(int channel) {
        return recording.remove(channel) && write(channel, "mp4");
    }

    @Override
    public boolean userCheckIn(String username) {
        if (username == null || username.isEmpty()) {
            return false;
        }
        checkedIn = username;
        return true;
    }

    @Override
    public boolean userCheckOut(String username) {
        if (username == null || !username.equals(checkedIn)) {
            return false;
        }
        checkedIn = null;
        return true;
    }

    @Override
    public boolean inviteTalk(String phone) {
        if (talk != null || phone == null || phone.isEmpty()) {
            return false;
        }
        talk = phone;
        return true;
    }

    @Override
    public boolean hangupTalk() {
        boolean talking = talk != null;
        talk = null;
        return talking;
    }

    @Override
    public int getFreeSetNum() {
        return freeSets;
    }

    @Override
    public boolean startAudio() {
        return startAudioEx(0);
    }

    @Override
    public boolean startAudioEx(int channel) {
        return audio.add(channel);
    }

    @Override
    public boolean stopAudio() {
        return stopAudioEx(0);
    }

    @Override
    public boolean stopAudioEx(int channel) {
        return audio.remove(channel);
    }

    @Override
    public boolean snap() {
        return snapEx(0);
    }

    @Override
    public boolean snapEx(int channel) {
        return write(channel, "jpg");
    }

    @Override
    public boolean startAlarm(int type) {
        return alarms.add(type);
    }

    @Override
    public boolean stopAlarm(int type) {
        return alarms.remove(type);
    }

    @Override
    public boolean sendLicenseNO(String licenseNO) {
        this.licenseNO = licenseNO;
        return licenseNO != null;
    }

    @Override
    public boolean sendNotification(String json) {
        return object(json) != null && sent.add(json);
    }

    /** Mixes each named config given into the stored one: the keys it does not give are kept. */
    @Override
    public boolean setConfigs(String json, String user) throws RemoteException {
        JSONObject given = object(json);
        if (given == null) {
            return false;
        }
        for (Iterator<String> names = given.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject table = configs.optJSONObject(name), value = given.optJSONObject(name);
            for (Iterator<String> keys = table == null || value == null ? null : table.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                if (!value.has(key)) {
                    put(value, key, table.opt(key));
                }
            }
        }
        return setConfigsWithoutMix(given.toString(), user);
    }

    /** Replaces each named config given as a whole. */
    @Override
    public boolean setConfigsWithoutMix(String json, String user) throws RemoteException {
        JSONObject given = object(json);
        if (given == null || given.length() == 0) {
            return false;
        }
        for (Iterator<String> names = given.keys(); names.hasNext(); ) {
            String name = names.next();
            put(configs, name, given.opt(name));
            for (IConfigListener listener : configListeners.getOrDefault(name, new ArrayList<>())) {
                listener.onConfigChanged(name, given.opt(name).toString());
            }
        }
        return true;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String getConfigs(String user) {
        return configs.toString();
    }

    @Override
    public boolean removeFiles(List<String> paths) {
        boolean removed = true;
        for (String path : paths) {
            removed &= new File(path).delete();
            files.remove(path);
        }
        return removed;
    }

    @Override
    public IRpcUserManager getUserManager() {
        return userManager;
    }

    @Override
    public IRpcLogManager getLogManager() {
        return logs;
    }

    @Override
    public IRpcFileManager getFileManager() {
        return fileSearch;
    }

    @Override
    public IRpcRemoteCloudUpgrader getRemoteCloudUpgrader() {
        return remoteCloudUpgrader;
    }

    @Override
    public IRpcCloudUpgrader getCloudUpgrader() {
        return cloudUpgrader;
    }

    @Override
    public IOnvifUserManager getOnvifUserManager() {
        return onvifUserManager;
    }

    @Override
    public IRpcRepeaterManager getRemoteRepeaterMgr() {
        return repeaters;
    }

    @Override
    public boolean writeSummary(String filePath, String tableName, String json) {
        return json != null && set(filePath, "summary:" + tableName, json);
    }

    @Override
    public String readSummary(String filePath, String tableName) {
        return get(filePath, "summary:" + tableName);
    }

    /** Keeps the message ("method json") and answers whether its body is a JSON object. */
    @Override
    public String sendMessage(String method, String json) {
        sent.add(method + " " + json);
        return "{\"RetValue\":" + (object(json) != null) + "}";
    }

    @Override
    public boolean continuousShot(int num, int interval) {
        boolean shot = num > 0;
        for (int i = 0; i < num; i++) {
            shot &= snap();
        }
        return shot;
    }

    @Override
    public boolean startPreRecord() {
        boolean changed = !preRecording;
        preRecording = true;
        return changed;
    }

    @Override
    public boolean stopPreRecord() {
        boolean changed = preRecording;
        preRecording = false;
        return changed;
    }

    @Override
    public boolean markFile(String file, boolean isMark) {
        return set(file, "mark", String.valueOf(isMark));
    }

    @Override
    public boolean setBackup(String msg, int flag) {
        return set(msg, "backup", String.valueOf(flag));
    }

    @Override
    public boolean setFileLocation(String path, String church, String plate, String note) {
        return set(path, "church", church) && set(path, "plate", plate) && set(path, "note", note);
    }

    @Override
    public boolean attachConfig(String name, IConfigListener listener) {
        return listener != null && configListeners.computeIfAbsent(name, n -> new ArrayList<>()).add(listener);
    }

    @Override
    public boolean detachConfig(String name, IConfigListener listener) {
        return configListeners.getOrDefault(name, new ArrayList<>()).remove(listener);
    }

    @Override
    public boolean setFileMemo(String file, String memo) {
        return set(file, "memo", memo);
    }

    @Override
    public String getFileMemo(String file) {
        return get(file, "memo");
    }

    @Override
    public boolean setPoliceNumber(String file, String policeid) {
        return set(file, "police", policeid);
    }

    @Override
    public String getPoliceNumber(String file) {
        return get(file, "police");
    }

    @Override
    public boolean setPlateNumber(String file, String plate) {
        return set(file, "plate", plate);
    }

    @Override
    public String getPlateNumber(String file) {
        return get(file, "plate");
    }

    @Override
    public boolean getRecordState() {
        return !recording.isEmpty();
    }

    @Override
    public boolean setTaskId(String file, String taskId) {
        return set(file, "task", taskId);
    }

    @Override
    public boolean setPowerConnection(boolean connect, String channelID, int channel, boolean supportAlarm, float sensitivity) {
        return sent.add("PowerConnection " + connect + " " + channelID + " " + channel + " " + supportAlarm + " " + sensitivity);
    }

    @Override
    public boolean sendEventMessage(String topic, String eventType, int level, String deviceCode, String imeiCode) {
        return topic != null && sent.add(topic + " " + eventType + " " + level + " " + deviceCode + " " + imeiCode);
    }

    @Override
    public boolean startNetRecord(int channel) {
        return netRecording.add(channel);
    }

    @Override
    public boolean stopNetRecord(int channel) {
        return netRecording.remove(channel);
    }

    /** Sets the cameras given (one object or an array, each with its "Channel") and reports their states. */
    @Override
    public boolean logicDeviceManagerSetCamera(String json) throws RemoteException {
        JSONArray given;
        try {
            given = json.trim().startsWith("[") ? new JSONArray(json) : new JSONArray().put(new JSONObject(json));
            for (int i = 0; i < given.length(); i++) {
                cameras.put(given.getJSONObject(i).getInt("Channel"), given.getJSONObject(i));
            }
        } catch (JSONException e) {
            return false;
        }
        for (Map.Entry<ICameraStateListener, int[]> entry : new ArrayList<>(cameraListeners.entrySet())) {
            for (int channel : entry.getValue()) {
                for (int i = 0; i < given.length(); i++) {
                    if (given.optJSONObject(i).optInt("Channel") == channel) {
                        entry.getKey().onStateChanged(cameraState(channel).toString());
                    }
                }
            }
        }
        return true;
    }

    @Override
    public String logicDeviceManagerGetCameraAll() {
        return new JSONArray(cameras.values()).toString();
    }

    /** A channel's camera is "Connected" while it is set and enabled. */
    private JSONObject cameraState(int channel) {
        JSONObject camera = cameras.get(channel), state = new JSONObject();
        put(state, "Channel", channel);
        put(state, "State", camera != null && camera.optBoolean("Enable", true) ? "Connected" : "Disconnected");
        return state;
    }

    @Override
    public String getCameraState(int[] channels) {
        JSONArray states = new JSONArray();
        for (int channel : channels) {
            states.put(cameraState(channel));
        }
        return states.toString();
    }

    @Override
    public boolean attachCameraState(int[] channels, ICameraStateListener listener) {
        if (listener == null || channels == null) {
            return false;
        }
        cameraListeners.put(listener, channels);
        return true;
    }

    @Override
    public boolean detachCameraState(ICameraStateListener listener) {
        return cameraListeners.remove(listener) != null;
    }

    /** Reports each remote device of the table to the attached listeners. */
    @Override
    public boolean deviceDiscoveryStart(int timeOutSeconds) throws RemoteException {
        for (JSONObject device : remoteDevices.values()) {
            for (IDeviceDiscoveryListener listener : discoveryListeners) {
                listener.onDeviceFound(device.toString());
            }
        }
        return true;
    }

    @Override
    public boolean deviceDiscoveryStop() {
        return true;
    }

    @Override
    public boolean deviceDiscoveryAttach(IDeviceDiscoveryListener listener) {
        return listener != null && discoveryListeners.add(listener);
    }

    @Override
    public boolean deviceDiscoveryDetach(IDeviceDiscoveryListener listener) {
        return discoveryListeners.remove(listener);
    }

    /** Each mount dir that is a directory joins the work dirs. */
    @Override
    public SetVirtualDisksResponse storageAssistantSetVirtualDisks(List<SetVirtualDisksInfo> info) {
        boolean all = true;
        for (SetVirtualDisksInfo disk : info) {
            boolean dir = disk.getMountDir() != null && new File(disk.getMountDir()).isDirectory();
            if (dir && !workDirs.contains(disk.getMountDir())) {
                workDirs.add(disk.getMountDir());
            }
            all &= dir;
        }
        SetVirtualDisksResponse response = new SetVirtualDisksResponse();
        response.setResult(all);
        response.setResponse(new JSONArray(workDirs).toString());
        return response;
    }

    @Override
    public String getMachineName() {
        return machineName;
    }

    @Override
    public boolean setMachineName(String machineName) {
        this.machineName = machineName;
        return machineName != null;
    }

    @Override
    public boolean startSendPairInfo(String sn, String deviceName, int devType) {
        return sn != null && pairing.add(sn);
    }

    @Override
    public boolean stopSendPairInfo(String sn) {
        return pairing.remove(sn);
    }

    @Override
    public boolean controlIO(int index, int nChannel, int nIOState) {
        ios.put(index + "/" + nChannel, String.valueOf(nIOState));
        return true;
    }

    @Override
    public String getSpeakerStatus(int channel) {
        return speakers.get(channel);
    }

    @Override
    public String getWhiteLightStatus(int channel) {
        return whiteLights.get(channel);
    }

    /** The scan finds the devices in range (btNearby). */
    @Override
    public boolean scanBTDevAsync(int timeOutSeconds) {
        btScanned.clear();
        btScanned.addAll(btNearby);
        return true;
    }

    @Override
    public boolean attachBTDevState(IBlueToothStateListener listener) {
        return listener != null && btListeners.add(listener);
    }

    @Override
    public boolean detachBTDevState(IBlueToothStateListener listener) {
        return btListeners.remove(listener);
    }

    private boolean btChanged(JSONObject device) throws RemoteException {
        for (IBlueToothStateListener listener : btListeners) {
            listener.onStateChanged(device.toString());
        }
        return true;
    }

    @Override
    public String getBTDevInfo(String sn) {
        JSONObject device = btDevices.get(sn);
        return device == null ? null : device.toString();
    }

    @Override
    public boolean setBTDevInfo(String sn, String deviceName, String user, String rules) throws RemoteException {
        JSONObject device = btDevices.get(sn);
        if (device == null) {
            return false;
        }
        put(device, "Label", deviceName);
        put(device, "User", user);
        put(device, "EventHandler", object(rules));
        return btChanged(device);
    }

    /** Pairs a scanned device ("SerialNo" sn): it joins the device list, connected ("State" 1). */
    @Override
    public boolean pairBTDev(String sn) throws RemoteException {
        for (JSONObject scanned : btScanned) {
            if (scanned.optString("SerialNo").equals(sn)) {
                JSONObject device = object(scanned.toString());
                put(device, "State", 1);
                btDevices.put(sn, device);
                return btChanged(device);
            }
        }
        return false;
    }

    @Override
    public boolean unPairBTDev(String sn) throws RemoteException {
        JSONObject device = btDevices.remove(sn);
        if (device == null) {
            return false;
        }
        put(device, "State", 0);
        return btChanged(device);
    }

    @Override
    public String getBTDevList() {
        return new JSONArray(btDevices.values()).toString();
    }

    @Override
    public String getScanBTDevList() {
        return new JSONArray(btScanned).toString();
    }

    @Override
    public int getBTDevConnectState(String sn) {
        JSONObject device = btDevices.get(sn);
        return device == null ? 0 : device.optInt("State");
    }

    @Override
    public boolean rebootRemoteDevice(String sn) {
        return remoteDevices.containsKey(sn) || btDevices.containsKey(sn);
    }

    @Override
    public String getRemoteDevLightParam(int index, int nChannel) {
        return lights.get(index + "/" + nChannel);
    }

    @Override
    public boolean setRemoteDevLightParam(int index, int nChannel, String param) {
        if (object(param) == null) {
            return false;
        }
        lights.put(index + "/" + nChannel, param);
        return true;
    }

    @Override
    public String getBootParameter(String property) {
        return bootParameters.get(property);
    }

    @Override
    public String getRemoteDeviceConfig(String sn, String key) {
        JSONObject device = remoteDevices.get(sn);
        return device == null || !device.has(key) ? null : device.opt(key).toString();
    }

    /** Answers [true] when the device is known and json is a JSON object, which it then stores under key. */
    @Override
    public String setRemoteDeviceConfig(String sn, String key, String json, List<String> args) {
        JSONObject device = remoteDevices.get(sn), value = object(json);
        if (device != null && value != null) {
            put(device, key, value);
        }
        return "[" + (device != null && value != null) + "]";
    }

    /** Marks the remote devices' accounts of username for a password change. */
    @Override
    public boolean logicDeviceManagerSecModifyPassword(String username) {
        return username != null && sent.add("SecModifyPassword " + username);
    }

    /** Sets the password ("Password") of the remote device "SerialNo" in json. */
    @Override
    public boolean logicDeviceManagerModifyPassword(String json) {
        JSONObject given = object(json);
        JSONObject device = given == null ? null : remoteDevices.get(given.optString("SerialNo"));
        if (device == null || !given.has("Password")) {
            return false;
        }
        put(device, "Password", given.optString("Password"));
        return true;
    }

    /** Sets the initial password of the password agent: 0, or -1 when it is set already or empty. */
    @Override
    public int pwdAgentInitAccount(String password) {
        if (agentPassword != null || password == null || password.isEmpty()) {
            return -1;
        }
        agentPassword = password;
        return 0;
    }

    @Override
    public String pwdAgentGetInitProgress(int type) {
        return "{\"Type\":" + type + ",\"State\":\"" + (agentPassword == null ? RpcManager.STATE_PROGRESS : RpcManager.STATE_SUCCESS) + "\"}";
    }

    /** Changes the agent password: {"OldPassword":..,"NewPassword":..}, the old one must match. */
    @Override
    public boolean pwdAgentModifyPwd(String pwds) {
        JSONObject given = object(pwds);
        if (given == null || agentPassword == null || !agentPassword.equals(given.optString("OldPassword"))
                || given.optString("NewPassword").isEmpty()) {
            return false;
        }
        agentPassword = given.optString("NewPassword");
        return true;
    }

    @Override
    public String getIVSAttributeCaps(int channel) {
        return ivsCaps.get(channel);
    }

    @Override
    public String getIVSAttributeParam(int channel) {
        return ivsParams.get(channel);
    }

    @Override
    public boolean setIVSAttributeParam(int channel, String rules) {
        if (object(rules) == null) {
            return false;
        }
        ivsParams.put(channel, rules);
        return true;
    }

    /**
     * The log store: each entry appended gets the time and the checked-in user; a query session
     * (token) holds the entries its condition selects (types, users, time range, detail, order).
     */
    public class LogStore extends IRpcLogManager.Stub {
        public final List<JSONObject> entries = new ArrayList<>();
        public int maxSize = 10000;
        private final Map<Integer, List<JSONObject>> sessions = new HashMap<>();
        private int tokens;

        @Override
        public boolean append(DVRLogAppend log) {
            if (log.getType() == null || entries.size() >= maxSize) {
                return false;
            }
            JSONObject entry = new JSONObject();
            put(entry, "Time", TIME.format(new Date()));
            put(entry, "User", checkedIn);
            put(entry, "Type", log.getType());
            put(entry, "Detail", log.getDetailJsonObject());
            return entries.add(entry);
        }

        @Override
        public DVRLogSummary getSummary() {
            JSONObject summary = new JSONObject();
            Set<String> types = new TreeSet<>(), users = new TreeSet<>();
            for (JSONObject entry : entries) {
                types.add(entry.optString("Type"));
                if (entry.has("User")) {
                    users.add(entry.optString("User"));
                }
            }
            put(summary, "MaxSize", maxSize);
            put(summary, "Size", entries.size());
            put(summary, "Types", new JSONArray(types));
            put(summary, "Users", new JSONArray(users));
            if (!entries.isEmpty()) {
                put(summary, "StartTime", entries.get(0).optString("Time"));
                put(summary, "EndTime", entries.get(entries.size() - 1).optString("Time"));
            }
            return DVRLogSummary.genInstatnce(summary);
        }

        @Override
        public int open(DVRLogFindCondition condition) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject entry : entries) {
                String time = entry.optString("Time");
                JSONObject detail = entry.optJSONObject("Detail");
                if ((condition.getTypes().isEmpty() || condition.getTypes().contains(entry.optString("Type")))
                        && (condition.getUsers().isEmpty() || condition.getUsers().contains(entry.optString("User")))
                        && (condition.getStartTime() == null || time.compareTo(condition.getStartTime()) >= 0)
                        && (condition.getEndTime() == null || time.compareTo(condition.getEndTime()) <= 0)
                        && (condition.getDetailKey() == null || detail != null
                            && String.valueOf(detail.opt(condition.getDetailKey())).equals(condition.getDetailValue()))) {
                    found.add(entry);
                }
            }
            if (!condition.isAscent()) {
                Collections.reverse(found);
            }
            sessions.put(++tokens, found);
            return tokens;
        }

        @Override
        public List<DVRLogItem> query(int token, int count) {
            List<JSONObject> found = sessions.get(token);
            if (found == null) {
                return null;
            }
            List<DVRLogItem> items = new ArrayList<>();
            while (!found.isEmpty() && items.size() < count) {
                items.add(DVRLogItem.genInstatnce(found.remove(0)));
            }
            return items;
        }

        @Override
        public void close(int token) {
            sessions.remove(token);
        }
    }

    /**
     * The file search: the files under the work dirs (or the condition's dirs among them) whose
     * extension is one of its types, whose name is one of its files and whose time (last modified)
     * lies in its range, oldest first or last; a page continues where the last one ended.
     */
    public class FileSearch extends IRpcFileManager.Stub {
        private List<JSONObject> found;
        private int next;

        @Override
        public boolean open(DVRFileSearchCondition condition) {
            found = new ArrayList<>();
            next = 0;
            for (String dir : workDirs) {
                if (condition.getDirs() == null || condition.getDirs().isEmpty() || condition.getDirs().contains(dir)) {
                    collect(new File(dir), dir, condition);
                }
            }
            Comparator<JSONObject> order = Comparator.comparing(f -> f.optString("StartTime") + f.optString("FilePath"));
            found.sort(condition.ismAscent() ? order : order.reversed());
            return true;
        }

        private void collect(File file, String dir, DVRFileSearchCondition condition) {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                File child = children[i];
                String name = child.getName(), type = name.substring(name.lastIndexOf('.') + 1);
                String time = TIME.format(new Date(child.lastModified()));
                if (child.isDirectory()) {
                    collect(child, dir, condition);
                } else if ((condition.getTypes() == null || condition.getTypes().isEmpty() || condition.getTypes().contains(type))
                        && (condition.getFile() == null || condition.getFile().isEmpty() || condition.getFile().contains(name))
                        && (condition.getStartTime() == null || time.compareTo(condition.getStartTime()) >= 0)
                        && (condition.getEndTime() == null || time.compareTo(condition.getEndTime()) <= 0)) {
                    JSONObject info = new JSONObject();
                    put(info, "FilePath", child.getPath());
                    put(info, "Type", type);
                    put(info, "StartTime", time);
                    put(info, "EndTime", time);
                    put(info, "Length", child.length());
                    put(info, "WorkDir", dir);
                    found.add(info);
                }
            }
        }

        @Override
        public void close() {
            found = null;
        }

        @Override
        public List<DVRMediaFileInfo> findFiles(int start, int count) {
            if (found == null) {
                return null;
            }
            List<DVRMediaFileInfo> page = new ArrayList<>();
            for (next = start; next < found.size() && page.size() < count; next++) {
                page.add(DVRMediaFileInfo.genDVRMediaFileInfo(found.get(next).toString()));
            }
            return page;
        }

        @Override
        public List<DVRMediaFileInfo> findNextFiles(int count) {
            return findFiles(next, count);
        }

        @Override
        public int getCount() {
            return found == null ? -1 : found.size();
        }
    }

    /**
     * The cloud upgrade of this device: check answers the package offered (`offered`, with its
     * "Version") once a server is configured; execute starts the upgrade to that version, which
     * stays in progress until cancelled.
     */
    public class CloudUpgrader extends IRpcCloudUpgrader.Stub {
        public String server;
        public JSONObject offered;
        private JSONObject state = new JSONObject();

        @Override
        public boolean configServer(int type, String addr, int port) {
            if (addr == null || port <= 0) {
                return false;
            }
            server = type + "://" + addr + ":" + port;
            return true;
        }

        @Override
        public String check() {
            return server == null || offered == null ? "{}" : offered.toString();
        }

        @Override
        public boolean execute(String version, String extras) {
            if (server == null || offered == null || !offered.optString("Version").equals(version)
                    || RpcManager.STATE_PROGRESS.equals(state.optString("State"))) {
                return false;
            }
            state = new JSONObject();
            put(state, "State", RpcManager.STATE_PROGRESS);
            put(state, "Version", version);
            return true;
        }

        @Override
        public String getState() {
            return state.toString();
        }

        @Override
        public boolean cancel() {
            if (!RpcManager.STATE_PROGRESS.equals(state.optString("State"))) {
                return false;
            }
            put(state, "State", RpcManager.STATE_FAILED);
            return true;
        }
    }

    /**
     * The cloud upgrade of remote devices (cameras by channel, others by device ID): each check
     * or execute is a task (token) with a state per target; a check compares each target's
     * "Version" (cameras, remoteDevices) with the package offered; execute sets its targets in
     * progress until cancelled or reset.
     */
    public class RemoteCloudUpgrader extends IRpcRemoteCloudUpgrader.Stub {
        public JSONObject offered;
        private final List<JSONObject> tasks = new ArrayList<>();

        private JSONObject device(String target) {
            return target.matches("\\d+") && cameras.containsKey(Integer.parseInt(target))
                    ? cameras.get(Integer.parseInt(target)) : remoteDevices.get(target);
        }

        @Override
        public int check(int[] channels, String[] deviceIDs, String type) {
            JSONObject task = new JSONObject();
            int n = "channel".equals(type) ? (channels == null ? 0 : channels.length) : (deviceIDs == null ? 0 : deviceIDs.length);
            for (int i = 0; i < n; i++) {
                String target = "channel".equals(type) ? String.valueOf(channels[i]) : deviceIDs[i];
                JSONObject device = device(target), result = new JSONObject();
                put(result, "Version", device == null ? null : device.optString("Version", null));
                put(result, "NewVersion", offered == null ? null : offered.optString("Version", null));
                put(result, "Upgradable", device != null && offered != null
                        && !offered.optString("Version").equals(device.optString("Version")));
                put(task, target, result);
            }
            tasks.add(task);
            return tasks.size() - 1;
        }

        @Override
        public String getCheckState(int token, String resultArgs) {
            return token < 0 || token >= tasks.size() ? null : tasks.get(token).toString();
        }

        /** json: an array of targets (channels or device IDs). */
        @Override
        public int execute(String json, String resultArgs) {
            JSONObject task = new JSONObject();
            try {
                JSONArray targets = new JSONArray(json);
                for (int i = 0; i < targets.length(); i++) {
                    if (device(targets.getString(i)) == null) {
                        return -1;
                    }
                    put(task, targets.getString(i), new JSONObject().put("State", RpcManager.STATE_PROGRESS));
                }
            } catch (JSONException e) {
                return -1;
            }
            tasks.add(task);
            return tasks.size() - 1;
        }

        @Override
        public String getUpgradeState(int token, String resultArgs) {
            return getCheckState(token, resultArgs);
        }

        @Override
        public boolean cancel(int token, String deviceID, String type) {
            boolean cancelled = false;
            for (int i = 0; i < tasks.size(); i++) {
                for (Iterator<String> targets = tasks.get(i).keys(); targets.hasNext(); ) {
                    String target = targets.next();
                    JSONObject state = tasks.get(i).optJSONObject(target);
                    if ((i == token || target.equals(deviceID)) && RpcManager.STATE_PROGRESS.equals(state.optString("State"))) {
                        put(state, "State", RpcManager.STATE_FAILED);
                        cancelled = true;
                    }
                }
            }
            return cancelled;
        }

        @Override
        public boolean resetState(int channel) {
            boolean reset = false;
            for (JSONObject task : tasks) {
                reset |= task.remove(String.valueOf(channel)) != null;
            }
            return reset;
        }
    }

    /**
     * The repeater table, by "DeviceID": add refuses a known ID, modify an unknown one; each call
     * answers one result (true/false) per item; the state of a repeater is whether its "Address"
     * is set, sent to the listeners when it changes.
     */
    public class Repeaters extends IRpcRepeaterManager.Stub {
        public final Map<String, JSONObject> table = new LinkedHashMap<>();
        public final Map<String, JSONArray> clients = new HashMap<>();
        private final List<IRepeaterStateInfoListener> listeners = new ArrayList<>();

        private String each(String json, int mode) throws RemoteException {
            JSONArray results = new JSONArray();
            try {
                JSONArray items = new JSONArray(json);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    String id = item == null ? items.getString(i) : item.optString("DeviceID");
                    boolean known = table.containsKey(id), done = mode == 0 ? !known : known;
                    if (done) {
                        if (mode == 2) {
                            table.remove(id);
                        } else {
                            table.put(id, item);
                        }
                        for (IRepeaterStateInfoListener listener : listeners) {
                            listener.onStateChanged(state(id).toString());
                        }
                    }
                    results.put(done);
                }
            } catch (JSONException e) {
                return null;
            }
            return results.toString();
        }

        private JSONObject state(String id) {
            JSONObject state = new JSONObject(), item = table.get(id);
            put(state, "DeviceID", id);
            put(state, "State", item != null && item.has("Address") ? "Connected" : "Disconnected");
            return state;
        }

        @Override
        public String addRepeater(String json) throws RemoteException {
            return each(json, 0);
        }

        @Override
        public String modifyRepeater(String json) throws RemoteException {
            return each(json, 1);
        }

        @Override
        public String deleteRepeater(String json) throws RemoteException {
            return each(json, 2);
        }

        @Override
        public String getRepeater(String json) {
            JSONArray found = new JSONArray();
            try {
                JSONArray ids = new JSONArray(json);
                for (int i = 0; i < ids.length(); i++) {
                    if (table.containsKey(ids.getString(i))) {
                        found.put(table.get(ids.getString(i)));
                    }
                }
            } catch (JSONException e) {
                return null;
            }
            return found.toString();
        }

        @Override
        public String getStateInfo(String json) {
            JSONArray states = new JSONArray();
            try {
                JSONArray ids = new JSONArray(json);
                for (int i = 0; i < ids.length(); i++) {
                    states.put(state(ids.getString(i)));
                }
            } catch (JSONException e) {
                return null;
            }
            return states.toString();
        }

        @Override
        public String getClientList(String json) {
            JSONArray lists = new JSONArray();
            try {
                JSONArray ids = new JSONArray(json);
                for (int i = 0; i < ids.length(); i++) {
                    lists.put(clients.getOrDefault(ids.getString(i), new JSONArray()));
                }
            } catch (JSONException e) {
                return null;
            }
            return lists.toString();
        }

        @Override
        public boolean attachStateInfo(IRepeaterStateInfoListener listener) {
            return listeners.add(listener);
        }

        @Override
        public boolean detachStateInfo(IRepeaterStateInfoListener listener) {
            return listeners.remove(listener);
        }
    }
}
