/*
 * Checks how BaseService turns backend replies into results or LamyException codes. A supported
 * request returns its JSON, a request to another module fails with the unsupported-API code, a
 * refused request carries the device's own code, and a reply without "result" fails as invalid
 * JSON. bindService swaps the backend of the shared singleton, so the fake is replaced again
 * before the test ends.
 */
package android.lamy.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.lamy.baseservice.exception.ErrorCode;
import android.lamy.baseservice.exception.LamyException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest {
    @Test
    public void repliesAndTheirErrorCodes() throws Exception {
        BaseService service = BaseService.getService();
        assertEquals("V1.001", service.system_request("getApiVersion", null).getString("version"));
        // "getApiVersion" succeeds as a system request but is rejected when sent to the "gps"
        // module.
        assertEquals(ErrorCode.ERROR_UNSUPPORT_API.code(), assertThrows(LamyException.class,
                () -> service.request("gps", "getApiVersion", null)).getErrorCode());
        // the device refuses this time and answers with its own code
        JSONObject args = new JSONObject("{'time':'2020-01-01 00:00:00','enable':true}");
        assertEquals(ErrorCode.ERROR_INVALID_PARAM.code(), assertThrows(LamyException.class,
                () -> service.system_request("setTimmingPoweron", args)).getErrorCode());

        service.bindService(new FakeService() {
            @Override
            public JSONObject system_request(JSONObject request) {
                return new JSONObject(); // no "result"
            }
        });
        try {
            assertEquals(ErrorCode.ERROR_INVALID_JSON.code(), assertThrows(LamyException.class,
                    () -> service.system_request("getApiVersion", null)).getErrorCode());
        } finally {
            // Rebinding in finally means a failed assertion cannot leave the fake bound in the
            // singleton that getService returns.
            service.bindService(new NativeService());
        }
    }
}
