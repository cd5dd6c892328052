package android.lamy;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;

import org.robolectric.util.Util;

/**
 * A service binder whose process has already died, as a lookup can still hand it out: linking to
 * its death and every call throw DeadObjectException.
 */
public class DeadBinder extends Binder {
    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        throw Util.sneakyThrow(new DeadObjectException()); // Binder.linkToDeath declares no RemoteException
    }

    @Override
    public boolean isBinderAlive() {
        return false;
    }

    @Override
    public boolean pingBinder() {
        return false;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
        throw new DeadObjectException();
    }
}
