/*
 * Wraps the custom_ calls of a NativeService as a single process-wide instance. Each call turns a
 * nonzero native status into a LamyException. The object registers itself as the one native data
 * listener and fans events out to per-id listeners kept in a static map. The native registration
 * is made when the first listener arrives and cleared when the map becomes empty.
 */
package android.lamy.baseservice;

import android.lamy.baseservice.exception.LamyException;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NativeCustomService implements IService.OnCustomDataListener {
    private static final String TAG = "NativeCustomService";

    IService mService;
    /**
     * Static map shared by every instance, keyed by the id given to setDataListener; putting the
     * same id again replaces the earlier listener.
     */
    private static ConcurrentHashMap<Integer, IService.OnCustomDataListener> mListeners = new ConcurrentHashMap();

    public NativeCustomService() {
        mService = new NativeService();
    }

    public static NativeCustomService getService() {
        // The holder class creates the instance on first use, and class initialisation makes that
        // creation happen once.
        return NativeCustomServiceInstance.inst;
    }

    public boolean startResetCard(int devNo) throws LamyException {
        int status = mService.custom_start_get_data(devNo);
        // Any nonzero status, positive or negative, becomes a LamyException carrying that code;
        // true is returned only on 0.
        if(status != 0) {
            throw new LamyException(status);
        }
        return true;
    }

    public boolean stopResetCard(int devNo) throws LamyException {
        int status = mService.custom_stop_get_data(devNo);
        if(status != 0) {
            throw new LamyException(status);
        }
        return true;
    }

    public boolean readBlock(int devNo, int type, int id, int res1, byte[] data) throws LamyException {
        int status = mService.custom_read_block(devNo, type, id, res1, data);
        if(status != 0) {
            throw new LamyException(status);
        }
        return true;
    }

    public boolean writeBlock(int devNo, int type, int id, int res1, byte[] data) throws LamyException {
        int status = mService.custom_write_block(devNo, type, id, res1, data);
        if(status != 0) {
            throw new LamyException(status);
        }
        return true;
    }

    /**
     * Synchronized so that the empty check and the native registration cannot interleave between
     * threads.
     */
    public synchronized boolean setDataListener(int id, IService.OnCustomDataListener listener) throws LamyException {
        if(listener != null) {
            // This object registers natively only when the map is empty; if registration fails,
            // the exception is thrown before put, so the listener is not stored.
            if(mListeners.isEmpty()) {
                int status = mService.custom_set_data_listener(this);
                if(status != 0) {
                    throw new LamyException(status);
                }
            }

            mListeners.put(id, listener);
        } else {
            // The listener is removed before the native side is cleared; if clearing then fails,
            // the removal still stands.
            if(!mListeners.isEmpty())
                mListeners.remove(id);

            // This also runs when the map was already empty, so passing null with no listeners
            // clears native registration again.
            if(mListeners.isEmpty()) {
                int status = mService.custom_set_data_listener(null);
                if(status != 0) {
                    throw new LamyException(status);
                }
            }
        }

        return true;
    }

    @Override
    public synchronized void onData(int devNo, int len, int blockId, byte[] buffer) {
        // Dispatch to the listener registered under the id given as first argument
        Set<Integer> ids = mListeners.keySet();
        Iterator<Integer> iter = ids.iterator();
        while (iter.hasNext()) {
            int id = iter.next();
            if(id == devNo) {
                // If no listener is registered under devNo, the event is dropped.
                mListeners.get(id).onData(devNo, len, blockId, buffer);
            }
        }
    }

    /**
     * The nested holder is loaded only when getService is first called.
     */
    private static class NativeCustomServiceInstance {
        private static final NativeCustomService inst = new NativeCustomService();
    }
}
