/*
 * Client wrapper for the user service registered with ServiceManager as "userserver": each
 * forwarding method first runs checkDHPrepare to find or reuse the binder proxy, then calls
 * IDHUserManager and turns a missing service or a RemoteException into a default result of false,
 * null or an empty string. The proxy is the one piece of shared state; it is set lazily, cleared
 * by the death recipient or release, and looked up again on the next call, so an instance outlives
 * a service restart. Several methods reject empty arguments locally before any remote call. The
 * password helpers and the nested input filter work without the service.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DVRUserManager {
    private static final String TAG = "DVRUserManager";
    /**
     * Null until checkDHPrepare succeeds and again after binderDied or release; that null is what
     * makes the next call look the service up again.
     */
    private IDHUserManager mDHUserManager = null;
    /**
     * Called by the binder framework when the service process dies: it unlinks itself from the
     * dead binder and drops the proxy, so the next call looks the service up again and returns its
     * default while the service is absent.
     */
    private IBinder.DeathRecipient mDeathNotify = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            LamyLog.d(TAG, "DHUserManagerService Died");
            mDHUserManager.asBinder().unlinkToDeath(mDeathNotify, 0);
            mDHUserManager = null;
        }
    };

    // 密码为空
    public final static int PWD_SECURITY_EMPTY = 0;
    //密码弱
    public final static int PWD_SECURITY_LEVEL_LOW = 1;
    //密码中
    public final static int PWD_SECURITY_LEVEL_MIDDLE = 2;
    //密码强
    public final static int PWD_SECURITY_LEVEL_HIGHT = 3;

    /**
     * Connects at once so the death link is set early; a failure here is not fatal because each
     * forwarding method retries through checkDHPrepare.
     */
    public DVRUserManager() {
        checkDHPrepare();
    }

    /**
     * Unlinks and drops the proxy; nothing blocks reuse, so a later call on this instance simply
     * reconnects.
     */
    public void release() {
        if (mDHUserManager != null) {
            mDHUserManager.asBinder().unlinkToDeath(mDeathNotify, 0);
            mDHUserManager = null;
        }
    }

    /**
     * 初始化默认用户
     */
    public boolean initAccount(String userName, String password) {
        boolean ret = false;
        // False here covers an unavailable service and a thrown RemoteException as well as a false
        // reply from the service.
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.initAccount(userName, password);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 添加用户
     *
     * @param userInfo : 用户信息
     * @return ：添加成功则返回true，否则false
     */
    public boolean addUser(DVRUserInfo userInfo) {
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.addUser(userInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 获取用户列表
     */
    public List<DVRUserInfo> listUsers() {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.listUsers();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Reached when the service is absent or the call threw; callers see null in both cases.
        return null;
    }

    /**
     * 获取用户信息
     *
     * @param userName : 用户名
     * @return ：获取指定用户信息, 获取不到时返回null
     */
    public DVRUserInfo getUser(String userName) {
        // Null or empty names return null without touching the service.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.getUser(userName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除用户
     *
     * @param userName : 用户名
     * @return ： 删除成功则返回true，否则false
     */
    public boolean delUser(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.delUser(userName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 修改用户密码
     *
     * @param userName : 用户名
     * @param oldPW    : 原始密码
     * @param newPW    : 新密码
     * @return ：修改成功则返回true，否则false
     */
    public boolean modifyPassword(String userName, String oldPW, String newPW) {
        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(oldPW) || TextUtils.isEmpty(newPW)) {
            return false;
        }
        // Checked after the emptiness test, so two equal non-empty passwords are refused locally
        // and the service is never asked.
        if (TextUtils.equals(oldPW, newPW)) {
            // 新旧密码不能相同
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.modifyPassword(userName, oldPW, newPW);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 修改admin账号密码
     */
    public boolean modifyAdminPassword(String oldPW, String newPW) {
        // Same local rules as modifyPassword, but no user name is sent.
        if (TextUtils.isEmpty(oldPW) || TextUtils.isEmpty(newPW)) {
            return false;
        }
        if (TextUtils.equals(oldPW, newPW)) {
            // 新旧密码不能相同
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.modifyAdminPassword(oldPW, newPW);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 修改用户
     *
     * @param userName : 用户名
     * @param userInfo : 要修改的用户信息
     * @return ： 修改成功则返回true，否则false
     */
    public boolean modifyUser(String userName, DVRUserInfo userInfo) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (userInfo == null) {
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                ret = mDHUserManager.modifyUser(userName, userInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 登录设备
     *
     * @param userName : 用户名
     * @param password : 密码
     * @return : 返回true则登录成功，否则登录失败
     */
    public boolean login(String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                // Passes a null listener, so the outcome is known only from the return value.
                ret = mDHUserManager.login(userName, password, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 登录设备，登录结果通过listener返回
     *
     * @param userName                     : 用户名
     * @param password                     : 密码
     * @param listener                     : 登录结果监听器
     */
    public boolean login(String userName, String password, ILoginResultListener listener) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return false;
        }
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                // The listener is handed to the service as given, with no null check; the boolean
                // returned is the remote call's own result.
                ret = mDHUserManager.login(userName, password, listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 指纹登录
     *
     * @param fingerprintId : 指纹ID
     */
    public boolean login(int fingerprintId) {
        // Goes to fingerprintLogin rather than login, with no local check on the ID, so any int is
        // sent.
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.fingerprintLogin(fingerprintId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 登出设备
     *
     * @return : 返回true则登出成功，否则登出失败
     */
    public boolean logout() {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.logout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取当前登录用户信息
     *
     * @return : 当前用户的信息
     */
    public DVRUserInfo getCurrentUser() {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.getCurrentUser();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断指定用户是否拥有对应Authority权限
     *
     * @param userName : 要查询的用户
     * @param authority : 要查询的权限
     * @return true: 当前用户拥有该权限
     * false: 当前用户没有该权限或者不存在该权限
     */
    public boolean hasAuthority(String userName, String authority) {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.hasAuthority(userName, authority);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 判断当前登录用户是否拥有对应Authority权限
     *
     * @param authority 要查询的权限
     * @return true 当前用户拥有该权限
     * false 当前用户没有该权限或者不存在该权限
     */
    public boolean hasAuthority(String authority) {
        boolean ret = false;
        if (checkDHPrepare()) {
            try {
                // Two remote calls: getCurrentUser catches its own RemoteException and returns
                // null, so the catch below covers only the hasAuthority call. When it gives null
                // or a user with an empty name, the result stays false and no second call is made.
                DVRUserInfo userInfo = getCurrentUser();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                    ret = mDHUserManager.hasAuthority(userInfo.getName(), authority);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 通过指纹获取用户名
     *
     * @param fingerprintId : 指纹ID
     * @return : 返回指定指纹ID所属的用户名
     */
    public String getUsernameByFingerprint(int fingerprintId) {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.getUsernameByFingerprint(fingerprintId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Falls back to an empty string rather than null, unlike getUser and getCurrentUser.
        return "";
    }

    /**
     * 判断当前用户登录状态
     *
     * @return : 返回true则此时用户已登录，否则未登录
     */
    public boolean isUserLogin() {
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.isUserLogin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 检查用户密码是否正确
     *
     * @param userName : 用户名
     * @param password : 用户密码
     * @return : 返回true则密码正确，否则密码错误
     */
    public boolean isPasswordCorrect(String userName, String password) {
        // No local emptiness check here, unlike login; the arguments go to the service as given.
        if (checkDHPrepare()) {
            try {
                return mDHUserManager.isPasswordCorrect(userName, password);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 判断密码强度
     *
     * @param strPwd
     * @return PWD_SECURITY_EMPTY -- 空密码 PWD_SECURITY_LEVEL_LOW -- 密码强度弱
     * PWD_SECURITY_LEVEL_MIDDLE -- 密码强度中等 PWD_SECURITY_LEVEL_HIGHT -- 密码强度强
     */
    public int getPasswordSecurityLevel(String strPwd) {
        // Only null or "" gives PWD_SECURITY_EMPTY; any other string scores at least 5 and is at
        // least LOW.
        if (TextUtils.isEmpty(strPwd)) {
            return PWD_SECURITY_EMPTY;
        }
        // 长度得分
        int score = 5;
        // Length points: up to 4 characters 5, 5 to 7 characters 10, 8 or more 25.
        if (strPwd.length() > 4) {
            if (strPwd.length() >= 5 && strPwd.length() < 8) {
                score = 10;
            } else {
                score = 25;
            }
        }
        int lowerCount = 0;
        int upperCount = 0;
        int digitCount = 0;
        int symbolCount = 0;
        // Each character falls into at most one class; a character that is not an ASCII letter or
        // digit and lies outside printable ASCII 0x21 to 0x7e, such as a space or a Chinese
        // character, counts toward length only.
        for (int i = 0; i < strPwd.length(); i++) {
            String ch = strPwd.substring(i, i + 1);
            if (ch.matches("^[0-9]+$")) {
                digitCount++;
            } else if (ch.matches("^[a-z]+$")) {
                lowerCount++;
            } else if (ch.matches("^[A-Z]+$")) {
                upperCount++;
            } else if (ch.matches("((?=[\\x21-\\x7e]+)[^A-Za-z0-9])")) {
                // The lookahead limits symbols to printable ASCII 0x21 to 0x7e, and the class then
                // excludes letters and digits.
                symbolCount++;
            }
        }
        // 字母得分
        if ((lowerCount > 0 && upperCount == 0) || (lowerCount == 0 && upperCount > 0)) {
            score += 10;
        } else if (lowerCount > 0 && upperCount > 0) {
            score += 20;
        }
        // 数字得分
        if (digitCount == 1) {
            score += 10;
        } else if (digitCount > 1) {
            score += 20;
        }
        // 符号得分
        if (symbolCount == 1) {
            score += 10;
        } else if (symbolCount > 1) {
            score += 25;
        }
        // 组合奖励
        if (lowerCount > 0 && upperCount > 0 && digitCount > 0 && symbolCount > 0) {
            // Only the first matching bonus tier applies: 5 for all four classes, else 3 for
            // letters with digits and symbols, else 2 for letters with digits.
            score += 5;
        } else {
            int letterCount = lowerCount + upperCount;
            if (letterCount > 0 && digitCount > 0 && symbolCount > 0) {
                score += 3;
            } else if (letterCount > 0 && digitCount > 0) {
                score += 2;
            }
        }
        // Worked examples: "Abcdef1!" scores 25+20+10+10+5 = 70, HIGHT; "Abcdef12" scores
        // 25+20+20+2 = 67, MIDDLE; "abc" scores 5+10 = 15, LOW.
        if (score >= 70) {
            return PWD_SECURITY_LEVEL_HIGHT;
        }
        return score >= 50 ? PWD_SECURITY_LEVEL_MIDDLE : PWD_SECURITY_LEVEL_LOW;
    }

    /**
     * 获字符串所含内容的类型（大写字母、小写字母、数字、特殊字符）的种类
     *
     * @param strPwd 所要判断的字符串
     * @return 字符串所含内容的类型(大写字母、小写字母、数字、特殊字符)的种类
     */
    public int getPasswordCharacterTypes(String strPwd) {
        // Counts how many of the four classes occur at least once, 0 to 4, e.g. "abc1!" gives 3;
        // both null and "" give 0.
        if (strPwd == null) {
            return 0;
        }
        int typeCounter = 0;
        if (Pattern.compile("[0-9]").matcher(strPwd).find()) {
            typeCounter++;
        }
        if (Pattern.compile("[a-z]").matcher(strPwd).find()) {
            typeCounter++;
        }
        if (Pattern.compile("[A-Z]").matcher(strPwd).find()) {
            typeCounter++;
        }
        // Broader than the symbol rule in getPasswordSecurityLevel: a space or any non-ASCII
        // character also counts here.
        if (Pattern.compile("[^A-Za-z0-9]").matcher(strPwd).find()) {
            typeCounter++;
        }

        return typeCounter;
    }

    /**
     * Looks up the service lazily and links the death recipient once for each fresh proxy. Returns
     * true whenever a proxy is held, including one kept from an earlier call. If linking fails
     * because the service is already dead, that proxy is dropped and false is returned.
     */
    private boolean checkDHPrepare() {
        if (mDHUserManager == null) {
            IBinder service = ServiceManager.getService("userserver");
            if (service != null) {
                mDHUserManager = IDHUserManager.Stub.asInterface(service);
            } else {
                LamyLog.e(TAG, "Can't get userserver");
            }
            if (mDHUserManager == null) {
                LamyLog.e(TAG, "DVRUserManager init failed, NOT get userserver");
                return false;
            }
            try {
                // service is non-null here, because a null lookup has already returned above.
                // Linking happens once per fresh proxy; a held proxy skips this whole block.
                service.linkToDeath(mDeathNotify, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Dropping the proxy makes the next call retry the lookup instead of keeping one
                // whose service is dead.
                mDHUserManager = null;
                return false;
            }
        }
        return true;
    }

    /**
     * 过滤用户名和密码中的特殊字符，并限制输入长度
     */
    public static class AccountPwdInputFilter implements InputFilter {
        /**
         * Maximum length of the whole field after the edit, counted in chars.
         */
        private int mMax;
        /**
         * A regex; a match anywhere in the source text rejects that whole insertion.
         */
        private String mSpeChat;

        public AccountPwdInputFilter() {
            // On the two device models named in the test, only ASCII letters and digits are
            // allowed, up to 6 chars; elsewhere up to 32 chars, refusing single quote, double
            // quote, semicolon, colon, ampersand and space.
            if ("H7".equals(Build.MODEL) || "H8".equals(Build.MODEL)) {
                mMax = 6;
                mSpeChat = "[^a-zA-Z0-9]";
            } else {
                mMax = 32;
                mSpeChat = "['\";:& ]";
            }
        }

        public AccountPwdInputFilter(int max, String speChat) {
            mMax = max;
            mSpeChat = speChat;
        }

        /**
         * Follows the InputFilter contract: null keeps source[start,end) as typed, "" drops it,
         * and any other text replaces it.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern p = Pattern.compile(mSpeChat);
            Matcher m = p.matcher(source.toString());
            // One forbidden character drops the entire insertion, e.g. pasting "ab c" in the
            // default mode inserts nothing.
            if (m.find()) return "";

            // Room left once the replaced span dest[dstart,dend) is taken out; e.g. max 6, dest
            // "abcd" with nothing selected, typing "xyz": keep = 6 - 4 = 2, less than 3, so only
            // "xy" is inserted.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // A cut between a high and a low surrogate would leave half a character, so the
                // cut moves back one; if that leaves nothing to insert, the insertion is dropped.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

}
