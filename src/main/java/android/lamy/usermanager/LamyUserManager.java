package android.lamy.usermanager;

import android.lamy.os.LamyServiceManager;
import android.lamy.utils.LamyLog;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintenance of user accounts and login methods.
 * <p>Login is possible by user name and password, gesture, face, fingerprint, and question and answer.</p>
 */
public class LamyUserManager {

    private static final String TAG = LamyUserManager.class.getSimpleName();

    /**
     * Only declared in this class. No method here sends or reads this action or extra.
     */
    public final static String ACTION_USER_DELETE  = "android.dahua.lamyusermanager.action.USER_DELETE";
    public final static String EXTRA_USER_NAME = "android.dahua.lamyusermanager.extra.USER_NAME";

    /*
     * Scene types for user password.
     * 用户密码场景类型.
     */
    /** Password used for disarming scene; 布防场景用的密码*/
    public final static String SCENE_TYPE_DISARM = "SCENE_TYPE_DISARM";
    /** Password used for disabling facial scene. 禁用人脸场景用的密码*/
    public final static String SCENE_TYPE_DISABLE_FACE_PASSWORD = "SCENE_TYPE_DISABLE_FACE_PASSWORD";
    /** Password used for disabling digital password scene. 禁用数字密码场景用的密码*/
    public final static String SCENE_TYPE_DISABLE_DIGITAL_PASSWORD = "SCENE_TYPE_DISABLE_DIGITAL_PASSWORD";
    /** Password used for modifying digital password scene.; 修改数字密码场景用的密码*/
    public final static String SCENE_TYPE_MODIFY_DIGITAL_PASSWORD = "SCENE_TYPE_MODIFY_DIGITAL_PASSWORD";
    /** Password used for modifying SoniaID password scene.; 修改SoniaID密码场景用的密码*/
    public final static String SCENE_TYPE_MODIFY_SONIA_PASSWORD = "SCENE_TYPE_MODIFY_SONIA_PASSWORD";

    /* 用户登录类型 */
    /** Local user.本地用户 */
    public final static int USER_TYPE_LOCAL = 0;
    /** RPC user. RPC用户 */
    public final static int USER_TYPE_RPC = 1;
    /** ONVIF user.ONVIF用户 */
    public final static int USER_TYPE_ONVIF = 2;
    /** NETSDK user. NETSDK用户 */
    public final static int USER_TYPE_NETSDK = 3;

    /*----------------------------------------------------------------*/
    /* User operate result.
    /* 用户操作结果*/
    /** Incorrect params.; 参数错误*/
    public final static int RESULT_PARAMS_ERROR = -1;
    /** Operation failed. 操作失败 */
    public final static int RESULT_FAILED = 0;
    /** Operation success. 操作成功 */
    public final static int RESULT_SUCCESS = 1;
    /** Incorrect password. 密码错误 */
    public final static int RESULT_PASSWORD_ERROR = 2;
    /** User locked. 用户锁定 */
    public final static int RESULT_USER_LOCKED = 3;
    /** Fingerprint id has already exists  指纹Id已存在*/
    public final static int RESULT_FINGERPRINT_ID_EXIST = 4;
    /** Gesture id has already exists 手势Id已存在*/
    public final static int RESULT_GESTURE_EXIST = 5;
    /** Face id has already exists 人脸Id已存在*/
    public final static int RESULT_FACE_ID_EXIST = 6;
    /** Question does not exist. 问题不存在 */
    public final static int RESULT_QUESTION_NOT_EXIST = 7;
    /** Question already exists. 问题已存在 */
    public final static int RESULT_QUESTION_EXIST = 8;
    /** Incorrect answer . 问题答案错误 */
    public final static int RESULT_QUESTION_ANSWER_ERROR = 9;
    /** Operation permission denied.操作权限不足 */
    public final static int RESULT_PERMISSION_DENY = 10;
    /*----------------------------------------------------------------*/

    private ILamyUserManager mLamyUserManager;

    /**
     * Sent as "userType" in every request. It is set once at construction and is normally one of
     * USER_TYPE_*, though any int is accepted.
     */
    private int mAccountType;

    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LamyLog.d(TAG, "binderDied()");
            // Unlinks and clears the cached proxy. The next call then looks the service up again
            // instead of calling a dead binder.
            if (mLamyUserManager != null) {
                mLamyUserManager.asBinder().unlinkToDeath(mDeathNotify, 0);
                mLamyUserManager = null;
            }
        }
    };

    /**
     * Create an instance of LamyUserManager, and specify the type of account.
     * 创建用户管理类，并传入账户类型
     */
    public LamyUserManager(int accountType) {
        // A missing service does not fail construction. Each later call retries the lookup.
        initLamyUserManager(accountType);
    }

    /**
     * Create an instance of LamyUserManager using the device account type.
     */
    public LamyUserManager() {
        // getDeviceAccountType always returns USER_TYPE_RPC, so this constructor is the same as
        // passing USER_TYPE_RPC.
        initLamyUserManager(getDeviceAccountType());
    }

    /**
     * Release resources of the user manager. 释放内存，结束引用
     */
    public void release() {
        // After release, the next public call reconnects through checkLamyUserServerPrepare.
        // Release does not disable the instance for good.
        if (mLamyUserManager != null) {
            mLamyUserManager.asBinder().unlinkToDeath(mDeathNotify, 0);
            mLamyUserManager = null;
        }
    }

    /**
     * Stores the account type before connecting, so it is set even when the service lookup fails.
     */
    private void initLamyUserManager(int accountType) {
        mAccountType = accountType;
        // Null when the service is not registered yet. Later calls look it up again.
        mLamyUserManager = checkLamyUserServerPrepare();
    }

    /**
     * Returns the cached service proxy, or looks it up and links the death recipient. Returns null
     * when the service is not registered, and every public method then returns its default result
     * without sending anything.
     */
    private ILamyUserManager checkLamyUserServerPrepare() {
        // Reuses the cached proxy. Service lookup and death linking happen only when nothing is
        // cached: first use, after binderDied, or after release().
        if (mLamyUserManager == null) {
            IBinder binder = LamyServiceManager.getInstance().getService("ILamyUserManager");
            if (binder != null) {
                // Wraps the raw binder in the AIDL proxy and caches it in the field.
                mLamyUserManager = ILamyUserManager.Stub.asInterface(binder);
            } else {
                LamyLog.d(TAG, "Can not get LamyUserMangerService");
            }

            // If the binder lookup returned null, the field is still null here and the method
            // returns. That is why binder cannot be null at linkToDeath below.
            if (mLamyUserManager == null) {
                LamyLog.d(TAG, "LamyUserManager init failed, not get LamyUserMangerService");
                return null;
            }

            // If linkToDeath throws, the service is already dead: the proxy is dropped and null is
            // returned, so the next call looks it up again.
            try {
                binder.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                mLamyUserManager = null;
                return null;
            }
        }
        return mLamyUserManager;
    }

    /**
	 * Initialize device account.
	 * 初始化设备帐号.
	 * @param pwd Password of the device account; 设备密码
     * @return Result: -1 (means params Error), 0 (fail), 1 (success)
	 */
    public int initDevAccount(String pwd) {
        // Passes an empty questions string, so no "questionAnswers" key is sent, and the user name
        // "admin".
        return initDevAccountByQuestions("", "admin", pwd);
    }

    /**
     * Initialize a device account.
     * 初始化设备帐号.
     *
     * @param questions   问题答案字符串, 示例 {"questionAnswers":[{"answer":"1","question":"homeaddress"},{"answer":"2","question":"netname"},{"answer":"3","question":"petname"}]}
     *     - answer   问题答案
     *     - question 问题类型
     * @param userName    User name; 用户名
     * @param password    Password of the device account; 设备密码
     * @return            Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_QUESTION_ANSWER_ERROR Incorrect answer .  问题答案错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
    public int initDevAccountByQuestions(String questions, String userName, String password) {
        // The password is checked before userName is defaulted. An empty password returns -1
        // (RESULT_PARAMS_ERROR) even when userName is also empty.
        if (TextUtils.isEmpty(password)) {
            LamyLog.e(TAG, "initDevAccount pwd is empty!");
            return RESULT_PARAMS_ERROR;
        }

        // An empty or null user name falls back to "admin" instead of being rejected.
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        int result = RESULT_FAILED;
        // Every method keeps the proxy in a local variable. binderDied may null the field on a
        // binder thread while a call is running, and the local reference stays usable for the
        // whole call.
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("initDevAccount");
            JSONObject initAccountObj = new JSONObject();
            // Empty or null questions omit "questionAnswers" entirely rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(questions)) {
                // The questions argument is stored as a JSON string, not parsed into an object. It
                // goes out escaped, for example "questionAnswers":"{\"questionAnswers\":[...]}".
                addParamToJsonObj(initAccountObj, "questionAnswers", questions);
            }
            addParamToJsonObj(initAccountObj, "userName", userName);
            addParamToJsonObj(initAccountObj, "password", password);

            // The request sent to the service has the form
            // {"userType":1,"operate":"initDevAccount","params":{"userName":"admin","password":"..."}}.
            addParamToJsonObj(operateObj, "params", initAccountObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                // On RemoteException, result stays RESULT_FAILED.
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Set account security question.
     *
     * @param userName  Username
     * @param questions string of question and answer, {"questionAnswers":[{"answer":"1","question":"homeaddress"},{"answer":"2","question":"netname"},{"answer":"3","question":"petname"}]}
     *                 - answer   问题答案
     *                 - question 问题类型
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PASSWORD_ERROR    Incorrect password. 密码错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
    public int setQuestionAnswer(String userName, String questions) {
        // userName defaults before questions is checked. Only empty questions cause
        // RESULT_PARAMS_ERROR.
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        if (TextUtils.isEmpty(questions)) {
            LamyLog.e(TAG, "setQuestionAnswer questions is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("setQuestionAnswer");
            JSONObject setQsAnswerObj = new JSONObject();

            // Nested as a string value, the same way as in initDevAccountByQuestions.
            addParamToJsonObj(setQsAnswerObj, "questionAnswers", questions);
            addParamToJsonObj(setQsAnswerObj, "userName", userName);
            addParamToJsonObj(operateObj, "params", setQsAnswerObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Get existed questions.
     *
     * @param userName
     * @return
     *     - not null arr[] if successfully
     *         arr[0] 问题1
     *         arr[1] 问题2
     *         ......
     *     - null if fail
     */
    public String[] getSavedQuestions(String userName) {
        // Falls back to "admin" like the other question methods. Returns null on any failure.
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        String[] result = null;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getSavedQuestions");
            JSONObject getQsObj = new JSONObject();
            addParamToJsonObj(getQsObj,"userName", userName);
            addParamToJsonObj(operateObj, "params", getQsObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        // getJSONArray throws when "result" is missing or not an array. The catch
                        // then leaves result null.
                        JSONArray arr = resultObj.getJSONArray("result");
                        // An empty array also yields null, not an empty String[]. Callers cannot
                        // tell "no questions" from failure.
                        if (arr != null && arr.length() > 0) {
                            result = new String[arr.length()];
                            for (int i = 0; i < arr.length(); i++) {
                                // If an entry is not a JSON object, getJSONObject throws. The
                                // array built so far is still returned, with the slots from that
                                // entry on left null.
                                JSONObject itemObj = arr.getJSONObject(i);
                                // An entry without a "question" key yields "" in its slot.
                                result[i] = itemObj.optString("question");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Clear question and answer.
     *
     * @param userName  Username
     * @param questions String of question and answer
     *                  - answer   问题答案
     *                  - question 问题类型
     * @return           Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PASSWORD_ERROR    Incorrect password. 密码错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
    public int clearQuestionAnswer(String userName, String questions) {
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        if (TextUtils.isEmpty(questions)) {
            LamyLog.e(TAG, "clearQuestionAnswer questions is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("clearQuestionAnswer");
            JSONObject clearQsAnswerObj = new JSONObject();
            addParamToJsonObj(clearQsAnswerObj, "questionAnswers", questions);
            addParamToJsonObj(clearQsAnswerObj, "userName", userName);
            addParamToJsonObj(operateObj, "params", clearQsAnswerObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Whether the login password can be retrieved via security questions and answers.
     *
     * @param userName
     * @return Value:
     *     - true
     *     - false
     */
    public boolean isSupportQuestionResetPwd(String userName) {
        // Any failure, including a missing service, reads as false and looks the same as "not
        // supported".
        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        boolean result = false;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("isSupportQuestionResetPwd");
            JSONObject isSupportObj = new JSONObject();
            addParamToJsonObj(isSupportObj, "userName", userName);
            addParamToJsonObj(operateObj, "params", isSupportObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        // optBoolean is true only for a boolean true or the string "true",
                        // ignoring case. Any other or missing value reads as false.
                        result = resultObj.optBoolean("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Whether the question and answer are correct. 校验用户名和密码问题答案是否正确
     * @param userName  Username
     * @param questions string of question and answer, {"questionAnswers":[{"answer":"1","question":""},{"answer":"2","question":""},{"answer":"3","question":""}]}
     *                 - answer   问题答案
     *                  - question 问题类型
     * @return Value:
     *     - true
     *     - false
     */
    public boolean isQuestionAnswerCorrect(String userName, String questions) {
        // An empty questions string returns false at once, without asking the service.
        if (TextUtils.isEmpty(questions)) {
            return false;
        }

        if (TextUtils.isEmpty(userName)) {
            userName = "admin";
        }

        boolean result = false;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("isQuestionAnswerCorrect");
            JSONObject checkQsObj = new JSONObject();
            addParamToJsonObj(checkQsObj,"userName", userName);
            addParamToJsonObj(checkQsObj,"questionAnswers", questions);
            addParamToJsonObj(operateObj, "params", checkQsObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        result = resultObj.optBoolean("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reset the login password using question or answer.  通过问题答案重置用户密码
     * @param questions  string of question and answer, {"questionAnswers":[{"answer":"1","question":""},{"answer":"2","question":""},{"answer":"3","question":""}]}
     *                 - answer   问题答案
     *                 - question 问题类型
     * @param userName Username
     * @param newPwd   New password
     * @return           Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PASSWORD_ERROR    Incorrect password. 密码错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
    public int resetPwdByQuestion(String questions, String userName, String newPwd) {
        // Unlike the other question methods, an empty userName is rejected here instead of
        // defaulting to "admin".
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(questions)) {
            LamyLog.d(TAG, "resetPwdByQuestion userName or questions or newPwd is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("resetPwdByQuestion");
            JSONObject resetPwdObj = new JSONObject();
            addParamToJsonObj(resetPwdObj, "userName", userName);
            addParamToJsonObj(resetPwdObj, "questionAnswers", questions);
            addParamToJsonObj(resetPwdObj,"newPassword", newPwd);
            addParamToJsonObj(operateObj, "params", resetPwdObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }



    /**
     * Puts one key into jsonObj. Does nothing when jsonObj is null. A JSONException is printed and
     * the key is left out, so the request is still sent without it. Under Android's org.json, a
     * null value removes the key rather than storing null.
     */
    private void addParamToJsonObj(JSONObject jsonObj, String key, Object value) {
        if (jsonObj != null) {
            try {
                jsonObj.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a reply into an int status. The fallback is returned only when the reply is null,
     * empty or not valid JSON. If the reply parses, optInt decides: {"result":1} gives 1,
     * {"result":"3"} gives 3, and a missing or non-numeric "result" gives 0 (RESULT_FAILED), not
     * the fallback.
     */
    private int getIntOperateResult(String resultString, int result) {
        if (!TextUtils.isEmpty(resultString)) {
            try {
                JSONObject resultObj = new JSONObject(resultString);
                result = resultObj.optInt("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds the common envelope of every request, e.g. {"userType":1,"operate":"logout"}. Callers
     * add "params" when the operation takes arguments.
     */
    private JSONObject getOperateJsonObj(String operation) {
        JSONObject operateObj = new JSONObject();

        // Each put has its own try block, so a failure on one key still lets the other be added.
        try {
            operateObj.put("userType", mAccountType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            operateObj.put("operate", operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operateObj;
    }

    /**
     * Get device initialization status.
     *
     * @return Return value:<br>
     *     -  0 not initialized
     *     -  1 initialized
     *     - -1 failed
     */
	public int getDevInitStatus() {
        // -1 stands for "failed" and is kept when the service is missing or the call throws.
        int result = -1;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getDevInitStatus");

            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                // A reply that parses but has no numeric "result" yields 0, which callers read as
                // "not initialized". Only an empty or unparseable reply, a RemoteException or a
                // missing service gives -1.
                result = getIntOperateResult(resultString, -1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

		return result;
	}

    /**
     * Add a user. 添加用户
     *
     * @param userInfo User object.The following parameters must be initialized:username, password,
     *                 <br>authorityList (authority information),
     * @return          Results:
     *     - RESULT_PARAMS_ERROR      params Error
     *     - RESULT_FAILED            Operation failed.
     *     - RESULT_SUCCESS           Operation success.
     *     - RESULT_PERMISSION_DENY   Operation permission denied.
     */
	public int addUser(LamyUserInfo userInfo) {
        // Both a null object and an empty name or password return -1 (RESULT_PARAMS_ERROR) before
        // contacting the service.
        if (userInfo == null) {
            LamyLog.d(TAG, "addUser UserInfo is null!");
            return RESULT_PARAMS_ERROR;
        }
        if (TextUtils.isEmpty(userInfo.getUserName()) || TextUtils.isEmpty(userInfo.getPassword())) {
            LamyLog.d(TAG, "UserName or password is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("addUser");
            JSONObject userInfoObj = new JSONObject();
            // What goes under "userInfo" is whatever userInfo.getJSONObject() returns, wrapped as
            // {"params":{"userInfo":...}}.
            addParamToJsonObj(userInfoObj,"userInfo", userInfo.getJSONObject());
            addParamToJsonObj(operateObj,"params", userInfoObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
	}

    /**
     * Get the user list.获取已添加的用户列表
     *
     * @return          Returns the user list.
     *     - not null: the users ; null if fail
     */
	public List<LamyUserInfo> getUserList() {
        // Stays null unless the reply holds a non-empty "result" array.
        List<LamyUserInfo> lamyUserInfoList = null;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getUserList");
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        JSONArray userListArr = resultObj.getJSONArray("result");
                        // An empty "result" array leaves the list null, the same as a failure.
                        if (userListArr != null && userListArr.length() > 0) {
                            lamyUserInfoList = new ArrayList<>();
                            for (int i = 0; i < userListArr.length(); i++) {
                                JSONObject userObj = userListArr.getJSONObject(i);
                                // If one entry is not an object, the loop stops and the list built
                                // so far is returned.
                                LamyUserInfo lamyUserInfo = LamyUserInfo.genLamyUserInfo(userObj.toString());
                                lamyUserInfoList.add(lamyUserInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return lamyUserInfoList;
	}

    /**
     * Get user by name. 根据用户名获取用户
     *
     * @param userName  Username
     * @return          User
     *     - not null: Successful
     *     - null: failed
     */
	public LamyUserInfo getUserByName(String userName) {
        // No "admin" fallback here. An empty name returns null at once.
        if (TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "getUserByName user name is empty!");
            return null;
        }
        LamyUserInfo lamyUserInfo = null;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getUserByName");
            JSONObject getUserByNameObj = new JSONObject();
            addParamToJsonObj(getUserByNameObj, "userName", userName);
            addParamToJsonObj(operateObj, "params", getUserByNameObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        // optJSONObject returns null when "result" is missing or not an object.
                        // The method then returns null rather than throwing.
                        JSONObject userObj = resultObj.optJSONObject("result");
                        if (userObj != null) {
                            lamyUserInfo = LamyUserInfo.genLamyUserInfo(userObj.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return lamyUserInfo;
	}

    /**
     * Get information about current logged-in users. 获取当前用户信息
     *
     * @return          Current user
     *     - not null: Successful
     *     - null: failed
     */
	public LamyUserInfo getCurrentUser() {
        // No params are sent. The service decides who the current user is.
        LamyUserInfo lamyUserInfo = null;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getCurrentUser");

            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        JSONObject userObj = resultObj.optJSONObject("result");
                        if (userObj != null) {
                            lamyUserInfo = LamyUserInfo.genLamyUserInfo(userObj.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return lamyUserInfo;
	}

    /**
     * Delete a user. 删除用户
     *
     * @param userName  Username
     * @return           Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
	public int deleteUserByName(String userName) {
        // An empty name returns -1 without contacting the service.
        if (TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "deleteUserByName userName is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("deleteUserByName");
            JSONObject deleteUserObj = new JSONObject();
            addParamToJsonObj(deleteUserObj,"userName", userName);
            addParamToJsonObj(operateObj, "params", deleteUserObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Modify password. 修改密码
     *
     * @param userName  Username
     * @param oldPwd    Old password
     * @param newPwd    New password
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PASSWORD_ERROR    Incorrect password. 密码错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
	public int modifyUserPassword(String userName, String oldPwd, String newPwd) {
        // All three values must be non-empty. The old password is sent for the service to verify.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            LamyLog.d(TAG, "modifyUserPassword userName or oldPwd or newPwd is empty!");
            return RESULT_PARAMS_ERROR;
        }

        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("modifyUserPassword");
            JSONObject modifyPwdObj = new JSONObject();
            addParamToJsonObj(modifyPwdObj, "userName", userName);
            addParamToJsonObj(modifyPwdObj, "oldPassword", oldPwd);
            addParamToJsonObj(modifyPwdObj, "newPassword", newPwd);
            addParamToJsonObj(operateObj, "params", modifyPwdObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Add a set of user gestures.添加一套用户手势
     *
     * @param userName  Username
     * @param password
     * @param gestureId User gesture id.
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                 - RESULT_PARAMS_ERROR 参数错误
     *                 - RESULT_FAILED 注册失败
     *                 - RESULT_SUCCESS 注册成功
     *                 - RESULT_PASSWORD_ERROR 密码错误
     */
	public int addUserGesture(String userName, String password, String gestureId) {
        // userName, password and gestureId are all required.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(gestureId)) {
            LamyLog.d(TAG, "addUserGesture userName or gestureId or gestureId is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("addUserGesture");
            JSONObject gestureObj = new JSONObject();
            addParamToJsonObj(gestureObj,"userName", userName);
            addParamToJsonObj(gestureObj,"password", password);
            addParamToJsonObj(gestureObj,"gestureId", gestureId);
            addParamToJsonObj(operateObj, "params", gestureObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Delete a set of user gestures.删除一套用户手势
     *
     * @param userName  Username
     * @param password
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                  - RESULT_PARAMS_ERROR 参数错误
     *                  - RESULT_FAILED 删除失败
     *                  - RESULT_SUCCESS 删除成功
     *                  - RESULT_PASSWORD_ERROR 密码错误
     */
	public int removeUserGesture(String userName, String password) {
        // No gesture id is needed. The request names only the user, and the password is sent for
        // checking.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            LamyLog.d(TAG, "removeUserGesture userName or password is empty!");
            return RESULT_PARAMS_ERROR;
        }

        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("removeUserGesture");
            JSONObject removeUserObj = new JSONObject();
            addParamToJsonObj(removeUserObj, "userName", userName);
            addParamToJsonObj(removeUserObj, "password", password);
            addParamToJsonObj(operateObj, "params", removeUserObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Add a user fingerprint.
     * 添加用户指纹
     *
     * @param userName      User name
     * @param password      Password
     * @param fingerprintName Fingerprint's name.
     * @param fingerprintId Fingerprint Id.
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR 参数错误
     *     - RESULT_FAILED 注册失败
     *     - RESULT_SUCCESS 注册成功
     *     - RESULT_PASSWORD_ERROR 密码错误
	 */
	public int addUserFingerprint(String userName, String password, String fingerprintName, String fingerprintId) {
        // All four values must be non-empty before anything is sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(fingerprintName) || TextUtils.isEmpty(fingerprintId)) {
            LamyLog.d(TAG, "addUserFingerprint userName or password or fingerprintName or fingerprintId is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("addUserFingerprint");
            JSONObject fpObj = new JSONObject();
            addParamToJsonObj(fpObj, "userName", userName);
            addParamToJsonObj(fpObj, "password", password);
            addParamToJsonObj(fpObj, "fingerprintName", fingerprintName);
            addParamToJsonObj(fpObj, "fingerprintId", fingerprintId);
            addParamToJsonObj(operateObj, "params", fpObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Rename the user fingerprint. 修改用户指纹名称
     *
     * @param userName      Username
     * @param oldFpName     Old fingerprint name
     * @param newFpName     New fingerprint name
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                 - RESULT_PARAMS_ERROR 参数错误
     *                 - RESULT_FAILED 修改失败
     *                 - RESULT_SUCCESS 修改成功
     *                 - RESULT_PASSWORD_ERROR 密码错误
	 */
	public int renameUserFingerprint(String userName, String oldFpName, String newFpName) {
        // No password is required or sent for a rename, only the user and both names.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newFpName) || TextUtils.isEmpty(oldFpName)) {
            LamyLog.d(TAG, "renameUserFingerprint userName or oldFingerprintName or newFingerprintName is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("renameUserFingerprint");
            JSONObject fpObj = new JSONObject();
            addParamToJsonObj(fpObj, "userName", userName);
            addParamToJsonObj(fpObj, "oldFingerprintName", oldFpName);
            addParamToJsonObj(fpObj, "newFingerprintName", newFpName);
            addParamToJsonObj(operateObj, "params", fpObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Delete user fingerprint.
     * 删除用户指纹
     *
     * @param userName   Username
     * @param password  Password
     * @param fingerprintName Fingerprint's name.
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                  - RESULT_PARAMS_ERROR 参数错误
     *                  - RESULT_FAILED 删除失败
     *                  - RESULT_SUCCESS 删除成功
     *                  - RESULT_PASSWORD_ERROR 密码错误
	 */
	public int removeUserFingerprint(String userName, String password, String fingerprintName) {
        // Only userName and password are required here. fingerprintName may be empty or null.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            LamyLog.d(TAG, "removeUserFingerprint userName or password or fingerprintName is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("removeUserFingerprint");
            JSONObject fpObj = new JSONObject();
            addParamToJsonObj(fpObj, "userName", userName);
            addParamToJsonObj(fpObj, "password", password);
            // fingerprintName is not validated above. A null name leaves the key out of params,
            // while an empty name is sent as "".
            addParamToJsonObj(fpObj, "fingerprintName", fingerprintName);
            addParamToJsonObj(operateObj, "params", fpObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Add a user face.
     * 添加用户人脸特征
     *
     * @param userName      User name
     * @param password      Password
     * @param faceName      Face name.
     * @param modelFilePath The path of the model file.
     * @param detectEnable  Whether to enable the AI frame for the model to identify the face.
     * @return              Result: -1 (means params Error), 0 (fail), 1 (success)
     *                     - RESULT_PARAMS_ERROR 参数错误
     *                     - RESULT_FAILED 注册失败
     *                     - RESULT_SUCCESS 注册成功
     *                     - RESULT_PASSWORD_ERROR 密码错误
     **/
    public int addUserFace(String userName, String password, String faceName, String modelFilePath, boolean detectEnable) {
        // All string arguments must be non-empty. detectEnable is sent as is.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(faceName) || TextUtils.isEmpty(modelFilePath)) {
            LamyLog.d(TAG, "addUserFace userName or password or faceName or faceJpgFile is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("addUserFace");
            JSONObject faceObj = new JSONObject();
            addParamToJsonObj(faceObj, "userName", userName);
            addParamToJsonObj(faceObj, "password", password);
            addParamToJsonObj(faceObj, "faceName", faceName);
            // The model path goes out under the key "faceJpgFile", and detectEnable goes out as
            // the boolean "isDetected".
            addParamToJsonObj(faceObj, "faceJpgFile", modelFilePath);
            addParamToJsonObj(faceObj, "isDetected", detectEnable);
            addParamToJsonObj(operateObj, "params", faceObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Rename the user face. 修改用户人脸特征名称
     *
     * @param userName      Username
     * @param oldFcName     Old face name
     * @param newFcName     New face name
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                 - RESULT_PARAMS_ERROR 参数错误
     *                 - RESULT_FAILED 修改失败
     *                 - RESULT_SUCCESS 修改成功
     *                 - RESULT_PASSWORD_ERROR 密码错误
     */
	public int renameUserFace(String userName, String oldFcName, String newFcName) {
        // As with fingerprints, a rename sends no password.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newFcName) || TextUtils.isEmpty(oldFcName)) {
            LamyLog.d(TAG, "renameUserFace userName or oldFaceName or newFaceName is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("renameUserFace");
            JSONObject faceObj = new JSONObject();
            addParamToJsonObj(faceObj, "userName", userName);
            addParamToJsonObj(faceObj, "oldFaceName", oldFcName);
            addParamToJsonObj(faceObj, "newFaceName", newFcName);
            addParamToJsonObj(operateObj, "params", faceObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Delete user face. 删除用户人脸特征
     *
     * @param userName   Username
     * @param password  Password
     * @param faceName  Face name.
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *                  - RESULT_PARAMS_ERROR 参数错误
     *                  - RESULT_FAILED 删除失败
     *                  - RESULT_SUCCESS 删除成功
     *                  - RESULT_PASSWORD_ERROR 密码错误
     */
    public int removeUserFace(String userName, String password, String faceName) {
        // All three values are required here, unlike removeUserFingerprint, where the name may be
        // empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(faceName)) {
            LamyLog.d(TAG, "removeUserFace userName or password or faceName is empty!");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("removeUserFace");
            JSONObject faceObj = new JSONObject();
            addParamToJsonObj(faceObj, "userName", userName);
            addParamToJsonObj(faceObj, "password", password);
            addParamToJsonObj(faceObj, "faceName", faceName);
            addParamToJsonObj(operateObj, "params", faceObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
	}

    /**
     * Modify authority. 修改权限
     *
     * @param userName
     * @param userAuths Authority list
     * @return          Result: -1 (means params Error), 0 (fail), 1 (success)
     *     - RESULT_PARAMS_ERROR      Incorrect params.; 参数错误
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     *     - RESULT_PASSWORD_ERROR    Incorrect password. 密码错误
     *     - RESULT_PERMISSION_DENY   Operation permission denied.操作权限不足
     */
	public int modifyUserAuthority(String userName, List<LamyUserInfo.UserAuthority> userAuths) {
        // Only a null list is rejected. An empty list is sent as an empty "userAuthorityList"
        // array.
        if (TextUtils.isEmpty(userName) || userAuths == null) {
            LamyLog.d(TAG, "modifyUserAuthority userName is empty or userAuthList is null !");
            return RESULT_PARAMS_ERROR;
        }
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            // The operation name sent is "modifyUser", not "modifyUserAuthority".
            JSONObject operateObj = getOperateJsonObj("modifyUser");
            JSONObject modifyAuthObj = new JSONObject();
            addParamToJsonObj(modifyAuthObj, "userName", userName);
            JSONArray userAuthArr = new JSONArray();
            // Each authority becomes {"authority":...,"isSupport":...}, in list order.
            for (LamyUserInfo.UserAuthority authority : userAuths) {
                JSONObject item = new JSONObject();
                addParamToJsonObj(item, "authority", authority.mAuthority);
                addParamToJsonObj(item, "isSupport", authority.mIsSupport);
                userAuthArr.put(item);
            }
            addParamToJsonObj(modifyAuthObj, "userAuthorityList", userAuthArr);
            addParamToJsonObj(operateObj, "params", modifyAuthObj);
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Login using user name and password.
     *
     * @param userName     Username
     * @param userPassword Password
     * @return {
     *     "result": true, # Indicates whether the login succeeded.  是否登录成功
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank.  登录失败原因，若登录成功，为空
     *     "authInfo":"", "referenceToken" 透传使用，无需关心
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true, #
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid 用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.", # 用户密码有效性的信息
     *         "loginStatus":1, # Online state: 1 online; 0 offline  在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
	public String login(String userName,String userPassword) {
        // Login methods return the service's raw reply string without parsing it. They return ""
        // when input is empty, the service is missing, or the call throws RemoteException.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            LamyLog.d(TAG, "login userName or password is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("login");
            JSONObject loginObj = new JSONObject();
            addParamToJsonObj(loginObj, "userName", userName);
            addParamToJsonObj(loginObj, "userPassword", userPassword);
            addParamToJsonObj(operateObj, "params", loginObj);
            try {
                // The reply is passed through as is. Callers must parse "result" and "reason"
                // themselves.
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Login using fingerprint.
     *
     * @param userName      Username
     * @param fingerprintID fingerprint id.
     * @return {
     *     "result": true,
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank. 登录失败原因，若登录成功，为空
     *     "authInfo":"",
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true,
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid  用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.",
     *         "loginStatus":1, # Online state: 1 online; 0 offline  在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
	public String fingerprintLogin(String userName,String fingerprintID) {
        // Both values are required. On bad input the result is "", not a JSON reply.
        if (TextUtils.isEmpty(fingerprintID) || TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "fingerprintLogin fingerprintID or userName is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("fingerprintLogin");
            JSONObject fpObj = new JSONObject();
            addParamToJsonObj(fpObj,"userName", userName);
            addParamToJsonObj(fpObj,"fingerprintId", fingerprintID);
            addParamToJsonObj(operateObj, "params", fpObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Start face recognition. 开始人脸识别
     */
    public void startAIFaceCompare() {
        // Fire-and-forget. The reply and any RemoteException are ignored, so the caller cannot
        // learn whether the comparison started.
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("startAIFaceCompare");
            try {
                userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Login using facial id. 通过人脸ID登录
     *
     * @param userName      Username
     * @param modelFilePath Storage path of the face image to be compared.
     * @param detectEnable  Whether to enable the AI frame for the model to identify the face.
     * @return {
     *     "result": true,
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank.  登录失败原因，若登录成功，为空
     *     "authInfo":"", "referenceToken" 透传使用，无需关心
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true,
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid 用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.",
     *         "loginStatus":1, # Online state: 1 online; 0 offline  在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
    public String faceLogin(String userName,String modelFilePath, boolean detectEnable) {
        // Both the path and the user name are required. The file itself is not checked here.
        if (TextUtils.isEmpty(modelFilePath) || TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "faceLogin faceJpgFile or userName is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("faceLogin");
            JSONObject faceObj = new JSONObject();
            addParamToJsonObj(faceObj, "userName", userName);
            addParamToJsonObj(faceObj,"faceJpgFile", modelFilePath);
            // The path goes out as "faceJpgFile" and the flag as the boolean "isDetected", the
            // same keys addUserFace uses.
            addParamToJsonObj(faceObj, "isDetected", detectEnable);
            addParamToJsonObj(operateObj, "params", faceObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
    }

    /**
     * Login using gesture id.使用手势id登录
     *
     * @param userName  Username
     * @param gestureID Gesture id.
     * @return  {
     *     "result": true,
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank. 登录失败原因，若登录成功，为空
     *     "authInfo":"",
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true,
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid 用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.",
     *         "loginStatus":1, # Online status: 1 online; 0 offline  在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
	public String gestureLogin(String userName,String gestureID) {
        // Returns "" for empty input, otherwise the raw reply.
        if (TextUtils.isEmpty(gestureID) || TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "gestureLogin gestureId or userName is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("gestureLogin");
            JSONObject gestureObj = new JSONObject();
            addParamToJsonObj(gestureObj,"userName", userName);
            addParamToJsonObj(gestureObj,"gestureId", gestureID);
            addParamToJsonObj(operateObj, "params", gestureObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * 直接进行用户密码校验，不影响上层用户登入登出状态.
     *
     * @param userName
     * @param password
     * @return {
     *     "result": true, # Indicates whether the login succeeded. 是否登录成功
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank  登录失败原因，若登录成功，为空
     *     "authInfo":"",
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true,
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid 用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.", # 用户密码有效性的信息
     *         "loginStatus":1, # Online status: 1 online; 0 offline  // 在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
	public String userPasswordCheck(String userName,String password) {
        // Same request keys as login, but sent under the "userPasswordCheck" operation.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "userPasswordCheck password or userName is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("userPasswordCheck");
            JSONObject checkObj = new JSONObject();
            addParamToJsonObj(checkObj,"userName", userName);
            addParamToJsonObj(checkObj,"userPassword", password);
            addParamToJsonObj(operateObj, "params", checkObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * 直接进行指定场景下的用户密码校验，不影响上层用户登入登出状态.
     *
     * @param userName
     * @param password
     * @param sceneType Scene type, one of the SCENE_TYPE_* constants.
     * @return {
     *     "result": true, # Indicates whether the login succeeded. 是否登录成功
     *     "reason": "", # Failed login reasons. If the login is successful, it is blank  登录失败原因，若登录成功，为空
     *     "authInfo":"",
     *     "userInfo":{
     *         "authority":0, # Authority
     *         "encryptedLoginEnable":true,
     *         "isMultiple":0,
     *         "isNonInductiveReloginEnable":true,
     *         "isUseManageFlag":0,
     *         "isValidPassword":false, # Whether the password is valid 用户密码是否有效
     *         "isValidPasswordTips":"Pwd error:The user name and password do not match or the account does not exist.", # 用户密码有效性的信息
     *         "loginStatus":1, # Online status: 1 online; 0 offline  // 在线状态, 1 在线, 0 离线
     *         "userName":"admin",
     *         "userSourceType":0
     *     }
     * }
     */
	public String userScencePasswordCheck(String userName, String password, String sceneType) {
        // All three values are required, so an empty sceneType returns "" rather than falling back
        // to a plain password check.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(sceneType)) {
            LamyLog.d(TAG, "userPasswordCheckForScence password or userName or sceneType is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            // Uses the same "userPasswordCheck" operation as userPasswordCheck. The only
            // difference is the added "sceneType", which should be one of the SCENE_TYPE_*
            // constants.
            JSONObject operateObj = getOperateJsonObj("userPasswordCheck");
            JSONObject checkObj = new JSONObject();
            addParamToJsonObj(checkObj,"userName", userName);
            addParamToJsonObj(checkObj,"userPassword", password);
            addParamToJsonObj(checkObj, "sceneType", sceneType);
            addParamToJsonObj(operateObj, "params", checkObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Logout.
     *
     * @return          Result: 0 (fail), 1 (success)
     *     - RESULT_FAILED            Operation failed. 操作失败
     *     - RESULT_SUCCESS           Operation success. 操作成功
     */
	public int logout() {
        // No params are sent. A missing service or a RemoteException leaves RESULT_FAILED.
        int result = RESULT_FAILED;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("logout");
            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                result = getIntOperateResult(resultString, RESULT_FAILED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * 当前用户是否登录
     *
     * @return Value:
     *     - false
     *     - true
     */
	public boolean isDeviceLogin() {
        // A failure to reach the service reads as "not logged in".
        boolean result = false;
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("isDeviceLogin");

            try {
                String resultString = userManager.lamyUserOperate(operateObj.toString());
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        JSONObject resultObj = new JSONObject(resultString);
                        result = resultObj.optBoolean("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
    }

    /**
     * Check user locking status.
     *
     * @param userName
     * @return {
     *     "result": true, # Indicates whether the query is successful.  是否查询成功
     *     "reason": "", # Reason when failing to get the user unlock time.  获取用户解锁时间失败时的原因
     *     "lockedState":{
     *         "userName":"666",
     *         "userSourceType":0,
     *         "loginLockModel": 0, # Account lock mode.  处于当前的锁定模式  0无 1所有自动锁定 2未激活锁定 3批量创建未激活
     *         "activeUnLockTime":1
     *     }
     *     "authInfo":""
     * }
     */
	public String getUserLockedState(String userName) {
        // Returns the raw reply, or "" for an empty name or a failed call.
        if (TextUtils.isEmpty(userName)) {
            LamyLog.d(TAG, "getUserLockedState userName is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            JSONObject operateObj = getOperateJsonObj("getUserLockedState");
            JSONObject getLockedObj = new JSONObject();
            addParamToJsonObj(getLockedObj, "userName", userName);
            addParamToJsonObj(operateObj, "params", getLockedObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
    }

    /**
     * Get the user lock status of different scenarios.
     *
     * @param userName
     * @param sceneType 场景类型, see the SCENE_TYPE_* constants
     *                  - "SCENE_TYPE_DISARM" 布防场景. For disarming scene
     *                  - "SCENE_TYPE_DISABLE_FACE_PASSWORD" 禁用人脸识别密码. For disabling face scene
     *                  - "SCENE_TYPE_DISABLE_DIGITAL_PASSWORD" 禁用数字密码登录. For disabling digital password scene
     *                  - SCENE_TYPE_MODIFY_DIGITAL_PASSWORD 修改数字密码.For modifying digital password scene
     *                  - SCENE_TYPE_MODIFY_SONIA_PASSWORD 修改SoniaID密码 For modifying SoniaID password scene
     * @return {
     * "result":true, //是否成功
     * "reason":"" //失败时的原因，成功为空
     * "lockedState":{
     *      "userName":"666",
     *      "userSourceType":0,
     *      "disarmLoginLockModel":2, //布放登录锁定模式  0无 1所有自动锁定 2未激活锁定 3批量创建未激活
     *      "disarmUnlockTime":1 //用户解锁时间，锁定后剩余的时间/s
     *      //其他场景只返回对应场景的字段
     *  }
     * }
     */
	public String getUserSceneLockedState(String userName, String sceneType) {
        // Both values are required. Each scene returns only its own fields.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(sceneType)) {
            LamyLog.d(TAG, "getUserLockedState userName or sceneType is empty!");
            return "";
        }
        String result = "";
        ILamyUserManager userManager = checkLamyUserServerPrepare();
        if (userManager != null) {
            // Same operation as getUserLockedState, with "sceneType" added to params.
            JSONObject operateObj = getOperateJsonObj("getUserLockedState");
            JSONObject getLockedObj = new JSONObject();
            addParamToJsonObj(getLockedObj, "userName", userName);
            addParamToJsonObj(getLockedObj, "sceneType", sceneType);
            addParamToJsonObj(operateObj, "params", getLockedObj);
            try {
                result = userManager.lamyUserOperate(operateObj.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
		return result;
	}

    /**
     * Always USER_TYPE_RPC. No device state is read.
     */
    private int getDeviceAccountType() {
        return USER_TYPE_RPC;
    }
}
