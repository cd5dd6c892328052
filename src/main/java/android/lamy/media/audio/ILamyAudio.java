/*
 * Holds both ends of the audio service's binder contract. Stub.asInterface gives a client the
 * service object itself when it lives in the same process, or else a Proxy that packs each call
 * into a Parcel: interface token, then at most one int or binder argument, sent under one
 * transaction code. On the service side, Stub.onTransact checks the token, reads the argument,
 * calls the implementation and writes a no-exception header followed by the result. Client and
 * service must agree on the transaction codes and on each method's argument and reply layout.
 */
package android.lamy.media.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the audio service ("ILamyAudio") behind LamyAudioManager: the audio source
 * and the sources there are, the input's amplitude and sampling rate, and echo cancellation (AEC),
 * which stays on while any token that enabled it has not disabled it. Booleans travel as 1/0.
 */
public interface ILamyAudio extends IInterface {
    int getCurAudioSource() throws RemoteException;

    boolean setAudioSource(int audioSource) throws RemoteException;

    int[] getAudioSourceArray() throws RemoteException;

    int getMaxAmplitude() throws RemoteException;

    boolean enableAEC(IBinder token) throws RemoteException;

    boolean disableAEC(IBinder token) throws RemoteException;

    int getAudioSamplingRate() throws RemoteException;

    /**
     * A service implementation extends Stub; the constructor registers the object as the local
     * interface under DESCRIPTOR, which is what lets asInterface hand it back directly in the same
     * process.
     */
    abstract class Stub extends Binder implements ILamyAudio {
        /**
         * Written as the interface token on every call and checked by enforceInterface on arrival;
         * both ends must use the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "android.lamy.media.audio.ILamyAudio";

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, e.g. enableAEC is +4;
         * inserting a method in the middle shifts every later code and breaks peers built with the
         * old numbers.
         */
        static final int TRANSACTION_getCurAudioSource = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setAudioSource = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getAudioSourceArray = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getMaxAmplitude = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_enableAEC = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_disableAEC = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getAudioSamplingRate = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILamyAudio asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds a Stub only when obj is a local Binder registered with this descriptor; for a
            // binder from another process it finds none and a Proxy wraps it.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyAudio) {
                return (ILamyAudio) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the int or 1/0 result for the shared reply write after the switch; a case
            // whose result is not an int writes its own reply and returns early.
            int _result;
            switch (code) {
            // Answered with the descriptor and no token check, so a caller can ask which interface
            // the binder serves.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_getCurAudioSource:
                data.enforceInterface(DESCRIPTOR);
                _result = getCurAudioSource();
                break;
            case TRANSACTION_setAudioSource:
                data.enforceInterface(DESCRIPTOR);
                // Reads the one int the Proxy wrote after the token.
                _result = setAudioSource(data.readInt()) ? 1 : 0;
                break;
            case TRANSACTION_getAudioSourceArray:
                data.enforceInterface(DESCRIPTOR);
                // An array cannot go through the shared int reply, so this case writes the header
                // and the array itself and returns.
                int[] _sources = getAudioSourceArray();
                reply.writeNoException();
                reply.writeIntArray(_sources);
                return true;
            case TRANSACTION_getMaxAmplitude:
                data.enforceInterface(DESCRIPTOR);
                _result = getMaxAmplitude();
                break;
            case TRANSACTION_enableAEC:
                data.enforceInterface(DESCRIPTOR);
                // The token comes back as the same IBinder identity the client sent, so an enable
                // and the later disable from one client can be matched.
                _result = enableAEC(data.readStrongBinder()) ? 1 : 0;
                break;
            case TRANSACTION_disableAEC:
                data.enforceInterface(DESCRIPTOR);
                _result = disableAEC(data.readStrongBinder()) ? 1 : 0;
                break;
            case TRANSACTION_getAudioSamplingRate:
                data.enforceInterface(DESCRIPTOR);
                _result = getAudioSamplingRate();
                break;
            default:
                // Codes not listed here go to Binder.onTransact, which handles the framework's own
                // codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
            }
            // Reached by every int and boolean case: the header comes before the value, the order
            // in which the Proxy's readException and readInt consume them.
            reply.writeNoException();
            reply.writeInt(_result);
            return true;
        }

        /**
         * Client side, used when the service object lives in another process.
         */
        private static class Proxy implements ILamyAudio {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** Sends code with no argument, or with one int or binder argument, and reads the reply. */
            private Parcel call(int code, Object arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // An int argument arrives boxed as Integer, e.g. setAudioSource's source, and
                    // is written as a plain int.
                    if (arg instanceof Integer) {
                        _data.writeInt((Integer) arg);
                    } else if (arg instanceof IBinder) {
                        _data.writeStrongBinder((IBinder) arg);
                    }
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows an exception that the service wrote in place of the no-exception
                    // header, before any result is read.
                    _reply.readException();
                    return _reply;
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Reads the single int that follows the header and recycles the reply whichever way
             * the read ends.
             */
            private int callInt(int code, Object arg) throws RemoteException {
                Parcel _reply = call(code, arg);
                try {
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public int getCurAudioSource() throws RemoteException {
                return callInt(Stub.TRANSACTION_getCurAudioSource, null);
            }

            @Override
            public boolean setAudioSource(int audioSource) throws RemoteException {
                // Any non-zero reply counts as true; onTransact writes 1 for true.
                return callInt(Stub.TRANSACTION_setAudioSource, audioSource) != 0;
            }

            @Override
            public int[] getAudioSourceArray() throws RemoteException {
                Parcel _reply = call(Stub.TRANSACTION_getAudioSourceArray, null);
                try {
                    // Reads the length and elements that writeIntArray wrote; a null array from
                    // the service is written as length -1 and comes back as null.
                    return _reply.createIntArray();
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public int getMaxAmplitude() throws RemoteException {
                return callInt(Stub.TRANSACTION_getMaxAmplitude, null);
            }

            @Override
            public boolean enableAEC(IBinder token) throws RemoteException {
                // The token is passed as Object, and because it is an IBinder, call() writes it
                // with writeStrongBinder.
                return callInt(Stub.TRANSACTION_enableAEC, token) != 0;
            }

            @Override
            public boolean disableAEC(IBinder token) throws RemoteException {
                return callInt(Stub.TRANSACTION_disableAEC, token) != 0;
            }

            @Override
            public int getAudioSamplingRate() throws RemoteException {
                return callInt(Stub.TRANSACTION_getAudioSamplingRate, null);
            }
        }
    }
}
