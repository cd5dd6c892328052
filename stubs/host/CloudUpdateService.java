package host;

import android.lamy.cloudupdateserver.ICloudUpdateServer;

import org.json.JSONObject;

/**
 * Stands in for the device's cloud update service "ICloudUpdateServer" behind
 * LamyCloudUpdateManager. checkUpdate answers the update the cloud offers (update, e.g.
 * {"version":..,"size":..}, or "" when none is). startUpdate starts fetching it, unless none is
 * offered or one already runs; while it runs, getProgress is the share of its size fetched so far
 * (fetched, moved on by a test as a download would), in percent, and cancelUpdate stops it.
 */
public class CloudUpdateService extends ICloudUpdateServer.Stub {
    public JSONObject update;
    public long fetched;
    public boolean running;

    @Override
    public String checkUpdate() {
        return update == null ? "" : update.toString();
    }

    @Override
    public boolean startUpdate() {
        if (update == null || running) {
            return false;
        }
        fetched = 0;
        return running = true;
    }

    @Override
    public boolean cancelUpdate() {
        if (!running) {
            return false;
        }
        running = false;
        fetched = 0;
        return true;
    }

    @Override
    public int getProgress() {
        long size = update == null ? 0 : update.optLong("size");
        return running && size > 0 ? (int) Math.min(100, fetched * 100 / size) : 0;
    }
}
