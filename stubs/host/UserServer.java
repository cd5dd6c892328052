package host;

import android.lamy.rpcmanager.DVRUserInfo;
import android.lamy.rpcmanager.IDHUserManager;
import android.lamy.rpcmanager.ILoginResultListener;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device's user service "userserver" (IDHUserManager) behind DVRUserManager:
 * users kept by name with their password, authorities and fingerprints. initAccount adds the first
 * user, the admin, while there is none; a login by password or fingerprint makes that user the
 * current one until logout or its deletion.
 */
public class UserServer extends IDHUserManager.Stub {
    public final Map<String, DVRUserInfo> users = new LinkedHashMap<>();
    private String admin;
    private DVRUserInfo current;

    @Override
    public boolean initAccount(String userName, String password) {
        DVRUserInfo user = new DVRUserInfo(userName);
        user.setPassword(password);
        if (!users.isEmpty() || password == null || !addUser(user)) {
            return false;
        }
        admin = userName;
        return true;
    }

    @Override
    public boolean addUser(DVRUserInfo userInfo) {
        if (userInfo == null || userInfo.getName() == null || users.containsKey(userInfo.getName())) {
            return false;
        }
        userInfo.setID(users.size() + 1);
        users.put(userInfo.getName(), userInfo);
        return true;
    }

    @Override
    public List<DVRUserInfo> listUsers() {
        return new ArrayList<>(users.values());
    }

    @Override
    public DVRUserInfo getUser(String userName) {
        return users.get(userName);
    }

    @Override
    public boolean delUser(String userName) {
        if (users.remove(userName) == null) {
            return false;
        }
        if (current != null && userName.equals(current.getName())) {
            current = null;
        }
        return true;
    }

    @Override
    public boolean modifyPassword(String userName, String oldPW, String newPW) {
        if (!isPasswordCorrect(userName, oldPW)) {
            return false;
        }
        users.get(userName).setPassword(newPW);
        return true;
    }

    @Override
    public boolean modifyAdminPassword(String oldPW, String newPW) {
        return modifyPassword(admin, oldPW, newPW);
    }

    @Override
    public boolean modifyUser(String userName, DVRUserInfo userInfo) {
        DVRUserInfo old = users.remove(userName);
        if (old == null) {
            return false;
        }
        userInfo.setID(old.getID());
        users.put(userInfo.getName(), userInfo);
        return true;
    }

    @Override
    public boolean login(String userName, String password, ILoginResultListener listener) throws RemoteException {
        boolean success = isPasswordCorrect(userName, password);
        if (success) {
            current = users.get(userName);
        }
        if (listener != null) {
            listener.onLoginResult(userName, success);
        }
        return success;
    }

    @Override
    public boolean fingerprintLogin(int fingerprintId) {
        current = users.get(getUsernameByFingerprint(fingerprintId));
        return current != null;
    }

    @Override
    public boolean logout() {
        boolean wasIn = current != null;
        current = null;
        return wasIn;
    }

    @Override
    public DVRUserInfo getCurrentUser() {
        return current;
    }

    @Override
    public boolean hasAuthority(String userName, String authority) {
        DVRUserInfo user = users.get(userName);
        return user != null && user.hasAuthority(authority);
    }

    @Override
    public String getUsernameByFingerprint(int fingerprintId) {
        for (DVRUserInfo user : users.values()) {
            if (user.getFingerprints() != null && user.getFingerprints().contains(fingerprintId)) {
                return user.getName();
            }
        }
        return "";
    }

    @Override
    public boolean isUserLogin() {
        return current != null;
    }

    @Override
    public boolean isPasswordCorrect(String userName, String password) {
        DVRUserInfo user = users.get(userName);
        return user != null && user.getPassword() != null && user.getPassword().equals(password);
    }
}
