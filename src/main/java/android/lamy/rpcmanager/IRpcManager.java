/*
 * Carries every call of the DVR server's main service over one Binder. For each call the Proxy
 * writes the interface token and the arguments into a parcel, sends it with a per-method code and
 * blocks until the reply arrives. On the server side the Stub checks the token, reads the
 * arguments in the same order, runs the method, and writes an exception header followed by the
 * result. Most calls return a boolean encoded as 1 or 0, or a string that may be null. Others hand
 * back binders for further services, which the Proxy wraps with the matching Stub.asInterface, and
 * listener arguments travel as binders so the server can call back into the app.
 */
package android.lamy.rpcmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the "rpcserver" DVR server that RpcManager wraps: storage, record and capture,
 * file metadata, configuration, platform/talk/alarm, cameras and remote devices, Bluetooth,
 * passwords and the sub-services it hands out.
 */
public interface IRpcManager extends IInterface {
    abstract class Stub extends Binder implements IRpcManager {
        private static final String DESCRIPTOR = "android.lamy.rpcmanager.IRpcManager";

        /**
         * Codes are assigned in declaration order starting at FIRST_CALL_TRANSACTION, which is 1:
         * getCarCommunicationManager is 1, startRecord is 11 and setIVSAttributeParam is 104.
         * Client and server must agree on every value, so a new method can only go at the end, and
         * no method can be removed or moved.
         */
        static final int TRANSACTION_getCarCommunicationManager = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setupWorkDirs = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setWorkDirGroup = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_formatWorkDir = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getStorageTotalSpace = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getStorageFreeSpace = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getVideoEncodeParam = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setVideoEncodeParam = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_isPlatformConnected = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_isStorageFull = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_startRecord = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_startRecordEx = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_stopRecord = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_stopRecordEx = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_userCheckIn = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_userCheckOut = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_inviteTalk = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_hangupTalk = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getFreeSetNum = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_startAudio = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_startAudioEx = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_stopAudio = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_stopAudioEx = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_snap = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_snapEx = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_startAlarm = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_stopAlarm = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_sendLicenseNO = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_sendNotification = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_setConfigs = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_setConfigsWithoutMix = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getConfigs = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_removeFiles = IBinder.FIRST_CALL_TRANSACTION + 32;
        /**
         * getUserManager through getRemoteRepeaterMgr, codes 34 to 40, answer with a binder for
         * another service instead of data; each of those services has its own descriptor and its
         * own codes.
         */
        static final int TRANSACTION_getUserManager = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getLogManager = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getFileManager = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getRemoteCloudUpgrader = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_getCloudUpgrader = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_getOnvifUserManager = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getRemoteRepeaterMgr = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_writeSummary = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_readSummary = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_continuousShot = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_startPreRecord = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_stopPreRecord = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_markFile = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_setBackup = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_setFileLocation = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_attachConfig = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_detachConfig = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_setFileMemo = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_getFileMemo = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_setPoliceNumber = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_getPoliceNumber = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_setPlateNumber = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_getPlateNumber = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_getRecordState = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_setTaskId = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_setPowerConnection = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_sendEventMessage = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_startNetRecord = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_stopNetRecord = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_logicDeviceManagerSetCamera = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_logicDeviceManagerGetCameraAll = IBinder.FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_getCameraState = IBinder.FIRST_CALL_TRANSACTION + 65;
        /**
         * The attach and detach codes for camera state, device discovery and BT device state carry
         * a listener binder from the caller's process instead of plain data.
         */
        static final int TRANSACTION_attachCameraState = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_detachCameraState = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_deviceDiscoveryStart = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_deviceDiscoveryStop = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_deviceDiscoveryAttach = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int TRANSACTION_deviceDiscoveryDetach = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_storageAssistantSetVirtualDisks = IBinder.FIRST_CALL_TRANSACTION + 72;
        static final int TRANSACTION_getMachineName = IBinder.FIRST_CALL_TRANSACTION + 73;
        static final int TRANSACTION_setMachineName = IBinder.FIRST_CALL_TRANSACTION + 74;
        static final int TRANSACTION_startSendPairInfo = IBinder.FIRST_CALL_TRANSACTION + 75;
        static final int TRANSACTION_stopSendPairInfo = IBinder.FIRST_CALL_TRANSACTION + 76;
        static final int TRANSACTION_controlIO = IBinder.FIRST_CALL_TRANSACTION + 77;
        static final int TRANSACTION_getSpeakerStatus = IBinder.FIRST_CALL_TRANSACTION + 78;
        static final int TRANSACTION_getWhiteLightStatus = IBinder.FIRST_CALL_TRANSACTION + 79;
        static final int TRANSACTION_scanBTDevAsync = IBinder.FIRST_CALL_TRANSACTION + 80;
        static final int TRANSACTION_attachBTDevState = IBinder.FIRST_CALL_TRANSACTION + 81;
        static final int TRANSACTION_detachBTDevState = IBinder.FIRST_CALL_TRANSACTION + 82;
        static final int TRANSACTION_getBTDevInfo = IBinder.FIRST_CALL_TRANSACTION + 83;
        static final int TRANSACTION_setBTDevInfo = IBinder.FIRST_CALL_TRANSACTION + 84;
        static final int TRANSACTION_pairBTDev = IBinder.FIRST_CALL_TRANSACTION + 85;
        static final int TRANSACTION_unPairBTDev = IBinder.FIRST_CALL_TRANSACTION + 86;
        static final int TRANSACTION_getBTDevList = IBinder.FIRST_CALL_TRANSACTION + 87;
        static final int TRANSACTION_getScanBTDevList = IBinder.FIRST_CALL_TRANSACTION + 88;
        static final int TRANSACTION_getBTDevConnectState = IBinder.FIRST_CALL_TRANSACTION + 89;
        static final int TRANSACTION_rebootRemoteDevice = IBinder.FIRST_CALL_TRANSACTION + 90;
        static final int TRANSACTION_getRemoteDevLightParam = IBinder.FIRST_CALL_TRANSACTION + 91;
        static final int TRANSACTION_setRemoteDevLightParam = IBinder.FIRST_CALL_TRANSACTION + 92;
        static final int TRANSACTION_getBootParameter = IBinder.FIRST_CALL_TRANSACTION + 93;
        static final int TRANSACTION_getRemoteDeviceConfig = IBinder.FIRST_CALL_TRANSACTION + 94;
        static final int TRANSACTION_setRemoteDeviceConfig = IBinder.FIRST_CALL_TRANSACTION + 95;
        static final int TRANSACTION_logicDeviceManagerSecModifyPassword = IBinder.FIRST_CALL_TRANSACTION + 96;
        static final int TRANSACTION_logicDeviceManagerModifyPassword = IBinder.FIRST_CALL_TRANSACTION + 97;
        static final int TRANSACTION_pwdAgentInitAccount = IBinder.FIRST_CALL_TRANSACTION + 98;
        static final int TRANSACTION_pwdAgentGetInitProgress = IBinder.FIRST_CALL_TRANSACTION + 99;
        static final int TRANSACTION_pwdAgentModifyPwd = IBinder.FIRST_CALL_TRANSACTION + 100;
        static final int TRANSACTION_getIVSAttributeCaps = IBinder.FIRST_CALL_TRANSACTION + 101;
        static final int TRANSACTION_getIVSAttributeParam = IBinder.FIRST_CALL_TRANSACTION + 102;
        /**
         * This is the last code, 104; the next method added would take FIRST_CALL_TRANSACTION +
         * 104.
         */
        static final int TRANSACTION_setIVSAttributeParam = IBinder.FIRST_CALL_TRANSACTION + 103;

        public Stub() {
            // attachInterface stores this object together with DESCRIPTOR; that lets
            // queryLocalInterface find it, so asInterface skips the Proxy in the server's own
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null and the local Stub when the binder lives in this process.
         * Otherwise every call builds a new Proxy, so two calls on the same remote binder give two
         * Proxy objects that share that binder.
         */
        public static IRpcManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRpcManager) {
                return (IRpcManager) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The Stub is its own binder, so passing it to writeStrongBinder sends this very object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the code. Each case checks the token, reads the arguments, calls the
         * abstract method that the server class implements, and writes an exception header
         * followed by the result. Unknown codes go to Binder.onTransact. When the method throws,
         * control leaves the case before writeNoException, so no result is written for that call.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // Answers a remote caller's descriptor query with DESCRIPTOR; this case does not
                // check the token.
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getCarCommunicationManager: {
                // enforceInterface throws SecurityException when the token the caller wrote is not
                // DESCRIPTOR. Every case below starts with it, so a parcel built for another
                // interface is rejected before any of its arguments is read.
                data.enforceInterface(DESCRIPTOR);
                ICarCommunicationManager _result = getCarCommunicationManager();
                reply.writeNoException();
                // A null manager is written as a null binder, which the Proxy's asInterface turns
                // back into null.
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_setupWorkDirs: {
                data.enforceInterface(DESCRIPTOR);
                // createStringArrayList gives null when the Proxy wrote a null list (a count of
                // -1); otherwise it gives a new list of the strings in their original order.
                boolean _result = setupWorkDirs(data.createStringArrayList());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setWorkDirGroup: {
                data.enforceInterface(DESCRIPTOR);
                // Reads dir first and group second, the order in which the Proxy's setWorkDirGroup
                // writes them.
                boolean _result = setWorkDirGroup(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_formatWorkDir: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = formatWorkDir(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getStorageTotalSpace: {
                data.enforceInterface(DESCRIPTOR);
                long _result = getStorageTotalSpace();
                reply.writeNoException();
                // Sizes cross as 64-bit longs, so values beyond the int range arrive intact; the
                // Proxy must read them with readLong.
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getStorageFreeSpace: {
                data.enforceInterface(DESCRIPTOR);
                long _result = getStorageFreeSpace();
                reply.writeNoException();
                reply.writeLong(_result);
                return true;
            }
            case TRANSACTION_getVideoEncodeParam: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getVideoEncodeParam(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setVideoEncodeParam: {
                data.enforceInterface(DESCRIPTOR);
                // channel is read before json, which matches the Proxy's writeInt and then
                // writeString.
                boolean _result = setVideoEncodeParam(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isPlatformConnected: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = isPlatformConnected(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isStorageFull: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = isStorageFull();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startRecord();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startRecordEx: {
                data.enforceInterface(DESCRIPTOR);
                // The Ex variants of record, audio and snap read one int before calling the
                // method; the plain variants read nothing after the token.
                boolean _result = startRecordEx(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopRecord();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopRecordEx: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopRecordEx(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_userCheckIn: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = userCheckIn(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_userCheckOut: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = userCheckOut(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_inviteTalk: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = inviteTalk(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_hangupTalk: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = hangupTalk();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getFreeSetNum: {
                data.enforceInterface(DESCRIPTOR);
                // The int from getFreeSetNum is written without any mapping or check.
                int _result = getFreeSetNum();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_startAudio: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startAudio();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startAudioEx: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startAudioEx(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopAudio: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopAudio();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopAudioEx: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopAudioEx(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_snap: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = snap();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_snapEx: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = snapEx(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startAlarm: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startAlarm(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopAlarm: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopAlarm(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_sendLicenseNO: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = sendLicenseNO(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_sendNotification: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = sendNotification(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setConfigs: {
                data.enforceInterface(DESCRIPTOR);
                // setConfigs and setConfigsWithoutMix read the same two strings, json then user;
                // only the method called differs.
                boolean _result = setConfigs(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setConfigsWithoutMix: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setConfigsWithoutMix(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getConfigs: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getConfigs(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_removeFiles: {
                data.enforceInterface(DESCRIPTOR);
                // The list of file names is rebuilt in order, and a null list written by the Proxy
                // comes through as null.
                boolean _result = removeFiles(data.createStringArrayList());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getUserManager: {
                data.enforceInterface(DESCRIPTOR);
                IRpcUserManager _result = getUserManager();
                reply.writeNoException();
                // Each service getter sends the binder of the object it got, or a null binder; the
                // Proxy on the other side wraps it with that service's own asInterface.
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getLogManager: {
                data.enforceInterface(DESCRIPTOR);
                IRpcLogManager _result = getLogManager();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getFileManager: {
                data.enforceInterface(DESCRIPTOR);
                IRpcFileManager _result = getFileManager();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getRemoteCloudUpgrader: {
                data.enforceInterface(DESCRIPTOR);
                IRpcRemoteCloudUpgrader _result = getRemoteCloudUpgrader();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getCloudUpgrader: {
                data.enforceInterface(DESCRIPTOR);
                IRpcCloudUpgrader _result = getCloudUpgrader();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getOnvifUserManager: {
                data.enforceInterface(DESCRIPTOR);
                IOnvifUserManager _result = getOnvifUserManager();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_getRemoteRepeaterMgr: {
                data.enforceInterface(DESCRIPTOR);
                IRpcRepeaterManager _result = getRemoteRepeaterMgr();
                reply.writeNoException();
                reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                return true;
            }
            case TRANSACTION_writeSummary: {
                data.enforceInterface(DESCRIPTOR);
                // Three strings are read: filePath, tableName and json, in that order.
                boolean _result = writeSummary(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_readSummary: {
                data.enforceInterface(DESCRIPTOR);
                String _result = readSummary(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_sendMessage: {
                data.enforceInterface(DESCRIPTOR);
                // sendMessage reads a method name and a json string and, unlike most cases here,
                // writes a string result.
                String _result = sendMessage(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_continuousShot: {
                data.enforceInterface(DESCRIPTOR);
                // num is read before interval, both as ints.
                boolean _result = continuousShot(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startPreRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startPreRecord();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopPreRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopPreRecord();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_markFile: {
                data.enforceInterface(DESCRIPTOR);
                // The second argument is rebuilt as a boolean from an int: any nonzero value
                // counts as true, which matches the 1 or 0 the Proxy writes.
                boolean _result = markFile(data.readString(), data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setBackup: {
                data.enforceInterface(DESCRIPTOR);
                // The int read after the message is passed to setBackup as its flag without any
                // range check.
                boolean _result = setBackup(data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setFileLocation: {
                data.enforceInterface(DESCRIPTOR);
                // Four strings are read in the order path, church, plate, note; if the Proxy wrote
                // them in a different order, each value would reach the method as the wrong
                // argument.
                boolean _result = setFileLocation(data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_attachConfig: {
                data.enforceInterface(DESCRIPTOR);
                // asInterface on the received binder gives the app's own Stub when the listener
                // lives in the server's process, and otherwise a Proxy through which the server
                // can call the app back; a null binder gives a null listener.
                boolean _result = attachConfig(data.readString(), IConfigListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_detachConfig: {
                data.enforceInterface(DESCRIPTOR);
                // Binder gives a process the same IBinder each time it receives the same Stub
                // object, so the listener passed here can be matched against the one given to
                // attachConfig.
                boolean _result = detachConfig(data.readString(), IConfigListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setFileMemo: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setFileMemo(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getFileMemo: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getFileMemo(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setPoliceNumber: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setPoliceNumber(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getPoliceNumber: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getPoliceNumber(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setPlateNumber: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setPlateNumber(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getPlateNumber: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getPlateNumber(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getRecordState: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = getRecordState();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setTaskId: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setTaskId(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_setPowerConnection: {
                data.enforceInterface(DESCRIPTOR);
                // The five arguments are read as int-as-boolean, string, int, int-as-boolean and
                // float. Java evaluates call arguments from left to right, which keeps these reads
                // in the order in which the Proxy wrote them.
                boolean _result = setPowerConnection(data.readInt() != 0, data.readString(), data.readInt(), data.readInt() != 0, data.readFloat());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_sendEventMessage: {
                data.enforceInterface(DESCRIPTOR);
                // Reads topic, eventType, level, deviceCode and imeiCode in that order; level is
                // the only int among four strings.
                boolean _result = sendEventMessage(data.readString(), data.readString(), data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startNetRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = startNetRecord(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopNetRecord: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopNetRecord(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_logicDeviceManagerSetCamera: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = logicDeviceManagerSetCamera(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_logicDeviceManagerGetCameraAll: {
                data.enforceInterface(DESCRIPTOR);
                String _result = logicDeviceManagerGetCameraAll();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getCameraState: {
                data.enforceInterface(DESCRIPTOR);
                // createIntArray reads a length and then that many ints, and returns null for a
                // null array written by the Proxy.
                String _result = getCameraState(data.createIntArray());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_attachCameraState: {
                data.enforceInterface(DESCRIPTOR);
                // The channel array is read before the listener binder, which is the order in
                // which attachCameraState writes them.
                boolean _result = attachCameraState(data.createIntArray(), ICameraStateListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_detachCameraState: {
                data.enforceInterface(DESCRIPTOR);
                // detachCameraState reads only the listener, with no channel array.
                boolean _result = detachCameraState(ICameraStateListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_deviceDiscoveryStart: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = deviceDiscoveryStart(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_deviceDiscoveryStop: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = deviceDiscoveryStop();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_deviceDiscoveryAttach: {
                data.enforceInterface(DESCRIPTOR);
                // Device discovery attach and detach each read only a listener binder, rebuilt
                // through IDeviceDiscoveryListener.Stub.asInterface.
                boolean _result = deviceDiscoveryAttach(IDeviceDiscoveryListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_deviceDiscoveryDetach: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = deviceDiscoveryDetach(IDeviceDiscoveryListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_storageAssistantSetVirtualDisks: {
                data.enforceInterface(DESCRIPTOR);
                // The incoming list is rebuilt with SetVirtualDisksInfo.CREATOR, and the response
                // goes back behind a 1 or 0 marker so that a null response can cross.
                SetVirtualDisksResponse _result = storageAssistantSetVirtualDisks(data.createTypedArrayList(SetVirtualDisksInfo.CREATOR));
                reply.writeNoException();
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case TRANSACTION_getMachineName: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getMachineName();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setMachineName: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setMachineName(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_startSendPairInfo: {
                data.enforceInterface(DESCRIPTOR);
                // sn and deviceName are read as strings, and devType is read as the final int.
                boolean _result = startSendPairInfo(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_stopSendPairInfo: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = stopSendPairInfo(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_controlIO: {
                data.enforceInterface(DESCRIPTOR);
                // Three ints are read in order: index, nChannel and nIOState.
                boolean _result = controlIO(data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getSpeakerStatus: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getSpeakerStatus(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getWhiteLightStatus: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getWhiteLightStatus(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_scanBTDevAsync: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = scanBTDevAsync(data.readInt());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_attachBTDevState: {
                data.enforceInterface(DESCRIPTOR);
                // The BT state listener is rebuilt through
                // IBlueToothStateListener.Stub.asInterface; a null binder gives null.
                boolean _result = attachBTDevState(IBlueToothStateListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_detachBTDevState: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = detachBTDevState(IBlueToothStateListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getBTDevInfo: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getBTDevInfo(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setBTDevInfo: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setBTDevInfo(data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_pairBTDev: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = pairBTDev(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_unPairBTDev: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = unPairBTDev(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getBTDevList: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getBTDevList();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getScanBTDevList: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getScanBTDevList();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getBTDevConnectState: {
                data.enforceInterface(DESCRIPTOR);
                // getBTDevConnectState returns a plain int, which is written without any mapping.
                int _result = getBTDevConnectState(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_rebootRemoteDevice: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = rebootRemoteDevice(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getRemoteDevLightParam: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getRemoteDevLightParam(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setRemoteDevLightParam: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setRemoteDevLightParam(data.readInt(), data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getBootParameter: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getBootParameter(data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getRemoteDeviceConfig: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getRemoteDeviceConfig(data.readString(), data.readString());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setRemoteDeviceConfig: {
                data.enforceInterface(DESCRIPTOR);
                // The fourth argument is a string list read after three strings; the result is a
                // string, unlike most setters here, which answer a boolean.
                String _result = setRemoteDeviceConfig(data.readString(), data.readString(), data.readString(), data.createStringArrayList());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_logicDeviceManagerSecModifyPassword: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = logicDeviceManagerSecModifyPassword(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_logicDeviceManagerModifyPassword: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = logicDeviceManagerModifyPassword(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_pwdAgentInitAccount: {
                data.enforceInterface(DESCRIPTOR);
                // pwdAgentInitAccount answers an int, which is written as is.
                int _result = pwdAgentInitAccount(data.readString());
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_pwdAgentGetInitProgress: {
                data.enforceInterface(DESCRIPTOR);
                String _result = pwdAgentGetInitProgress(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_pwdAgentModifyPwd: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = pwdAgentModifyPwd(data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getIVSAttributeCaps: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getIVSAttributeCaps(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_getIVSAttributeParam: {
                data.enforceInterface(DESCRIPTOR);
                String _result = getIVSAttributeParam(data.readInt());
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            case TRANSACTION_setIVSAttributeParam: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = setIVSAttributeParam(data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            default:
                // Unknown codes, including any code added on the client but not here, fall through
                // to Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Each method obtains two parcels, writes DESCRIPTOR and the arguments, and calls transact
         * with flag 0 so the calling thread waits for the server. It then rethrows any exception
         * carried by the reply, reads the result, and recycles both parcels in finally.
         */
        private static class Proxy implements IRpcManager {
            /**
             * All calls go through this binder, and asBinder returns it, so passing this Proxy to
             * another process hands over the server's binder, not a new one.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Answered locally from DESCRIPTOR, with no transaction.
                return DESCRIPTOR;
            }

            @Override
            public ICarCommunicationManager getCarCommunicationManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCarCommunicationManager, _data, _reply, 0);
                    _reply.readException();
                    // readStrongBinder gives null when the server returned no manager, and
                    // asInterface(null) returns null, so callers must check the result before they
                    // use it.
                    return ICarCommunicationManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setupWorkDirs(List<String> dirs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null dirs list is written as a count of -1, which the server reads back as
                    // a null list, not as an empty one.
                    _data.writeStringList(dirs);
                    mRemote.transact(Stub.TRANSACTION_setupWorkDirs, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    // Recycling in finally returns both parcels to the pool whether transact
                    // succeeds, readException throws or the result read fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setWorkDirGroup(String dir, String group) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dir);
                    _data.writeString(group);
                    // Blocks until the server's setWorkDirGroup returns; transact throws
                    // DeadObjectException, a RemoteException, when the server process has died.
                    mRemote.transact(Stub.TRANSACTION_setWorkDirGroup, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean formatWorkDir(String dir) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // dir may be null; writeString carries null with its own marker, so the
                    // server's formatWorkDir receives null.
                    _data.writeString(dir);
                    mRemote.transact(Stub.TRANSACTION_formatWorkDir, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getStorageTotalSpace() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStorageTotalSpace, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds the exception header and then one 64-bit value, which
                    // readLong reads to match the Stub's writeLong.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getStorageFreeSpace() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStorageFreeSpace, _data, _reply, 0);
                    _reply.readException();
                    // Free space is a separate transaction from total space, so the two numbers
                    // come from two separate calls to the server.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getVideoEncodeParam(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The channel is written as a plain int; its range is not checked before
                    // sending.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_getVideoEncodeParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setVideoEncodeParam(int channel, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // channel is written before json, the order in which the Stub reads them.
                    _data.writeInt(channel);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_setVideoEncodeParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPlatformConnected(int platform) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // platform is sent as is; the server's answer comes back as an int in which
                    // any nonzero value means true.
                    _data.writeInt(platform);
                    mRemote.transact(Stub.TRANSACTION_isPlatformConnected, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isStorageFull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments: the parcel carries only the interface token.
                    mRemote.transact(Stub.TRANSACTION_isStorageFull, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // startRecord sends no channel; startRecordEx below is the form that carries
                    // one.
                    mRemote.transact(Stub.TRANSACTION_startRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startRecordEx(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For startRecordEx(2) the parcel holds the token and then 2, and the server's
                    // startRecordEx receives 2.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_startRecordEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // stopRecord is the counterpart of startRecord and, like it, sends only the
                    // token.
                    mRemote.transact(Stub.TRANSACTION_stopRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopRecordEx(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // stopRecordEx writes its channel the same way startRecordEx does, under its
                    // own code.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_stopRecordEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean userCheckIn(String username) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // username is written as a string and may be null.
                    _data.writeString(username);
                    mRemote.transact(Stub.TRANSACTION_userCheckIn, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean userCheckOut(String username) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // userCheckOut writes the same single string as userCheckIn; only the
                    // transaction code differs.
                    _data.writeString(username);
                    mRemote.transact(Stub.TRANSACTION_userCheckOut, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean inviteTalk(String phone) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // phone is passed as text, and its format is not checked here.
                    _data.writeString(phone);
                    mRemote.transact(Stub.TRANSACTION_inviteTalk, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hangupTalk() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // hangupTalk takes no argument, so nothing on this side ties it to the string
                    // given to inviteTalk.
                    mRemote.transact(Stub.TRANSACTION_hangupTalk, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getFreeSetNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFreeSetNum, _data, _reply, 0);
                    _reply.readException();
                    // Returns the server's int unchanged; this method reserves no value to signal
                    // failure.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // startAudio and stopAudio send only the token; the Ex forms add a channel
                    // int.
                    mRemote.transact(Stub.TRANSACTION_startAudio, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startAudioEx(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The channel is the only argument written after the token.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_startAudioEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopAudio, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopAudioEx(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_stopAudioEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean snap() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // snap sends no arguments; snapEx below names a channel.
                    mRemote.transact(Stub.TRANSACTION_snap, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean snapEx(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_snapEx, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startAlarm(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The alarm type is sent as a raw int; stopAlarm below writes the same field.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_startAlarm, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopAlarm(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_stopAlarm, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean sendLicenseNO(String licenseNO) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // licenseNO is written as a single string, which may be null.
                    _data.writeString(licenseNO);
                    mRemote.transact(Stub.TRANSACTION_sendLicenseNO, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean sendNotification(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The json text is written as a plain string, and nothing on this side parses
                    // or checks it.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_sendNotification, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setConfigs(String json, String user) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // json is written before user, and the Stub reads them in that order;
                    // setConfigsWithoutMix below uses the same layout under a different code.
                    _data.writeString(json);
                    _data.writeString(user);
                    mRemote.transact(Stub.TRANSACTION_setConfigs, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setConfigsWithoutMix(String json, String user) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    _data.writeString(user);
                    mRemote.transact(Stub.TRANSACTION_setConfigsWithoutMix, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getConfigs(String user) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getConfigs returns the server's string unchanged, including null.
                    _data.writeString(user);
                    mRemote.transact(Stub.TRANSACTION_getConfigs, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeFiles(List<String> files) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole list is sent in one transaction; a list large enough to exceed the
                    // Binder transaction buffer makes transact throw TransactionTooLargeException.
                    _data.writeStringList(files);
                    mRemote.transact(Stub.TRANSACTION_removeFiles, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcUserManager getUserManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUserManager, _data, _reply, 0);
                    _reply.readException();
                    // The service binder is wrapped with IRpcUserManager.Stub.asInterface, so the
                    // caller gets a Proxy, the local object when the server shares this process,
                    // or null.
                    return IRpcUserManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcLogManager getLogManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLogManager, _data, _reply, 0);
                    _reply.readException();
                    // The result is IRpcLogManager's own Proxy, and its calls use that service's
                    // descriptor and codes, not the ones in this file.
                    return IRpcLogManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcFileManager getFileManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFileManager, _data, _reply, 0);
                    _reply.readException();
                    // Each call makes one transaction and builds a new Proxy around the returned
                    // binder.
                    return IRpcFileManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcRemoteCloudUpgrader getRemoteCloudUpgrader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRemoteCloudUpgrader, _data, _reply, 0);
                    _reply.readException();
                    // The binder is wrapped with IRpcRemoteCloudUpgrader.Stub.asInterface, and a
                    // null from the server stays null.
                    return IRpcRemoteCloudUpgrader.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcCloudUpgrader getCloudUpgrader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCloudUpgrader, _data, _reply, 0);
                    _reply.readException();
                    // The binder becomes an IRpcCloudUpgrader; its check and execute calls then go
                    // to that binder directly, not through this Proxy.
                    return IRpcCloudUpgrader.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IOnvifUserManager getOnvifUserManager() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getOnvifUserManager, _data, _reply, 0);
                    _reply.readException();
                    // The IOnvifUserManager returned here has no call besides asBinder, so it can
                    // only be held or passed on as a binder.
                    return IOnvifUserManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IRpcRepeaterManager getRemoteRepeaterMgr() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRemoteRepeaterMgr, _data, _reply, 0);
                    _reply.readException();
                    // The repeater manager binder is wrapped as IRpcRepeaterManager; a null binder
                    // gives null.
                    return IRpcRepeaterManager.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean writeSummary(String filePath, String tableName, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // filePath, tableName and json are written in that order, which matches the
                    // three readString calls in the Stub.
                    _data.writeString(filePath);
                    _data.writeString(tableName);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_writeSummary, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String readSummary(String filePath, String tableName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // readSummary sends the same first two strings as writeSummary, without the
                    // json, and gets a string back.
                    _data.writeString(filePath);
                    _data.writeString(tableName);
                    mRemote.transact(Stub.TRANSACTION_readSummary, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendMessage(String method, String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // sendMessage carries a method name and a json string and, unlike most calls
                    // here, answers with a string that may be null.
                    _data.writeString(method);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean continuousShot(int num, int interval) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // num is written before interval; for continuousShot(3, 500) the parcel holds
                    // the token, 3 and then 500.
                    _data.writeInt(num);
                    _data.writeInt(interval);
                    mRemote.transact(Stub.TRANSACTION_continuousShot, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startPreRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // startPreRecord and stopPreRecord carry no arguments.
                    mRemote.transact(Stub.TRANSACTION_startPreRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopPreRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopPreRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean markFile(String file, boolean isMark) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(file);
                    // The boolean is written as 1 or 0, and the Stub reads it back with != 0.
                    _data.writeInt(isMark ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_markFile, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setBackup(String msg, int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // msg is written and then flag, matching the Stub's readString followed by
                    // readInt.
                    _data.writeString(msg);
                    _data.writeInt(flag);
                    mRemote.transact(Stub.TRANSACTION_setBackup, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setFileLocation(String path, String church, String plate, String note) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // All four strings are written even when some are null; each null is sent with
                    // its own marker and arrives as null.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeString(church);
                    _data.writeString(plate);
                    _data.writeString(note);
                    mRemote.transact(Stub.TRANSACTION_setFileLocation, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean attachConfig(String name, IConfigListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // A null listener is sent as a null binder. Otherwise the listener's binder
                    // goes out, so asBinder must return a binder that the server can call back.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_attachConfig, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean detachConfig(String name, IConfigListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    // Pass the same listener object that was attached, so that the same binder
                    // reaches the server.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_detachConfig, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setFileMemo(String file, String memo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // file is written first and memo second.
                    _data.writeString(file);
                    _data.writeString(memo);
                    mRemote.transact(Stub.TRANSACTION_setFileMemo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFileMemo(String file) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getFileMemo sends only the file and returns the server's string, which may
                    // be null.
                    _data.writeString(file);
                    mRemote.transact(Stub.TRANSACTION_getFileMemo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setPoliceNumber(String file, String policeid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // setPoliceNumber, setPlateNumber and setTaskId share one layout: file first,
                    // then a second string.
                    _data.writeString(file);
                    _data.writeString(policeid);
                    mRemote.transact(Stub.TRANSACTION_setPoliceNumber, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPoliceNumber(String file) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getPoliceNumber and getPlateNumber each send only the file string and answer
                    // a string.
                    _data.writeString(file);
                    mRemote.transact(Stub.TRANSACTION_getPoliceNumber, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setPlateNumber(String file, String plate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(file);
                    _data.writeString(plate);
                    mRemote.transact(Stub.TRANSACTION_setPlateNumber, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPlateNumber(String file) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(file);
                    mRemote.transact(Stub.TRANSACTION_getPlateNumber, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getRecordState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRecordState, _data, _reply, 0);
                    _reply.readException();
                    // getRecordState takes no channel and answers a single boolean.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setTaskId(String file, String taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(file);
                    _data.writeString(taskId);
                    mRemote.transact(Stub.TRANSACTION_setTaskId, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setPowerConnection(boolean connect, String channelID, int channel, boolean supportAlarm, float sensitivity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The two booleans are written as 1 or 0 and the float with writeFloat; for
                    // setPowerConnection(true, id, 1, false, 0.5f) the parcel holds the token, 1,
                    // id, 1, 0 and 0.5.
                    _data.writeInt(connect ? 1 : 0);
                    _data.writeString(channelID);
                    _data.writeInt(channel);
                    _data.writeInt(supportAlarm ? 1 : 0);
                    _data.writeFloat(sensitivity);
                    mRemote.transact(Stub.TRANSACTION_setPowerConnection, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean sendEventMessage(String topic, String eventType, int level, String deviceCode, String imeiCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(eventType);
                    // level is the only int and sits third among the strings; the Stub reads it at
                    // the same position.
                    _data.writeInt(level);
                    _data.writeString(deviceCode);
                    _data.writeString(imeiCode);
                    mRemote.transact(Stub.TRANSACTION_sendEventMessage, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startNetRecord(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // startNetRecord and stopNetRecord each send a single int named timeout; no
                    // unit is applied or checked here.
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_startNetRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopNetRecord(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_stopNetRecord, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean logicDeviceManagerSetCamera(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The camera json is written as one string.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_logicDeviceManagerSetCamera, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String logicDeviceManagerGetCameraAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_logicDeviceManagerGetCameraAll, _data, _reply, 0);
                    _reply.readException();
                    // Returns the server's answer as a single string, which may be null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCameraState(int[] channels) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null channels array is written as -1 and reaches the server as null; an
                    // empty array is sent with length 0.
                    _data.writeIntArray(channels);
                    mRemote.transact(Stub.TRANSACTION_getCameraState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean attachCameraState(int[] channels, ICameraStateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The channel array is written before the listener binder.
                    _data.writeIntArray(channels);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_attachCameraState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean detachCameraState(ICameraStateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // detachCameraState sends only the listener, with no channel array.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_detachCameraState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deviceDiscoveryStart(int timeOutSeconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // timeOutSeconds is sent as a plain int; transact itself waits only until the
                    // server's method returns, not for that number of seconds.
                    _data.writeInt(timeOutSeconds);
                    mRemote.transact(Stub.TRANSACTION_deviceDiscoveryStart, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deviceDiscoveryStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_deviceDiscoveryStop, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deviceDiscoveryAttach(IDeviceDiscoveryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener's binder is the only argument; deviceDiscoveryDetach below
                    // sends the same layout.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_deviceDiscoveryAttach, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean deviceDiscoveryDetach(IDeviceDiscoveryListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_deviceDiscoveryDetach, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SetVirtualDisksResponse storageAssistantSetVirtualDisks(List<SetVirtualDisksInfo> info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the count and then each info item through its
                    // writeToParcel, or -1 for a null list.
                    _data.writeTypedList(info);
                    mRemote.transact(Stub.TRANSACTION_storageAssistantSetVirtualDisks, _data, _reply, 0);
                    _reply.readException();
                    // A marker of 0 from the Stub means the server returned null, and null is
                    // returned here.
                    return _reply.readInt() != 0 ? SetVirtualDisksResponse.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getMachineName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMachineName, _data, _reply, 0);
                    _reply.readException();
                    // getMachineName returns the string unchanged, including null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setMachineName(String machineName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // machineName is written as a single string.
                    _data.writeString(machineName);
                    mRemote.transact(Stub.TRANSACTION_setMachineName, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startSendPairInfo(String sn, String deviceName, int devType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // sn and deviceName are strings and devType is the trailing int;
                    // stopSendPairInfo below sends only sn.
                    _data.writeString(sn);
                    _data.writeString(deviceName);
                    _data.writeInt(devType);
                    mRemote.transact(Stub.TRANSACTION_startSendPairInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stopSendPairInfo(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_stopSendPairInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean controlIO(int index, int nChannel, int nIOState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // index, nChannel and nIOState are written as three ints in that order, and
                    // the Stub reads them back in the same order.
                    _data.writeInt(index);
                    _data.writeInt(nChannel);
                    _data.writeInt(nIOState);
                    mRemote.transact(Stub.TRANSACTION_controlIO, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSpeakerStatus(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getSpeakerStatus and getWhiteLightStatus each send one channel int and
                    // answer a string.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_getSpeakerStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getWhiteLightStatus(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_getWhiteLightStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean scanBTDevAsync(int timeOutSeconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The timeout is sent as one int; the reply holds only a boolean, so no scan
                    // result comes back in this call.
                    _data.writeInt(timeOutSeconds);
                    mRemote.transact(Stub.TRANSACTION_scanBTDevAsync, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean attachBTDevState(IBlueToothStateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // attachBTDevState and detachBTDevState send only a listener binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_attachBTDevState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean detachBTDevState(IBlueToothStateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_detachBTDevState, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getBTDevInfo(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getBTDevInfo sends sn and answers a string, which may be null.
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_getBTDevInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setBTDevInfo(String sn, String deviceName, String user, String rules) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The four strings go in the order sn, deviceName, user, rules, matching the
                    // Stub's reads.
                    _data.writeString(sn);
                    _data.writeString(deviceName);
                    _data.writeString(user);
                    _data.writeString(rules);
                    mRemote.transact(Stub.TRANSACTION_setBTDevInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean pairBTDev(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // pairBTDev and unPairBTDev each send only sn.
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_pairBTDev, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean unPairBTDev(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_unPairBTDev, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getBTDevList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBTDevList, _data, _reply, 0);
                    _reply.readException();
                    // getBTDevList and getScanBTDevList take no arguments and each answer one
                    // string.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getScanBTDevList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getScanBTDevList, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getBTDevConnectState(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_getBTDevConnectState, _data, _reply, 0);
                    _reply.readException();
                    // The connection state is a plain int from the server, and this side does not
                    // map it to named values.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean rebootRemoteDevice(String sn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // rebootRemoteDevice sends only sn and answers a boolean.
                    _data.writeString(sn);
                    mRemote.transact(Stub.TRANSACTION_rebootRemoteDevice, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRemoteDevLightParam(int index, int nChannel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // index is written before nChannel, as in controlIO.
                    _data.writeInt(index);
                    _data.writeInt(nChannel);
                    mRemote.transact(Stub.TRANSACTION_getRemoteDevLightParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setRemoteDevLightParam(int index, int nChannel, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeInt(nChannel);
                    // param follows the two ints, matching the Stub's readInt, readInt and
                    // readString.
                    _data.writeString(param);
                    mRemote.transact(Stub.TRANSACTION_setRemoteDevLightParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getBootParameter(String property) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getBootParameter sends the property name and answers the server's string.
                    _data.writeString(property);
                    mRemote.transact(Stub.TRANSACTION_getBootParameter, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRemoteDeviceConfig(String sn, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // sn is written and then key; the reply is one string.
                    _data.writeString(sn);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getRemoteDeviceConfig, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String setRemoteDeviceConfig(String sn, String key, String json, List<String> args) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sn);
                    _data.writeString(key);
                    _data.writeString(json);
                    // args goes last as a string list, written as -1 when null; the reply is a
                    // string rather than a boolean.
                    _data.writeStringList(args);
                    mRemote.transact(Stub.TRANSACTION_setRemoteDeviceConfig, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean logicDeviceManagerSecModifyPassword(String username) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // logicDeviceManagerSecModifyPassword sends only the username string.
                    _data.writeString(username);
                    mRemote.transact(Stub.TRANSACTION_logicDeviceManagerSecModifyPassword, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean logicDeviceManagerModifyPassword(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The json string is the only argument.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_logicDeviceManagerModifyPassword, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int pwdAgentInitAccount(String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The password is written into the parcel as an ordinary string; the reply is
                    // an int.
                    _data.writeString(password);
                    mRemote.transact(Stub.TRANSACTION_pwdAgentInitAccount, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String pwdAgentGetInitProgress(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // pwdAgentGetInitProgress sends an int type and answers a string.
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_pwdAgentGetInitProgress, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean pwdAgentModifyPwd(String pwds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // pwds is written as one string, and the reply is a boolean.
                    _data.writeString(pwds);
                    mRemote.transact(Stub.TRANSACTION_pwdAgentModifyPwd, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getIVSAttributeCaps(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getIVSAttributeCaps and getIVSAttributeParam each send one channel int and
                    // answer a string.
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_getIVSAttributeCaps, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getIVSAttributeParam(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    mRemote.transact(Stub.TRANSACTION_getIVSAttributeParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setIVSAttributeParam(int channel, String rules) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    // rules follows channel, matching the Stub's readInt followed by readString.
                    _data.writeString(rules);
                    mRemote.transact(Stub.TRANSACTION_setIVSAttributeParam, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A null returned by the implementation reaches a remote caller as null.
     */
    public ICarCommunicationManager getCarCommunicationManager() throws RemoteException;

    /**
     * Every method below can throw RemoteException, for example when the server process has died
     * or the transaction is too large.
     */
    public boolean setupWorkDirs(List<String> dirs) throws RemoteException;

    public boolean setWorkDirGroup(String dir, String group) throws RemoteException;

    public boolean formatWorkDir(String dir) throws RemoteException;

    public long getStorageTotalSpace() throws RemoteException;

    public long getStorageFreeSpace() throws RemoteException;

    public String getVideoEncodeParam(int channel) throws RemoteException;

    public boolean setVideoEncodeParam(int channel, String json) throws RemoteException;

    public boolean isPlatformConnected(int platform) throws RemoteException;

    public boolean isStorageFull() throws RemoteException;

    public boolean startRecord() throws RemoteException;

    public boolean startRecordEx(int channel) throws RemoteException;

    public boolean stopRecord() throws RemoteException;

    public boolean stopRecordEx(int channel) throws RemoteException;

    public boolean userCheckIn(String username) throws RemoteException;

    public boolean userCheckOut(String username) throws RemoteException;

    public boolean inviteTalk(String phone) throws RemoteException;

    public boolean hangupTalk() throws RemoteException;

    public int getFreeSetNum() throws RemoteException;

    public boolean startAudio() throws RemoteException;

    public boolean startAudioEx(int channel) throws RemoteException;

    public boolean stopAudio() throws RemoteException;

    public boolean stopAudioEx(int channel) throws RemoteException;

    public boolean snap() throws RemoteException;

    public boolean snapEx(int channel) throws RemoteException;

    public boolean startAlarm(int type) throws RemoteException;

    public boolean stopAlarm(int type) throws RemoteException;

    public boolean sendLicenseNO(String licenseNO) throws RemoteException;

    public boolean sendNotification(String json) throws RemoteException;

    public boolean setConfigs(String json, String user) throws RemoteException;

    public boolean setConfigsWithoutMix(String json, String user) throws RemoteException;

    public String getConfigs(String user) throws RemoteException;

    public boolean removeFiles(List<String> files) throws RemoteException;

    public IRpcUserManager getUserManager() throws RemoteException;

    public IRpcLogManager getLogManager() throws RemoteException;

    public IRpcFileManager getFileManager() throws RemoteException;

    public IRpcRemoteCloudUpgrader getRemoteCloudUpgrader() throws RemoteException;

    public IRpcCloudUpgrader getCloudUpgrader() throws RemoteException;

    public IOnvifUserManager getOnvifUserManager() throws RemoteException;

    public IRpcRepeaterManager getRemoteRepeaterMgr() throws RemoteException;

    public boolean writeSummary(String filePath, String tableName, String json) throws RemoteException;

    public String readSummary(String filePath, String tableName) throws RemoteException;

    public String sendMessage(String method, String json) throws RemoteException;

    public boolean continuousShot(int num, int interval) throws RemoteException;

    public boolean startPreRecord() throws RemoteException;

    public boolean stopPreRecord() throws RemoteException;

    public boolean markFile(String file, boolean isMark) throws RemoteException;

    public boolean setBackup(String msg, int flag) throws RemoteException;

    public boolean setFileLocation(String path, String church, String plate, String note) throws RemoteException;

    /**
     * Pass detachConfig the same listener object that was given to attachConfig.
     */
    public boolean attachConfig(String name, IConfigListener listener) throws RemoteException;

    public boolean detachConfig(String name, IConfigListener listener) throws RemoteException;

    public boolean setFileMemo(String file, String memo) throws RemoteException;

    public String getFileMemo(String file) throws RemoteException;

    public boolean setPoliceNumber(String file, String policeid) throws RemoteException;

    public String getPoliceNumber(String file) throws RemoteException;

    public boolean setPlateNumber(String file, String plate) throws RemoteException;

    public String getPlateNumber(String file) throws RemoteException;

    public boolean getRecordState() throws RemoteException;

    public boolean setTaskId(String file, String taskId) throws RemoteException;

    public boolean setPowerConnection(boolean connect, String channelID, int channel, boolean supportAlarm, float sensitivity) throws RemoteException;

    public boolean sendEventMessage(String topic, String eventType, int level, String deviceCode, String imeiCode) throws RemoteException;

    public boolean startNetRecord(int timeout) throws RemoteException;

    public boolean stopNetRecord(int timeout) throws RemoteException;

    public boolean logicDeviceManagerSetCamera(String json) throws RemoteException;

    public String logicDeviceManagerGetCameraAll() throws RemoteException;

    public String getCameraState(int[] channels) throws RemoteException;

    public boolean attachCameraState(int[] channels, ICameraStateListener listener) throws RemoteException;

    public boolean detachCameraState(ICameraStateListener listener) throws RemoteException;

    public boolean deviceDiscoveryStart(int timeOutSeconds) throws RemoteException;

    public boolean deviceDiscoveryStop() throws RemoteException;

    public boolean deviceDiscoveryAttach(IDeviceDiscoveryListener listener) throws RemoteException;

    public boolean deviceDiscoveryDetach(IDeviceDiscoveryListener listener) throws RemoteException;

    /**
     * May return null; the Stub and the Proxy carry null with a marker.
     */
    public SetVirtualDisksResponse storageAssistantSetVirtualDisks(List<SetVirtualDisksInfo> info) throws RemoteException;

    public String getMachineName() throws RemoteException;

    public boolean setMachineName(String machineName) throws RemoteException;

    public boolean startSendPairInfo(String sn, String deviceName, int devType) throws RemoteException;

    public boolean stopSendPairInfo(String sn) throws RemoteException;

    public boolean controlIO(int index, int nChannel, int nIOState) throws RemoteException;

    public String getSpeakerStatus(int channel) throws RemoteException;

    public String getWhiteLightStatus(int channel) throws RemoteException;

    public boolean scanBTDevAsync(int timeOutSeconds) throws RemoteException;

    public boolean attachBTDevState(IBlueToothStateListener listener) throws RemoteException;

    public boolean detachBTDevState(IBlueToothStateListener listener) throws RemoteException;

    public String getBTDevInfo(String sn) throws RemoteException;

    public boolean setBTDevInfo(String sn, String deviceName, String user, String rules) throws RemoteException;

    public boolean pairBTDev(String sn) throws RemoteException;

    public boolean unPairBTDev(String sn) throws RemoteException;

    public String getBTDevList() throws RemoteException;

    public String getScanBTDevList() throws RemoteException;

    public int getBTDevConnectState(String sn) throws RemoteException;

    public boolean rebootRemoteDevice(String sn) throws RemoteException;

    public String getRemoteDevLightParam(int index, int nChannel) throws RemoteException;

    public boolean setRemoteDevLightParam(int index, int nChannel, String param) throws RemoteException;

    public String getBootParameter(String property) throws RemoteException;

    public String getRemoteDeviceConfig(String sn, String key) throws RemoteException;

    /**
     * Returns a string, not a boolean like most setters in this interface.
     */
    public String setRemoteDeviceConfig(String sn, String key, String json, List<String> args) throws RemoteException;

    public boolean logicDeviceManagerSecModifyPassword(String username) throws RemoteException;

    public boolean logicDeviceManagerModifyPassword(String json) throws RemoteException;

    public int pwdAgentInitAccount(String password) throws RemoteException;

    public String pwdAgentGetInitProgress(int type) throws RemoteException;

    public boolean pwdAgentModifyPwd(String pwds) throws RemoteException;

    public String getIVSAttributeCaps(int channel) throws RemoteException;

    public String getIVSAttributeParam(int channel) throws RemoteException;

    /**
     * This is the last method, and its code is FIRST_CALL_TRANSACTION + 103; any method added goes
     * after it.
     */
    public boolean setIVSAttributeParam(int channel, String rules) throws RemoteException;
}
