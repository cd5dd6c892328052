package android.lamy.custom;

import android.lamy.baseservice.IService;
import android.lamy.baseservice.NativeCustomService;
import android.lamy.baseservice.exception.LamyException;
import android.lamy.utils.LamyLog;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Wraps one device number; the service reports data for every device to this object and onData
 * keeps only its own.
 */
public class Custom implements IService.OnCustomDataListener {
    private static final String TAG = "LamyCustom";
    public static final int CMD_CAN_SEND = 41;
    public static final int CMD_CAN_GET = 42;
    public static final int CMD_CAN1_SEND = 51;
    public static final int CMD_CAN1_GET = 52;
    public static final int CMD_UART1_SEND = 61;
    public static final int CMD_UART1_GET = 62;
    public static final int CMD_UART1_CFG = 63;
    public static final int CMD_UART2_SEND = 71;
    public static final int CMD_UART2_GET = 72;
    public static final int CMD_UART2_CFG = 73;
    public static final int CMD_UART3_SEND = 81;
    public static final int CMD_UART3_GET = 82;
    public static final int CMD_UART3_CFG = 83;
    public static final int CMD_RS485_1_SEND = 91;
    public static final int CMD_RS485_1_GET = 92;
    public static final int CMD_RS485_1_CFG = 93;
    public static final int CMD_RS485_2_SEND = 101;
    public static final int CMD_RS485_2_GET = 102;
    public static final int CMD_RS485_2_CFG = 103;
    public static final int CMD_ALARM_GET = 112;

    public static final int CMD_MCU_VERSION_GET = 18;
    public static final int CMD_MCU_ALARM_GET = 16;
    public static final int CMD_MCU_ALARM_SET = 38;
    public static final int CMD_MCU_RAW_READ = 5;
    public static final int CMD_MCU_RAW_WRITE = 6;
    public static final int CMD_MCU_WRITE_FBD_DATA = 32;
    public static final int CMD_MCU_READ_FBD_DATA = 31;
    public static final int CMD_MCU_UPGRADE_START = 7; // mcu升级开始
    public static final int CMD_MCU_UPGRADE_END = 8; // mcu升级结束
    public static final int CMD_MCU_UPGRADE_DATA = 35; // mcu升级数据发送
    public static final int CMD_MCU_CHECK_UPGRADE_STATE = 37; // mcu升级状态检查
    public static final int CMD_MCU_UPGRADE_PROCESS_START = 33; // mcu升级流程开始
    public static final int CMD_MCU_CHECK_UPGRADE_PROCESS_START_STATE = 34; // mcu升级流程开始状态检查
    public static final int CMD_MCU_CHECK_UPGRADE_DATA_STATE = 36; // mcu升级数据传输状态检查

    /**
     * One Custom per device number, created on first request and never removed.
     */
    private static HashMap<Integer, Custom> mContainer = new HashMap<>();

    private int mDevNo = 0;
    private NativeCustomService mService = null;
    private volatile OnCustomDataListener mDataListener = null;

    /**
     * Private so instances come only from getCustom, which keeps one per device number.
     */
    private Custom(int devNo) {
        mDevNo = devNo;
        mService = NativeCustomService.getService();
    }

    public interface OnCustomDataListener{
        /**
         * This callback function produces data actively, such as CAN bus
         * Parameters:
         * @param len: length of the data buffer
         * @param blockId: data block ID
         * @param buffer: buffer of data produced
         */
        void onData(int len, int blockId, byte[] buffer);
    }

    /**
     * Same as getCustom(0).
     */
    public static Custom getCustom() {
        synchronized (mContainer) {
            if (!mContainer.containsKey(0)) {
                mContainer.put(0, new Custom(0));
            }
            return mContainer.get(0);
        }
    }

    /**
     * Locking on the map makes concurrent first calls for one device get the same instance.
     */
    public static Custom getCustom(int devNo) {
        synchronized (mContainer) {
            if (!mContainer.containsKey(devNo)) {
                mContainer.put(devNo, new Custom(devNo));
            }
            return mContainer.get(devNo);
        }
    }

    /**
     * Start the data callback of the device
     *
     * @return: Return true if it succeeds, false otherwise.
     */
    public boolean startGetData() {
        // Returns false both when the service reports failure and when it throws; the exception is
        // only logged.
        try {
            return mService.startResetCard(mDevNo);
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, String.format("start reset card(%d) failed", mDevNo));
            return false;
        }
    }

    /**
     * Stop the data callback
     *
     * @return: Return true if it succeeds, false otherwise.
     */
    public boolean stopGetData() {
        // Same failure handling as startGetData.
        try {
            return mService.stopResetCard(mDevNo);
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, String.format("stop reset card(%d) failed", mDevNo));
            return false;
        }
    }

    /**
     * Read custom
     *
     * @param type: Called to resolve data, such as "ALARM" etc.
     * @param id: Load different parameter configuration items. See the specific definition on its own
     * @param res1: Specific definitions see their own (sub-channel).
     * @param data: Buffer.
     */
    public boolean read(int type, int id, int res1, byte data[]) {
        // data is passed straight to the service; a thrown LamyException becomes false.
        try {
            return mService.readBlock(mDevNo, type, id, res1, data);
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, String.format("read cmd(%d) failed", type));
            return false;
        }
    }

    /**
     * Write custom
     *
     * @param type: Called to resolve data, such as "ALARM" etc.
     * @param id: Load different parameter configuration items. See the specific definition on its own
     * @param res1: Specific definitions see their own (sub-channel).
     * @param data: Data buffer.
     */
    public boolean write(int type, int id, int res1, byte data[]) {
        // On failure the log line includes the full contents of data.
        try {
            return mService.writeBlock(mDevNo, type, id, res1, data);
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, String.format("write cmd(%d) with data %s failed", type, Arrays.toString(data)));
            return false;
        }
    }

    /**
     * Set custom data listener
     *
     * @param listener: Data listener.
     */
    public synchronized boolean setDataListener(OnCustomDataListener listener) {
        // Stored before registration, so it stays set even when registration fails and false is
        // returned.
        mDataListener = listener;
        try {
            if (listener == null) {
                // A null listener unregisters this device from the service.
                return mService.setDataListener(mDevNo, null);
            }

            // This object is registered instead of the caller's listener so onData can filter by
            // device number first.
            return mService.setDataListener(mDevNo, this);
        } catch (LamyException e) {
            e.printStackTrace();
            LamyLog.e(TAG, String.format("set data listener with card(%d) failed", mDevNo));
            return false;
        }
    }

    /**
     * JNI CALLBACK INTERFACE
     */
    @Override
    public final void onData(int dev, int len, int blockId, byte[] buffer) {
        // Callbacks for other device numbers are dropped.
        if (dev != mDevNo) {
            return;
        }

        // Read once so the null check and the call use the same listener even if setDataListener
        // runs in between.
        OnCustomDataListener listener = mDataListener;
        if (listener != null) {
            listener.onData(len, blockId, buffer);
        } else {
            LamyLog.w(TAG, "no data listener, skip callback data!");
        }
    }

}
