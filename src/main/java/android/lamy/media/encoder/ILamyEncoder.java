/*
 * Declares five encoder operations and a Binder Stub/Proxy pair that carries them between
 * processes. A Proxy call writes the interface token and then its arguments into a Parcel. Each
 * EncoderParameter is sent as a presence int plus its parcel data, and listener calls send type,
 * id and the listener's binder. Stub.onTransact reads the same fields in the same order, calls the
 * local implementation, then writes an empty exception header and the int result. Proxy reads them
 * back in that order, so any change to the write or read order on one side must be mirrored on the
 * other.
 */
package android.lamy.media.encoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyEncoder extends IInterface {
	public static abstract class Stub extends Binder implements ILamyEncoder {
		private static final String DESCRIPTOR = "android.lamy.media.encoder.ILamyEncoder";

		/**
		 * Transaction codes are fixed offsets from FIRST_CALL_TRANSACTION; both processes must use
		 * the same numbering, or a call will dispatch to the wrong case.
		 */
		static final int TRANSACTION_startEncoder = (IBinder.FIRST_CALL_TRANSACTION
				+ 0);
		static final int TRANSACTION_stopEncoder = (IBinder.FIRST_CALL_TRANSACTION
				+ 1);
		static final int TRANSACTION_updateParameter = (IBinder.FIRST_CALL_TRANSACTION
				+ 2);
		static final int TRANSACTION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION
				+ 3);
		static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION
				+ 4);

		/**
		 * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
		 * when caller and implementation share a process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Null yields null; a local implementation is returned directly so no parcels are used;
		 * any other binder is wrapped in a Proxy that marshals every call.
		 */
		public static ILamyEncoder asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ILamyEncoder) {
				return ((ILamyEncoder) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				// Answers the descriptor query so the other side can confirm which interface this
				// binder implements.
				reply.writeString(DESCRIPTOR);
				return (true);
			}
			case TRANSACTION_startEncoder: {
				// Checks the token written by writeInterfaceToken and rejects data sent for a
				// different interface before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				EncoderParameter _arg0;
				// A leading 0 means the caller passed null and no parcelable data follows; any
				// other value means an EncoderParameter follows, matching the Proxy's 1/0 flag.
				if ((0 != data.readInt())) {
					_arg0 = EncoderParameter.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				int _result = this.startEncoder(_arg0);
				// The exception header must come before the result, because Proxy calls
				// readException before readInt.
				reply.writeNoException();
				reply.writeInt(_result);
				return (true);
			}
			case TRANSACTION_stopEncoder: {
				data.enforceInterface(DESCRIPTOR);
				EncoderParameter _arg0;
				if ((0 != data.readInt())) {
					_arg0 = EncoderParameter.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				int _result = this.stopEncoder(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return (true);
			}
			case TRANSACTION_updateParameter: {
				data.enforceInterface(DESCRIPTOR);
				EncoderParameter _arg0;
				if ((0 != data.readInt())) {
					_arg0 = EncoderParameter.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				int _result = this.updateParameter(_arg0);
				reply.writeNoException();
				reply.writeInt(_result);
				return (true);
			}
			case TRANSACTION_unregisterListener: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				// Reads type, then id, then the binder, in the order the Proxy wrote them. A null
				// binder turns into a null listener through asInterface.
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				IEncoderListener _arg2;
				_arg2 = IEncoderListener.Stub
						.asInterface(data.readStrongBinder());
				int _result = this.unregisterListener(_arg0, _arg1, _arg2);
				reply.writeNoException();
				reply.writeInt(_result);
				return (true);
			}
			case TRANSACTION_registerListener: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				int _arg1;
				_arg1 = data.readInt();
				IEncoderListener _arg2;
				_arg2 = IEncoderListener.Stub
						.asInterface(data.readStrongBinder());
				int _result = this.registerListener(_arg0, _arg1, _arg2);
				reply.writeNoException();
				reply.writeInt(_result);
				return (true);
			}
			default: {
				// Codes this interface does not define fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
			}
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ILamyEncoder {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public int startEncoder(EncoderParameter param)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((param != null)) {
						_data.writeInt(1);
						param.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flags 0 makes this a blocking two-way call that waits for the remote
					// onTransact to fill _reply.
					mRemote.transact(Stub.TRANSACTION_startEncoder, _data,
							_reply, 0);
					// Rethrows an exception written by the remote side before trying to read the
					// result int.
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int stopEncoder(EncoderParameter param)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((param != null)) {
						_data.writeInt(1);
						param.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_stopEncoder, _data,
							_reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int updateParameter(EncoderParameter param)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((param != null)) {
						_data.writeInt(1);
						param.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_updateParameter, _data,
							_reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int unregisterListener(int type, int id,
					IEncoderListener listener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeInt(id);
					// A null listener is sent as a null binder, which the Stub turns back into
					// null.
					_data.writeStrongBinder((((listener != null)) ? (listener
							.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_unregisterListener,
							_data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int registerListener(int type, int id,
					IEncoderListener listener) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(type);
					_data.writeInt(id);
					_data.writeStrongBinder((((listener != null)) ? (listener
							.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_registerListener, _data,
							_reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}

	public int startEncoder(EncoderParameter param) throws RemoteException;

	public int stopEncoder(EncoderParameter param) throws RemoteException;

	public int updateParameter(EncoderParameter param) throws RemoteException;

	public int unregisterListener(int type, int id, IEncoderListener listener)
			throws RemoteException;

	public int registerListener(int type, int id, IEncoderListener listener)
			throws RemoteException;
}
