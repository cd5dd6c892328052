/*
 * Acts as the single access point for device services. Each request wraps a method name and its
 * params into a JSON object, routes it by service name to the bound IService backend, and unwraps
 * the reply. It returns the reply's "params" object when "result" is true, and otherwise throws
 * LamyException carrying the reply's errorCode. The backend is a NativeService by default, and
 * bindService can swap it, as main does with FakeService. The shell and firewall calls skip the
 * JSON path and turn any nonzero int result into an exception.
 */
package android.lamy.baseservice;

import android.lamy.baseservice.exception.ErrorCode;
import android.lamy.baseservice.exception.LamyException;
import android.lamy.utils.LamyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService {
    private static final String TAG = "LamyBaseService";
    /**
     * Every caller shares this field through the singleton, so a bindService call changes the
     * backend for all later requests.
     */
    IService mService = new NativeService();

    /***
     * 绑定内核实现，用于调式、模拟测试
     * @param service
     */
    public void bindService(IService service){
        mService = service;
    }


    /**
     * This is the holder idiom: the instance is built when getService first loads this class, and
     * JVM class initialization builds it only once.
     */
    private static class BaseServiceInstance{
        private static final BaseService inst = new BaseService();
    }
    public static BaseService getService(){
        return BaseServiceInstance.inst;
    }


    public JSONObject display_request(String method, JSONObject params) throws LamyException{
        return request("display", method, params);
    }

    public JSONObject system_request(String method, JSONObject params) throws LamyException{
        return request("system", method, params);
    }
    public JSONObject net_request(String method, JSONObject params) throws LamyException{
        return request("net", method, params);
    }
    public JSONObject misc_request(String method, JSONObject params) throws LamyException{
        return request("misc", method, params);
    }
    public boolean misc_runShell(Object cmd) throws LamyException{
        int res = mService.misc_run_shell(cmd);
        if(res != 0){
            throw new LamyException(res);
        }
        return true;
    }

    public boolean setFwRuleCmd(String cmd) throws LamyException{
        int res = mService.set_fw_rule_cmd(cmd);
        if(res != 0){
            throw new LamyException(res);
        }
        return true;
    }


    public JSONObject request(String service, String method, JSONObject params) throws LamyException{
        //组包
        JSONObject req = new JSONObject();
        try {
            req.put("method", method);
            // A Java null passed to put would remove the key, so JSONObject.NULL is stored to keep
            // "params" present in the request.
            if(null == params){
                req.put("params", JSONObject.NULL);
            }else {
                req.put("params", params);
            }
        }catch (JSONException e){
            throw new LamyException(ErrorCode.ERROR_INVALID_JSON.code(), e);
        }
        JSONObject response = null;
        // The service name must match one of these four strings exactly; any other name throws
        // ERROR_UNSUPPORT_API before the backend is called.
        if("display".equals(service)){
            response = mService.display_request(req);
        }else if("system".equals(service)){
            response = mService.system_request(req);
        }else if("misc".equals(service)){
            response = mService.misc_request(req);
        }else if("net".equals(service)){
            response = mService.net_request(req);
        }else{
            LamyLog.e(TAG, "unsupport service: "+service);
            throw new LamyException(ErrorCode.ERROR_UNSUPPORT_API.code());
        }
        // FakeService returns null when it hits a JSON error, for example a missing required
        // param, so that case surfaces here as ERROR_INVALID_PARAM.
        if(null == response){
            LamyLog.e(TAG, "response is null when do method "+method);
            throw new LamyException(ErrorCode.ERROR_INVALID_PARAM.code());
        }
        boolean result = false;
        try {
            result = response.getBoolean("result");
        }catch (JSONException e){
            e.printStackTrace();
            LamyLog.e(TAG, "parse result failed");
            throw new LamyException(ErrorCode.ERROR_INVALID_JSON.code());
        }
        if(result){
            // This can return null when the reply has no "params" object, as FakeService replies
            // to set methods and unknown methods.
            return response.optJSONObject("params");
        }else{
            // The -1 default is never thrown; a reply with result false and no integer errorCode
            // throws ERROR_INVALID_JSON instead.
            int errorCode = -1;
            try {
                errorCode = response.getInt("errorCode");
            }catch (JSONException e){
                LamyLog.e(TAG, "parse error code failed");
                throw new LamyException(ErrorCode.ERROR_INVALID_JSON.code());
            }
            throw new LamyException(errorCode);
        }
    }

    /**
     * Sends the unknown method "xxxx" to FakeService, which still replies with result true, so
     * request returns null and no exception is printed.
     */
    public static void main(String[] args){
        BaseService.getService().bindService(new FakeService());
        BaseService service = BaseService.getService();
        try {
            service.display_request("xxxx", null);
        }catch (LamyException e){
            e.printStackTrace();
        }
    }
}
