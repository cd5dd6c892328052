/*
 * Bridges Java callers to a native library through JNI. Display, system, misc and net requests are
 * turned from a JSONObject into its text, handed to a native method, and the returned string is
 * parsed back into a JSONObject. The NFC, custom-device, shell and firewall calls pass their
 * arguments through unchanged and return the native int result. Every native method depends on the
 * static initializer loading lamybase_jni, which runs when the class is initialized, before any
 * instance exists. The class has no fields, so the wrappers share no Java state.
 */
package android.lamy.baseservice;

import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeService implements IService {
    public NativeService() {
    }

    /**
     * Sends the JSON text of requestObj to the native display handler and parses the reply. A null
     * reply and a reply that is not valid JSON both give null; only the second is logged, so a
     * caller cannot tell them apart. requestObj must be non-null, because toString is called on it
     * directly.
     */
    public JSONObject display_request(JSONObject requestObj) {
        JSONObject responseObj;

        try {
            String jsonStr = native_display_invoke(requestObj.toString());
            if(jsonStr != null)
                responseObj = new JSONObject(jsonStr);
            else
                responseObj = null;
        } catch(JSONException e) {
        	LamyLog.e("NativeService", "parse response to json failed", e);
            responseObj = null;
        }
        return responseObj;
    }

    /**
     * Same round trip as display_request, sent to the native system handler. It returns null when
     * the reply is null or cannot be parsed.
     */
    public JSONObject system_request(JSONObject requestObj) {
        JSONObject responseObj;

        try {
            String jsonStr = native_system_invoke(requestObj.toString());
            if(jsonStr != null)
                responseObj = new JSONObject(jsonStr);
            else
                responseObj = null;
        } catch(JSONException e) {
        	LamyLog.e("NativeService", "parse response to json failed", e);
            responseObj = null;
        }

        return responseObj;
    }
    
    /**
     * Same round trip as display_request, sent to the native misc handler, with the same null
     * results on failure.
     */
    public JSONObject misc_request(JSONObject requestObj) {
    	JSONObject responseObj;

        try {
            String jsonStr = native_misc_invoke(requestObj.toString());
            if(jsonStr != null)
                responseObj = new JSONObject(jsonStr);
            else
                responseObj = null;
        } catch(JSONException e) {
        	LamyLog.e("NativeService", "parse response to json failed", e);
            responseObj = null;
        }

        return responseObj;
    }
    
    /**
     * cmd reaches native code typed as Object, so which types it accepts is decided there. The int
     * result is returned unchanged.
     */
    public int misc_run_shell(Object cmd){
    	return native_misc_run_shell(cmd);
    }
    
    /**
     * The command string goes to native code as is, and its int result comes back unchanged.
     */
    public int set_fw_rule_cmd(String cmd){
    	return native_set_fw_rule_cmd(cmd);
    }

    /**
     * Same round trip as display_request, sent to the native net handler, with the same null
     * results on failure.
     */
    public JSONObject net_request(JSONObject requestObj) {
    	JSONObject responseObj;

        try {
            String jsonStr = native_net_invoke(requestObj.toString());
            if(jsonStr != null)
                responseObj = new JSONObject(jsonStr);
            else
                responseObj = null;
        } catch(JSONException e) {
        	LamyLog.e("NativeService", "parse response to json failed", e);
            responseObj = null;
        }

        return responseObj;
    }
    
    /**
     * The NFC wrappers below pass slotId and their other arguments to native code unchanged. They
     * return its int status without checking it.
     */
    public int nfc_start_reset_card(int slotId){
    	return native_nfc_start_reset_card(slotId);
    }
    
    public int nfc_stop_reset_card(int slotId){
    	return native_nfc_stop_reset_card(slotId);
    }
    
    public int nfc_auth_block(int slotId, int cardType, int block, byte[] key){
    	return native_nfc_auth_block(slotId, cardType, block, key);
    }
    
    /**
     * The caller's own array object is passed to native code, which can write into it in place.
     * The length it needs is set on the native side.
     */
    public int nfc_read_block(int slotId, int block, byte[] data){
    	return native_nfc_read_block(slotId, block, data);
    }
    
    public int nfc_write_block(int slotId, int block, byte[] data){
    	return native_nfc_write_block(slotId, block, data);
    }
    
    /**
     * The listener reaches native code typed as Object, so only this wrapper's signature limits it
     * to OnNfcDataListener.
     */
    public int nfc_set_data_listener(OnNfcDataListener listener){
    	return native_nfc_set_data_listener(listener);
    }

    
    /**
     * The custom-device wrappers below select the device by devNo and pass every argument through
     * unchanged.
     */
    public int custom_start_get_data(int devNo){
    	return native_custom_start_get_data(devNo);
    }
    
    public int custom_stop_get_data(int devNo){
    	return native_custom_stop_get_data(devNo);
    }

    public int custom_read_block(int devNo, int type, int id, int res1, byte[] data){
    	return native_custom_read_block(devNo, type, id, res1, data);
    }
    
    public int custom_write_block(int devNo, int type, int id, int res1, byte[] data){
    	return native_custom_write_block(devNo, type, id, res1, data);
    }
    
    /**
     * As with the NFC listener, native code receives this as a plain Object.
     */
    public int custom_set_data_listener(OnCustomDataListener listener){
    	return native_custom_set_data_listener(listener);
    }

    /**
     * These are private so that only the wrappers above can reach them. Each needs a matching
     * symbol in lamybase_jni, or its first call throws UnsatisfiedLinkError.
     */
    private final native String native_display_invoke(String query);
    private final native String native_system_invoke(String query);
    private final native String native_misc_invoke(String query);
    private final native int    native_misc_run_shell(Object cmd);
    private final native int    native_set_fw_rule_cmd(String cmd); 
    private final native String native_net_invoke(String query);
    private final native String native_nfc_invoke(String query);
    private final native String native_custom_invoke(String query);

    private final native int native_nfc_start_reset_card(int slotId);
    private final native int native_nfc_stop_reset_card(int slotId);
    private final native int native_nfc_auth_block(int slotId, int cardType, int block, byte[] key);
    private final native int native_nfc_read_block(int slotId, int block, byte[] data);
    private final native int native_nfc_write_block(int slotId, int block, byte[] data);
    private final native int native_nfc_set_data_listener(Object listener);

    private final native int native_custom_start_get_data(int devNo);
    private final native int native_custom_stop_get_data(int devNo);
    private final native int native_custom_read_block(int devNo, int type, int id, int res1, byte[] data);
    private final native int native_custom_write_block(int devNo, int type, int id, int res1, byte[] data);
    private final native int native_custom_set_data_listener(Object listener);

	static {
		// Runs once, at class initialization. If the library cannot be loaded, this throws
		// UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("lamybase_jni");
	}
}
