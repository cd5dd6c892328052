package android.lamy.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class LamyUserManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    private static boolean loggedIn(String reply) throws Exception {
        return new JSONObject(reply).getBoolean("result");
    }

    @Test
    public void initAddLoginLogoutAndPasswordChange() throws Exception {
        LamyUserManager manager = new LamyUserManager();
        assertEquals(0, manager.getDevInitStatus());
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.initDevAccount("admin123"));
        assertEquals(1, manager.getDevInitStatus());
        LamyUserInfo officer = new LamyUserInfo("officer");
        officer.setPassword("pw1");
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.addUser(officer));
        assertEquals(2, manager.getUserList().size());

        assertFalse(loggedIn(manager.login("officer", "wrong")));
        assertFalse(manager.isDeviceLogin());
        assertTrue(loggedIn(manager.login("officer", "pw1")));
        assertEquals("officer", manager.getCurrentUser().getUserName());
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.logout());
        assertFalse(manager.isDeviceLogin());

        assertEquals(LamyUserManager.RESULT_PASSWORD_ERROR, manager.modifyUserPassword("officer", "wrong", "pw2"));
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.modifyUserPassword("officer", "pw1", "pw2"));
        assertFalse(loggedIn(manager.login("officer", "pw1")));
        assertTrue(loggedIn(manager.login("admin", "admin123")));
    }
}
