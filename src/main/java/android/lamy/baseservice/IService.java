/*
 * Declares the native operations: custom-device block I/O and data start/stop keyed by devNo, NFC
 * card reset, auth, read and write, JSON request calls for system, display, misc and network, and
 * listener registration. NativeCustomService treats a return of 0 from the custom_ calls as
 * success and any other value as an error code.
 */
package android.lamy.baseservice;

import org.json.JSONObject;

public interface IService {
    int custom_start_get_data(int devNo);
    int custom_stop_get_data(int devNo);
    int custom_read_block(int devNo, int type, int id, int res1, byte[] data);
    int custom_write_block(int devNo, int type, int id, int res1, byte[] data);
    int custom_set_data_listener(OnCustomDataListener listener);

    int nfc_start_reset_card(int type);
    int nfc_stop_reset_card(int type);
    int nfc_auth_block(int key_type, int key, int block, byte[] data);
    int nfc_read_block(int key, int block, byte[] data);
    int nfc_write_block(int key, int block, byte[] data);
    int nfc_set_data_listener(OnNfcDataListener listener);

    JSONObject system_request(JSONObject request);
    JSONObject display_request(JSONObject request);
    int set_fw_rule_cmd(String payload);
    JSONObject misc_request(JSONObject request);
    int misc_run_shell(Object payload);
    JSONObject net_request(JSONObject request);

    /**
     * Callback for NFC events; its fields arrive as plain ints plus the cid bytes.
     */
    interface OnNfcDataListener {
        void onData(int start_get, int err_no, int type, byte[] cid);
    }

    interface OnCustomDataListener {
        /**
         * NativeCustomService reads devNo as the id a listener was registered under, and
         * delivers the event only to that listener.
         */
        void onData(int devNo, int len, int blockId, byte[] buffer);
    }

}
