/*
 * Defines the Binder interface of a text to speech service with one call, startToSpeak, which
 * takes a device ID, the text and an optional progress listener and returns an int. The Proxy
 * marshals the two strings and the listener's binder into a parcel and waits for the int reply.
 * The Stub reads them back in the same order, turns the listener binder into an
 * ILamyTextSpeechProgressListener through that interface's asInterface, and writes the
 * implementation's result. Passing the listener lets the implementation call the client back
 * through it.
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
public interface ILamyTextToSpeechManager extends IInterface {

    /**
     * @ingroup dhtexttospeech
     *
     * Base stub class for the text to speech manager
     */
    public static abstract class Stub extends Binder implements ILamyTextToSpeechManager {

        /**
         * Interface token checked by enforceInterface; Stub and Proxy must use the same string.
         */
        private static final String DESCRIPTOR = "android.lamy.tts.ILamyTextToSpeechManager";

        static final int TRANSACTION_startToSpeak = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILamyTextToSpeechManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILamyTextToSpeechManager) {
                return (ILamyTextToSpeechManager) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _result = 0;
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_startToSpeak:
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order the Proxy wrote them: device ID, text, then
                // listener binder. A null binder gives a null listener, because asInterface
                // returns null for null.
                _result = this.startToSpeak(data.readString(), data.readString(), ILamyTextSpeechProgressListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The exception marker goes before the int, matching readException then readInt in
                // the Proxy.
                reply.writeInt(_result);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILamyTextToSpeechManager {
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
            public int startToSpeak(String strDeviceID, String texToSpeak, ILamyTextSpeechProgressListener listener)
                    throws RemoteException {
                int _result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strDeviceID);
                    _data.writeString(texToSpeak);
                    // A null listener is sent as a null binder; otherwise its binder is passed, so
                    // the service gets a Proxy, or the local object if it runs in the same
                    // process.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_startToSpeak, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException returned normally; if it throws, the finally
                    // block still recycles both parcels and nothing is returned.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    //////////////////////////////////////////////////////
    /// Interface
    //////////////////////////////////////////////////////
    /**
     * @ingroup dhtexttospeech
     */
    public int startToSpeak(String strDeviceID, String texToSpeak, ILamyTextSpeechProgressListener handler) throws RemoteException;
}
