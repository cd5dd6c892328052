/*
 * Tests LamyUserManager device initialisation, user creation, login, logout and password change,
 * and password reset through security questions. Login replies are JSON strings whose result flag
 * loggedIn reads. questions builds question sets into the questionAnswers form the manager takes.
 * Each test creates its own manager, and later steps in a test depend on the earlier ones.
 */
package android.lamy.usermanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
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
        // This throws if the reply is not JSON or has no boolean result.
        return new JSONObject(reply).getBoolean("result");
    }

    /** The questions string that LamyUserManager takes, from question, answer pairs. */
    private static String questions(String... pairs) throws Exception {
        JSONArray list = new JSONArray();
        // Arguments are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last question.
        for (int i = 0; i < pairs.length; i += 2) {
            list.put(new JSONObject().put("question", pairs[i]).put("answer", pairs[i + 1]));
        }
        return new JSONObject().put("questionAnswers", list).toString();
    }

    @Test
    public void initAddLoginLogoutAndPasswordChange() throws Exception {
        LamyUserManager manager = new LamyUserManager();
        // The status goes from 0 to 1 once the admin account is set up.
        assertEquals(0, manager.getDevInitStatus());
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.initDevAccount("admin123"));
        assertEquals(1, manager.getDevInitStatus());
        LamyUserInfo officer = new LamyUserInfo("officer");
        officer.setPassword("pw1");
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.addUser(officer));
        // The list holds the admin created by init, plus officer.
        assertEquals(2, manager.getUserList().size());

        // A failed login leaves no device login.
        assertFalse(loggedIn(manager.login("officer", "wrong")));
        assertFalse(manager.isDeviceLogin());
        assertTrue(loggedIn(manager.login("officer", "pw1")));
        assertEquals("officer", manager.getCurrentUser().getUserName());
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.logout());
        assertFalse(manager.isDeviceLogin());

        assertEquals(LamyUserManager.RESULT_PASSWORD_ERROR, manager.modifyUserPassword("officer", "wrong", "pw2"));
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.modifyUserPassword("officer", "pw1", "pw2"));
        // After the change the old password no longer works, while admin's login is unaffected.
        assertFalse(loggedIn(manager.login("officer", "pw1")));
        assertTrue(loggedIn(manager.login("admin", "admin123")));
    }

    @Test
    public void securityQuestionsResetThePassword() throws Exception {
        LamyUserManager manager = new LamyUserManager();
        String both = questions("petname", "Rex", "homeaddress", "Elm Street 5");
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.initDevAccountByQuestions(both, "admin", "admin123"));
        // Saved questions come back in the order given, without their answers.
        assertArrayEquals(new String[] {"petname", "homeaddress"}, manager.getSavedQuestions("admin"));
        assertTrue(manager.isSupportQuestionResetPwd("admin"));
        // Setting a question that already exists is refused with QUESTION_EXIST; the check on both
        // answers below shows Rex was kept.
        assertEquals(LamyUserManager.RESULT_QUESTION_EXIST, manager.setQuestionAnswer("admin", questions("petname", "Max")));

        assertFalse(manager.isQuestionAnswerCorrect("admin", questions("petname", "Max")));
        assertEquals(LamyUserManager.RESULT_QUESTION_ANSWER_ERROR,
                manager.resetPwdByQuestion(questions("petname", "Max"), "admin", "new1"));
        // A question that was never saved gives QUESTION_NOT_EXIST rather than an answer error.
        assertEquals(LamyUserManager.RESULT_QUESTION_NOT_EXIST,
                manager.resetPwdByQuestion(questions("netname", "rex1"), "admin", "new1"));
        assertTrue(manager.isQuestionAnswerCorrect("admin", both));
        // With both saved answers correct the reset succeeds, and afterwards only new1 logs in.
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.resetPwdByQuestion(both, "admin", "new1"));
        assertFalse(loggedIn(manager.login("admin", "admin123")));
        assertTrue(loggedIn(manager.login("admin", "new1")));

        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.clearQuestionAnswer("admin", both));
        // Clearing with the correct answers removes every question, so getSavedQuestions returns
        // null and reset support stays off until a new question is set.
        assertNull(manager.getSavedQuestions("admin"));
        assertFalse(manager.isSupportQuestionResetPwd("admin"));
        assertEquals(LamyUserManager.RESULT_SUCCESS, manager.setQuestionAnswer("admin", questions("netname", "rex1")));
        assertArrayEquals(new String[] {"netname"}, manager.getSavedQuestions("admin"));
    }
}
