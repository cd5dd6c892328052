/*
 * Binder IPC contract for controlling encoders and recording on a media service. It starts and
 * stops an encoder channel, records a channel's output to a path or to an open file descriptor for
 * a duration, and stops that recording. On the service side, Stub.onTransact unpacks each call by
 * its transaction code and returns the method's int result. On the client side, Proxy packs the
 * arguments into a parcel, sends it synchronously and reads the int back. Both sides read and
 * write fields in the same order, so changing a signature means changing the interface method, the
 * Proxy writer and the Stub reader together.
 */
package android.lamy.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface ILamyMediaRecord extends IInterface {

	/** 启动channelType的channelIndex编码引擎 */
	int startEncoder(int channelType, int channelIndex) throws RemoteException;
	/** 停止channelType的channelIndex编码引擎 */
	int stopEncoder(int channelType, int channelIndex) throws RemoteException;
	
	/**
	 * 以文件路径为媒体处理的输出
	 * @param duration 录像时长
	 */
	int startMediaRecord(int channelType, String strPath, int duration) throws RemoteException;
	
	/**
	 * 以文件描述符为媒体处理的输出
	 * @param duration 录像文件时长
	 */
	int startMediaRecordFD(int channelType, ParcelFileDescriptor pfd, int duration) throws RemoteException;
	
	/**
	 * Stops recording for a whole channel type; unlike the encoder calls, it takes no channel
	 * index.
	 */
	int stopMediaRecord(int channelType) throws RemoteException;
	
	public static abstract class Stub extends Binder implements ILamyMediaRecord {

		private static final String DESCRIPTOR = "android.lamy.media.ILamyMediaRecord";
		
		/**
		 * Transaction codes 1 to 5 identify the methods on the wire; a Proxy and a Stub built with
		 * different numbering would dispatch calls to the wrong method.
		 */
		static final int TRANSACTION_startEncoder = 1;
		
		static final int TRANSACTION_stopEncoder = 2;
		
		static final int TRANSACTION_startMediaRecord = 3;
		
		static final int TRANSACTION_startMediaRecordFD = 4;
		
		static final int TRANSACTION_stopMediaRecord = 5;
		
		public Stub () {
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Returns the in-process implementation directly when the binder was created by a local
		 * Stub; otherwise it wraps the binder in a Proxy that parcels every call. A null binder
		 * gives null.
		 */
		public static ILamyMediaRecord asInterface (IBinder obj) {
			if (obj == null) {
				return null;
			}
			
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof ILamyMediaRecord) {
				return (ILamyMediaRecord) iin;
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
					
				case TRANSACTION_startEncoder: {
					// Every case checks the interface token first, so a parcel meant for another
					// interface is rejected before its ints are read.
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg1;
					_arg0 = data.readInt();
					_arg1 = data.readInt();
					
					int _result = startEncoder(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				
				case TRANSACTION_stopEncoder: {
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg1;
					_arg0 = data.readInt();
					_arg1 = data.readInt();
					
					int _result = stopEncoder(_arg0, _arg1);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				
				case TRANSACTION_startMediaRecord: {
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg2;
					String _arg1;
					_arg0 = data.readInt();
					// readString yields null when the client sent a null path, and that null is
					// passed on unchanged.
					_arg1 = data.readString();
					_arg2 = data.readInt();
					
					int _result = startMediaRecord(_arg0, _arg1, _arg2);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				
				case TRANSACTION_startMediaRecordFD: {
					data.enforceInterface(DESCRIPTOR);
					
					int _arg0, _arg2;
					ParcelFileDescriptor _arg1;
					_arg0 = data.readInt();
					// A leading int flags whether a descriptor follows. Non-zero means one was
					// written and is rebuilt from the parcel; zero means the client passed null.
					// This matches Proxy.startMediaRecordFD.
					if (0 != data.readInt()) {
						_arg1 = ParcelFileDescriptor.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					_arg2 = data.readInt();
					
					int _result = startMediaRecordFD(_arg0, _arg1, _arg2);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				
				case TRANSACTION_stopMediaRecord: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					
					int _result = stopMediaRecord(_arg0);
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
		
		private static class Proxy implements ILamyMediaRecord {

			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			
			@Override
			public int startEncoder(int channelType, int channelIndex) throws RemoteException {
				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					_data.writeInt(channelIndex);
					
					// Synchronous call (flags 0). readException rethrows a service-side exception
					// before the result int is read, and the finally block recycles both parcels
					// even when transact throws RemoteException.
					mRemote.transact(TRANSACTION_startEncoder, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;
					
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}

			@Override
			public int stopEncoder(int channelType, int channelIndex)
					throws RemoteException {
				
				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					_data.writeInt(channelIndex);
					
					mRemote.transact(TRANSACTION_stopEncoder, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;	
					
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int startMediaRecord(int channelType, String strPath,
					int duration) throws RemoteException {
				
				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					// The path goes between the two ints, the order in which the Stub reads them.
					_data.writeString(strPath);
					_data.writeInt(duration);
					
					mRemote.transact(TRANSACTION_startMediaRecord, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;
					
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}

			@Override
			public int startMediaRecordFD(int channelType, ParcelFileDescriptor pfd,
					int duration) throws RemoteException {
				
				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					// Writes 1 and then the descriptor, or only 0 for null, so the Stub knows
					// whether to unparcel a descriptor.
					if (null != pfd) {
						_data.writeInt(1);
						// Flag 0 leaves the caller's descriptor open after it is written.
						pfd.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(duration);
					
					mRemote.transact(TRANSACTION_startMediaRecordFD, _data, _reply, 0);
					_reply.readException();
					
					_result = _reply.readInt();
					
					return _result;
					
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int stopMediaRecord(int channelType) throws RemoteException {
				
				Parcel _data, _reply;
				int _result;
				
				_data = Parcel.obtain();
				_reply = Parcel.obtain();
				
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					
					_data.writeInt(channelType);
					
					mRemote.transact(TRANSACTION_stopMediaRecord, _data, _reply, 0);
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
