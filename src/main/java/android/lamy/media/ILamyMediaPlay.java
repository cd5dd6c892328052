/*
 * Binder IPC contract for starting and stopping a decoder, identified by a channel type and an
 * index within that type. Stub is the service side: its onTransact reads two ints from the
 * incoming parcel, calls the abstract method, and writes a no-exception marker followed by the int
 * result. Proxy is the client side and writes the same descriptor token and ints in the same
 * order. The transaction codes and the argument order must therefore stay in step on both sides.
 */
package android.lamy.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILamyMediaPlay extends IInterface {

	int startDecoder(int channelType, int channelIndex) throws RemoteException;

	int stopDecoder(int channelType, int channelIndex) throws RemoteException;

	/**
	 * Subclass this in the service and implement the two decoder methods; the constructor
	 * registers this object under DESCRIPTOR so that lookups in the same process find it directly.
	 */
	public static abstract class Stub extends Binder implements ILamyMediaPlay {

		private static final String DESCRIPTOR = "android.lamy.media.ILamyMediaPlay";

		static final int TRANSACTION_startDecoder = 1;

		static final int TRANSACTION_stopDecoder = 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Returns the local Stub when the binder lives in this process, which skips parceling;
		 * otherwise it wraps the remote binder in a Proxy. A null binder gives null.
		 */
		public static ILamyMediaPlay asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ILamyMediaPlay) {
				return (ILamyMediaPlay)iin;
			}
			
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
					
				case TRANSACTION_startDecoder: {
					// Rejects a parcel whose interface token does not match DESCRIPTOR before any
					// argument is read.
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg1;
					_arg0 = data.readInt();
					_arg1 = data.readInt();
					
					int _result = startDecoder(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				
				case TRANSACTION_stopDecoder: {
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg1;
					_arg0 = data.readInt();
					_arg1 = data.readInt();
					
					int _result = stopDecoder(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
			}
			
			// Any other code goes to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
		
		private static class Proxy implements ILamyMediaPlay {

			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public int startDecoder(int channelType, int channelIndex)
					throws RemoteException {

				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					_data.writeInt(channelIndex);
					
					// Flags 0 make this a blocking two-way call; readException rethrows any
					// exception the service wrote, before the result int is read.
					mRemote.transact(TRANSACTION_startDecoder, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int stopDecoder(int channelType, int channelIndex)
					throws RemoteException {

				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					_data.writeInt(channelIndex);
					
					mRemote.transact(TRANSACTION_stopDecoder, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}
			
		}
	}
}
