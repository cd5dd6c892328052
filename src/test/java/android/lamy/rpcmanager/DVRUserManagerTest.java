/*
 * Covers DVRUserManager accounts, login by password and by fingerprint id, authority checks and
 * password changes, then its password strength rating and input filter. The first test depends on
 * order: the account is initialised before users are added. Login then sets the current user that
 * hasAuthority and logout act on.
 */
package android.lamy.rpcmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannedString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Device;

@RunWith(RobolectricTestRunner.class)
public class DVRUserManagerTest {
    @Before
    public void setUp() {
        Device.install();
    }

    @Test
    public void usersLoginAndAuthority() throws Exception {
        DVRUserManager users = new DVRUserManager();
        assertTrue(users.initAccount("admin", "Admin123!"));
        DVRUserInfo user = new DVRUserInfo("li");
        user.setPassword("pw1");
        user.setDeviceAuthorities(Collections.singletonList("Record"));
        user.setFingerprints(Collections.singletonList(7));
        assertTrue(users.addUser(user));
        // Two users: the initialised admin and li.
        assertEquals(2, users.listUsers().size());

        List<String> results = new ArrayList<>();
        ILoginResultListener listener = new ILoginResultListener.Stub() {
            @Override
            public void onLoginResult(String userName, boolean success) {
                results.add(userName + " " + success);
            }
        };
        // The listener is told of every attempt, failures included, so results holds both in
        // order.
        assertFalse(users.login("li", "bad", listener));
        assertTrue(users.login("li", "pw1", listener));
        assertEquals(Arrays.asList("li false", "li true"), results);
        assertTrue(users.hasAuthority("Record"));
        assertFalse(users.hasAuthority("Config"));
        assertTrue(users.logout());
        assertNull(users.getCurrentUser());

        // Fingerprint id 7 was registered on li, so it logs li in; 8 matches nobody.
        assertTrue(users.login(7));
        assertEquals("li", users.getCurrentUser().getName());
        assertFalse(users.login(8));
        // A new password equal to the old one is refused.
        assertFalse(users.modifyPassword("li", "pw1", "pw1"));
        assertTrue(users.modifyPassword("li", "pw1", "pw2"));
        assertTrue(users.isPasswordCorrect("li", "pw2"));
    }

    @Test
    public void passwordLevelAndInputFilter() {
        DVRUserManager users = new DVRUserManager();
        // Ratings run from empty text as EMPTY, through six lower-case letters and digits as LOW
        // and ten as MIDDLE, to mixed case with digits and a symbol as HIGHT.
        assertEquals(DVRUserManager.PWD_SECURITY_EMPTY, users.getPasswordSecurityLevel(""));
        assertEquals(DVRUserManager.PWD_SECURITY_LEVEL_LOW, users.getPasswordSecurityLevel("abc123"));
        assertEquals(DVRUserManager.PWD_SECURITY_LEVEL_MIDDLE, users.getPasswordSecurityLevel("abcdefgh12"));
        assertEquals(DVRUserManager.PWD_SECURITY_LEVEL_HIGHT, users.getPasswordSecurityLevel("Abc12345!"));

        DVRUserManager.AccountPwdInputFilter filter = new DVRUserManager.AccountPwdInputFilter();
        // Under the InputFilter contract, an empty result rejects the insert (this one contains
        // ';'), and null accepts it unchanged.
        assertEquals("", filter.filter("a;b", 0, 3, new SpannedString(""), 0, 0));
        assertNull(filter.filter("ab", 0, 2, new SpannedString(""), 0, 0));
        filter = new DVRUserManager.AccountPwdInputFilter(6, "[^a-zA-Z0-9]");
        // With a maximum of 6, inserting xyz after the 4 characters of abcd leaves room for only
        // 2, giving xy.
        assertEquals("xy", filter.filter("xyz", 0, 3, new SpannedString("abcd"), 4, 4).toString());
    }
}
