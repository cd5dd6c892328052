/*
 * Defines a Binder callback interface that reports speech progress for an utterance ID across
 * processes as start, done and error events. Stub is the receiving side: a listener subclasses it,
 * and onTransact turns each incoming transaction code into the matching method call. Proxy is the
 * sending side: each method packs the interface token and the utterance ID into a parcel and makes
 * a blocking transact to the remote binder. asInterface chooses between them, returning the local
 * object when the binder lives in this process and a Proxy otherwise.
 */
package android.lamy.tts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @ingroup dhtext
 *
 * @defgroup dhtexttospeech
 * @{
 * <b>文本转语音</b>
 * @}
 */
public interface ILamyTextSpeechProgressListener extends IInterface {

    /**
     * @ingroup dhtexttospeech
     *
     * Base stub class for lamy text speech monitor
     */
    public static abstract class Stub extends Binder implements ILamyTextSpeechProgressListener {
        /**
         * Every Proxy call writes this as the interface token, and enforceInterface in onTransact
         * checks it, so both sides must carry the same string or each call is rejected.
         */
        private static final String DESCRIPTOR = "android.lamy.tts.ILamyTextSpeechProgressListener";
        /**
         * Transaction codes shared by Stub.onTransact and Proxy; changing one on only one side
         * would send a call to the wrong method or to super.onTransact.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onDone = 2;
        static final int TRANSACTION_onError = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface can
            // find it in the same process and skip the parcel round trip.
            attachInterface(this, DESCRIPTOR);
        }

        public static ILamyTextSpeechProgressListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder is in this process, so calls go straight
            // to the object; otherwise a Proxy marshals them.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyTextSpeechProgressListener) {
                return (ILamyTextSpeechProgressListener) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the standard descriptor query with this interface's name.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onStart:
                // Each case checks the token first, then reads the utterance ID in the same order
                // the Proxy wrote it.
                data.enforceInterface(DESCRIPTOR);
                this.onStart(data.readString());
                // Marks success, so readException on the caller's side returns normally.
                reply.writeNoException();
                return true;
            case TRANSACTION_onDone:
                data.enforceInterface(DESCRIPTOR);
                this.onDone(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onError:
                data.enforceInterface(DESCRIPTOR);
                this.onError(data.readString());
                reply.writeNoException();
                return true;
            default:
                // Codes not listed here fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILamyTextSpeechProgressListener {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            public IBinder asBinder() {
                return mRemote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStart(String utteranceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The write order, token then utterance ID, must mirror the reads in
                    // onTransact.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(utteranceId);
                    // Flags 0 makes this a two-way call that blocks until the remote onStart
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_onStart, _data, _reply, 0);
                    // Rethrows here any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool, so they go back in finally even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same steps as onStart but with TRANSACTION_onDone, so the remote Stub dispatches to
             * onDone.
             */
            @Override
            public void onDone(String utteranceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(utteranceId);
                    mRemote.transact(Stub.TRANSACTION_onDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same steps as onStart but with TRANSACTION_onError, so the remote Stub dispatches to
             * onError.
             */
            @Override
            public void onError(String utteranceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(utteranceId);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    //////////////////////////////////////////////////////
    /// Interface
    //////////////////////////////////////////////////////
    /**
     * @ingroup dhtexttospeech
     */
    public void onStart(String utteranceId) throws RemoteException;

    public void onDone(String utteranceId) throws RemoteException;

    public void onError(String utteranceId) throws RemoteException;
}
