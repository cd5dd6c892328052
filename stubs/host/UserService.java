package host;

import static android.lamy.usermanager.LamyUserManager.RESULT_FAILED;
import static android.lamy.usermanager.LamyUserManager.RESULT_FACE_ID_EXIST;
import static android.lamy.usermanager.LamyUserManager.RESULT_FINGERPRINT_ID_EXIST;
import static android.lamy.usermanager.LamyUserManager.RESULT_GESTURE_EXIST;
import static android.lamy.usermanager.LamyUserManager.RESULT_PARAMS_ERROR;
import static android.lamy.usermanager.LamyUserManager.RESULT_PASSWORD_ERROR;
import static android.lamy.usermanager.LamyUserManager.RESULT_QUESTION_ANSWER_ERROR;
import static android.lamy.usermanager.LamyUserManager.RESULT_QUESTION_EXIST;
import static android.lamy.usermanager.LamyUserManager.RESULT_QUESTION_NOT_EXIST;
import static android.lamy.usermanager.LamyUserManager.RESULT_SUCCESS;
import static android.lamy.usermanager.LamyUserManager.RESULT_USER_LOCKED;

import android.lamy.usermanager.ILamyUserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the device's user service "ILamyUserManager" behind LamyUserManager: it answers
 * the JSON operations ({"userType":..,"operate":..,"params":{..}}) from a user table in memory,
 * with LamyUserManager's RESULT_* codes as "result".
 * - initDevAccount makes the first user (getDevInitStatus is 1 from then on); addUser,
 *   getUserList, getUserByName, getCurrentUser, deleteUserByName, modifyUserPassword and
 *   modifyUser (authorities). A user reads back in LamyUserInfo's JSON, without its password, its
 *   fingerprints and faces listed by name.
 * - A gesture, fingerprints and faces are added and removed with the user's password, renamed by
 *   name; a second gesture, or a name or id (face file) already held, is refused as existing. A
 *   fingerprint or face removed without a name removes them all.
 * - login, gestureLogin, fingerprintLogin and faceLogin (a face file that was added) log the user
 *   in; userPasswordCheck checks the password alone; logout and isDeviceLogin.
 * - Five wrong passwords in a row lock the user for 30 minutes: getUserLockedState answers
 *   loginLockModel 1 and the seconds left (for every scene alike), and the user's logins fail.
 * - Security questions: a user's questions and answers come as the JSON string "questionAnswers"
 *   ({"questionAnswers":[{"question":..,"answer":..}]}) with initDevAccount or setQuestionAnswer,
 *   which refuses a question the user has (RESULT_QUESTION_EXIST); getSavedQuestions lists them
 *   without answers, isSupportQuestionResetPwd is true while the user has one. clearQuestionAnswer,
 *   isQuestionAnswerCorrect and resetPwdByQuestion (new password) need each question given to be
 *   the user's (else RESULT_QUESTION_NOT_EXIST) with its answer (else RESULT_QUESTION_ANSWER_ERROR).
 * Any other operation answers RESULT_FAILED.
 */
public class UserService extends ILamyUserManager.Stub {
    private static final int LOCK_AFTER = 5;
    private static final long LOCK_MILLIS = 30 * 60 * 1000L;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private String current;

    @Override
    public String lamyUserOperate(String params) {
        try {
            JSONObject request = new JSONObject(params);
            JSONObject p = request.has("params") ? request.getJSONObject("params") : new JSONObject();
            Object result = operate(request.getString("operate"), p, users.get(p.optString("userName")));
            return (result instanceof JSONObject ? result : new JSONObject().put("result", result)).toString();
        } catch (JSONException e) {
            return "{\"result\":" + RESULT_PARAMS_ERROR + "}";
        }
    }

    private Object operate(String operate, JSONObject p, JSONObject user) throws JSONException {
        switch (operate) {
        case "getDevInitStatus":
            return users.isEmpty() ? 0 : 1;
        case "initDevAccount":
            if (!users.isEmpty()) {
                return RESULT_FAILED;
            }
            JSONObject initial = p.has("questionAnswers") ? pairs(p) : new JSONObject();
            add(p.getString("userName"), p.getString("password"), null);
            return setQuestions(users.get(p.getString("userName")), initial);
        case "setQuestionAnswer":
            return setQuestions(user, pairs(p));
        case "getSavedQuestions": {
            if (user == null) {
                return RESULT_FAILED;
            }
            JSONArray questions = new JSONArray();
            for (Iterator<String> keys = user.getJSONObject("questions").keys(); keys.hasNext(); ) {
                questions.put(new JSONObject().put("question", keys.next()));
            }
            return new JSONObject().put("result", questions);
        }
        case "isSupportQuestionResetPwd":
            return user != null && user.getJSONObject("questions").length() > 0;
        case "isQuestionAnswerCorrect":
            return answered(user, pairs(p)) == RESULT_SUCCESS;
        case "clearQuestionAnswer": {
            JSONObject given = pairs(p);
            int answered = answered(user, given);
            for (Iterator<String> keys = given.keys(); answered == RESULT_SUCCESS && keys.hasNext(); ) {
                user.getJSONObject("questions").remove(keys.next());
            }
            return answered;
        }
        case "resetPwdByQuestion": {
            int answered = answered(user, pairs(p));
            if (answered == RESULT_SUCCESS) {
                user.put("password", p.getString("newPassword"));
            }
            return answered;
        }
        case "addUser":
            JSONObject info = p.getJSONObject("userInfo");
            return users.containsKey(info.getString("userName")) ? RESULT_FAILED
                    : add(info.getString("userName"), info.getString("password"), info.optJSONArray("userAuthorities"));
        case "getUserList":
            JSONArray list = new JSONArray();
            for (JSONObject each : users.values()) {
                list.put(info(each));
            }
            return new JSONObject().put("result", list);
        case "getUserByName":
            return user == null ? RESULT_FAILED : new JSONObject().put("result", info(user));
        case "getCurrentUser":
            return current == null ? RESULT_FAILED : new JSONObject().put("result", info(users.get(current)));
        case "deleteUserByName":
            if (users.remove(p.getString("userName")) == null) {
                return RESULT_FAILED;
            }
            current = p.getString("userName").equals(current) ? null : current;
            return RESULT_SUCCESS;
        case "modifyUser":
            if (user == null) {
                return RESULT_FAILED;
            }
            user.put("userAuthorities", p.getJSONArray("userAuthorityList"));
            return RESULT_SUCCESS;
        case "modifyUserPassword": {
            int checked = check(user, p.optString("oldPassword"));
            if (checked == RESULT_SUCCESS) {
                user.put("password", p.getString("newPassword"));
            }
            return checked;
        }
        case "addUserGesture": {
            int checked = check(user, p.optString("password"));
            if (checked != RESULT_SUCCESS || user.has("gestureId")) {
                return checked != RESULT_SUCCESS ? checked : RESULT_GESTURE_EXIST;
            }
            user.put("gestureId", p.getString("gestureId"));
            return RESULT_SUCCESS;
        }
        case "removeUserGesture": {
            int checked = check(user, p.optString("password"));
            if (checked == RESULT_SUCCESS && user.remove("gestureId") == null) {
                return RESULT_FAILED;
            }
            return checked;
        }
        case "addUserFingerprint":
            return addEntry(user, p, "Fingerprint", "fingerprintId", RESULT_FINGERPRINT_ID_EXIST);
        case "addUserFace":
            return addEntry(user, p, "Face", "faceJpgFile", RESULT_FACE_ID_EXIST);
        case "renameUserFingerprint":
            return renameEntry(user, p, "Fingerprint");
        case "renameUserFace":
            return renameEntry(user, p, "Face");
        case "removeUserFingerprint":
            return removeEntry(user, p, "Fingerprint");
        case "removeUserFace":
            return removeEntry(user, p, "Face");
        case "login":
            return loginReply(user, check(user, p.optString("userPassword")), true);
        case "userPasswordCheck":
            return loginReply(user, check(user, p.optString("userPassword")), false);
        case "gestureLogin":
            return loginReply(user, match(user, user != null && p.getString("gestureId").equals(user.optString("gestureId"))), true);
        case "fingerprintLogin":
            return loginReply(user, match(user, user != null && holds(user, "Fingerprint", p.getString("fingerprintId"))), true);
        case "faceLogin":
            return loginReply(user, match(user, user != null && holds(user, "Face", p.getString("faceJpgFile"))), true);
        case "logout":
            if (current == null) {
                return RESULT_FAILED;
            }
            current = null;
            return RESULT_SUCCESS;
        case "isDeviceLogin":
            return current != null;
        case "getUserLockedState":
            if (user == null) {
                return new JSONObject().put("result", false).put("reason", "no such user");
            }
            long left = Math.max(0, user.optLong("lockedUntil") - System.currentTimeMillis()) / 1000;
            return new JSONObject().put("result", true).put("reason", "").put("lockedState", new JSONObject()
                    .put("userName", user.getString("userName")).put("loginLockModel", left > 0 ? 1 : 0)
                    .put("activeUnLockTime", left));
        default:
            return RESULT_FAILED;
        }
    }

    private int add(String name, String password, JSONArray authorities) throws JSONException {
        users.put(name, new JSONObject().put("userName", name).put("password", password)
                .put("Fingerprint", new JSONObject()).put("Face", new JSONObject()).put("questions", new JSONObject())
                .put("userAuthorities", authorities == null ? new JSONArray() : authorities));
        return RESULT_SUCCESS;
    }

    /** The question -> answer pairs of the request's "questionAnswers", a JSON string. */
    private static JSONObject pairs(JSONObject p) throws JSONException {
        JSONArray list = new JSONObject(p.getString("questionAnswers")).getJSONArray("questionAnswers");
        JSONObject pairs = new JSONObject();
        for (int i = 0; i < list.length(); i++) {
            pairs.put(list.getJSONObject(i).getString("question"), list.getJSONObject(i).getString("answer"));
        }
        return pairs;
    }

    private static int setQuestions(JSONObject user, JSONObject pairs) throws JSONException {
        if (user == null) {
            return RESULT_FAILED;
        }
        JSONObject questions = user.getJSONObject("questions");
        for (Iterator<String> keys = pairs.keys(); keys.hasNext(); ) {
            if (questions.has(keys.next())) {
                return RESULT_QUESTION_EXIST;
            }
        }
        for (Iterator<String> keys = pairs.keys(); keys.hasNext(); ) {
            String question = keys.next();
            questions.put(question, pairs.getString(question));
        }
        return RESULT_SUCCESS;
    }

    /** RESULT_SUCCESS when each of the given pairs (one at least) is a question of the user's, with its answer. */
    private static int answered(JSONObject user, JSONObject pairs) throws JSONException {
        if (user == null) {
            return RESULT_FAILED;
        }
        if (pairs.length() == 0) {
            return RESULT_PARAMS_ERROR;
        }
        JSONObject questions = user.getJSONObject("questions");
        for (Iterator<String> keys = pairs.keys(); keys.hasNext(); ) {
            String question = keys.next();
            if (!questions.has(question)) {
                return RESULT_QUESTION_NOT_EXIST;
            }
            if (!questions.getString(question).equals(pairs.getString(question))) {
                return RESULT_QUESTION_ANSWER_ERROR;
            }
        }
        return RESULT_SUCCESS;
    }

    /** The user as LamyUserInfo reads it. */
    private static JSONObject info(JSONObject user) throws JSONException {
        return new JSONObject().put("userName", user.getString("userName")).put("hasGesture", user.has("gestureId"))
                .put("fingerprintList", names(user.getJSONObject("Fingerprint")))
                .put("faceList", names(user.getJSONObject("Face")))
                .put("userAuthorities", user.getJSONArray("userAuthorities"));
    }

    private static JSONArray names(JSONObject entries) {
        JSONArray names = new JSONArray();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            names.put(keys.next());
        }
        return names;
    }

    /** Whether the user's entries of this kind (name -> id) hold the id. */
    private static boolean holds(JSONObject user, String kind, String id) throws JSONException {
        JSONObject entries = user.getJSONObject(kind);
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            if (entries.getString(keys.next()).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static long lockedFor(JSONObject user) {
        return user.optLong("lockedUntil") - System.currentTimeMillis();
    }

    /** RESULT_SUCCESS when the user is there, not locked, and the password is theirs. */
    private int check(JSONObject user, String password) throws JSONException {
        if (user == null || lockedFor(user) > 0) {
            return user == null ? RESULT_FAILED : RESULT_USER_LOCKED;
        }
        if (password.equals(user.getString("password"))) {
            user.put("failures", 0);
            return RESULT_SUCCESS;
        }
        user.put("failures", user.optInt("failures") + 1);
        if (user.getInt("failures") >= LOCK_AFTER) {
            user.put("failures", 0).put("lockedUntil", System.currentTimeMillis() + LOCK_MILLIS);
        }
        return RESULT_PASSWORD_ERROR;
    }

    private static int match(JSONObject user, boolean matched) {
        if (user == null || lockedFor(user) > 0) {
            return user == null ? RESULT_FAILED : RESULT_USER_LOCKED;
        }
        return matched ? RESULT_SUCCESS : RESULT_FAILED;
    }

    private JSONObject loginReply(JSONObject user, int result, boolean login) throws JSONException {
        boolean ok = result == RESULT_SUCCESS;
        if (ok && login) {
            current = user.getString("userName");
        }
        String reason = ok ? "" : result == RESULT_USER_LOCKED ? "user locked"
                : result == RESULT_PASSWORD_ERROR ? "password error" : "no such user or no match";
        JSONObject reply = new JSONObject().put("result", ok).put("reason", reason);
        if (user != null) {
            String name = user.getString("userName");
            reply.put("userInfo", new JSONObject().put("userName", name).put("loginStatus", name.equals(current) ? 1 : 0));
        }
        return reply;
    }

    private int addEntry(JSONObject user, JSONObject p, String kind, String idKey, int exists) throws JSONException {
        int checked = check(user, p.optString("password"));
        if (checked != RESULT_SUCCESS) {
            return checked;
        }
        String name = p.getString(kind.toLowerCase() + "Name");
        String id = p.getString(idKey);
        for (JSONObject each : users.values()) {
            if (holds(each, kind, id)) {
                return exists;
            }
        }
        if (user.getJSONObject(kind).has(name)) {
            return exists;
        }
        user.getJSONObject(kind).put(name, id);
        return RESULT_SUCCESS;
    }

    private int renameEntry(JSONObject user, JSONObject p, String kind) throws JSONException {
        JSONObject entries = user == null ? new JSONObject() : user.getJSONObject(kind);
        String old = p.getString("old" + kind + "Name");
        String name = p.getString("new" + kind + "Name");
        if (!entries.has(old) || entries.has(name)) {
            return RESULT_FAILED;
        }
        entries.put(name, entries.remove(old));
        return RESULT_SUCCESS;
    }

    private int removeEntry(JSONObject user, JSONObject p, String kind) throws JSONException {
        int checked = check(user, p.optString("password"));
        String name = p.optString(kind.toLowerCase() + "Name");
        if (checked == RESULT_SUCCESS && name.isEmpty()) {
            user.put(kind, new JSONObject());
        } else if (checked == RESULT_SUCCESS && user.getJSONObject(kind).remove(name) == null) {
            return RESULT_FAILED;
        }
        return checked;
    }
}
