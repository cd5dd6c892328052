/*
 * Declares a Binder interface for a log service, together with the Stub and Proxy classes that
 * carry each call between processes. Its calls list users, types, levels and dates, query, insert,
 * clear and export log entries, and set up and release the service. A client wraps the service
 * IBinder with Stub.asInterface. Every Proxy method writes the interface token and its arguments
 * into a Parcel, makes a blocking transact with its own transaction code, rethrows any
 * service-side exception and reads the result. On the service side, Stub.onTransact picks the case
 * by code, checks the token, reads the arguments in the same order, calls the implementation, and
 * writes back a no-exception header followed by the result.
 */
package android.lamy.logmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ILamyLogManager extends IInterface {

  List<String> queryUsers(int memberType, boolean includeRemove) throws RemoteException;

  List<String> queryTypes(int type, boolean includeRemove) throws RemoteException;

  List<String> queryLevels(int level, boolean includeRemove) throws RemoteException;

  List<String> queryDateListByUser(List<String> users, boolean includeRemove)
          throws RemoteException;

  List<LamyLogInfo> queryLogs(LamyLogQueryCondition condition) throws RemoteException;

  boolean insertLog(LamyLogInfo log) throws RemoteException;

  int clearLogs() throws RemoteException;

  void exportLogs(LamyLogQueryCondition condition) throws RemoteException;

  void initLogManager(int exportType) throws RemoteException;

  void release() throws RemoteException;

  /**
   * A service extends this class and implements the ten interface methods; the constructor
   * registers the object under DESCRIPTOR so asInterface can hand it straight back to callers in
   * the same process.
   */
  public static abstract class Stub extends Binder implements ILamyLogManager {

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ILamyLogManager asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
      if (((iface != null) && (iface instanceof ILamyLogManager))) {
        return ((ILamyLogManager) iface);
      }
      return new ILamyLogManager.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws RemoteException {
      switch (code) {
        // Lets a caller ask which interface this binder implements, answered with the descriptor
        // alone and without a token check.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_queryUsers: {
          // Rejects a call whose token differs from DESCRIPTOR before any argument is read, so a
          // client built against another interface cannot reach the implementation.
          data.enforceInterface(DESCRIPTOR);
          int memberType = data.readInt();
          // Booleans travel as ints: the Proxy writes 1 or 0 and any nonzero value reads as true,
          // so includeRemove=true is sent as 1 and becomes true again here.
          boolean includeRemove = (0 != data.readInt());
          List<String> result = this.queryUsers(memberType, includeRemove);
          reply.writeNoException();
          reply.writeStringList(result);
          return true;
        }
        case TRANSACTION_queryTypes: {
          data.enforceInterface(DESCRIPTOR);
          int type = data.readInt();
          boolean includeRemove = (0 != data.readInt());
          List<String> result = this.queryTypes(type, includeRemove);
          reply.writeNoException();
          reply.writeStringList(result);
          return true;
        }
        case TRANSACTION_queryLevels: {
          data.enforceInterface(DESCRIPTOR);
          int level = data.readInt();
          boolean includeRemove = (0 != data.readInt());
          List<String> result = this.queryLevels(level, includeRemove);
          reply.writeNoException();
          reply.writeStringList(result);
          return true;
        }
        case TRANSACTION_queryDateListByUser: {
          data.enforceInterface(DESCRIPTOR);
          java.util.List<java.lang.String> users;
          // Rebuilds the list the Proxy wrote with writeStringList; a null users list on the
          // client side arrives here as null, not as an empty list.
          users = data.createStringArrayList();
          boolean includeRemove;
          includeRemove = (0 != data.readInt());
          java.util.List<java.lang.String> _result = this.queryDateListByUser(users, includeRemove);
          reply.writeNoException();
          reply.writeStringList(_result);
          return true;
        }
        case TRANSACTION_queryLogs: {
          data.enforceInterface(DESCRIPTOR);
          LamyLogQueryCondition condition;
          // Parcelable arguments are preceded by a presence flag: 1 means the object's fields
          // follow and are read by its CREATOR, 0 means the client passed null, so the queryLogs,
          // exportLogs and insertLog implementations can receive null.
          if ((0 != data.readInt())) {
            condition = LamyLogQueryCondition.CREATOR.createFromParcel(data);
          } else {
            condition = null;
          }
          java.util.List<LamyLogInfo> logs = this.queryLogs(condition);
          reply.writeNoException();
          // Written in the form the Proxy reads back with createTypedArrayList and
          // LamyLogInfo.CREATOR, so both sides must use the same LamyLogInfo parcel layout.
          reply.writeTypedList(logs);
          return true;
        }
        case TRANSACTION_insertLog: {
          data.enforceInterface(DESCRIPTOR);
          LamyLogInfo log;
          if ((0 != data.readInt())) {
            log = LamyLogInfo.CREATOR.createFromParcel(data);
          } else {
            log = null;
          }
          boolean result = this.insertLog(log);
          reply.writeNoException();
          reply.writeInt(((result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_clearLogs: {
          data.enforceInterface(DESCRIPTOR);
          int result = this.clearLogs();
          reply.writeNoException();
          // The int from clearLogs is passed through unchanged; what it counts is left to the
          // implementation.
          reply.writeInt(result);
          return true;
        }
        case TRANSACTION_exportLogs: {
          data.enforceInterface(DESCRIPTOR);
          LamyLogQueryCondition condition;
          if ((0 != data.readInt())) {
            condition = LamyLogQueryCondition.CREATOR.createFromParcel(data);
          } else {
            condition = null;
          }
          this.exportLogs(condition);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_initLogManager: {
          data.enforceInterface(DESCRIPTOR);
          int type = data.readInt();
          this.initLogManager(type);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_release: {
          data.enforceInterface(DESCRIPTOR);
          this.release();
          reply.writeNoException();
          return true;
        }
      }
      // Codes not listed here, including any added on one side only, fall through to Binder's
      // default handling instead of reaching the implementation.
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements ILamyLogManager {

      /**
       * The remote binder that every call transacts on; the Proxy holds no other state.
       */
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override
      public List<String> queryUsers(int memberType, boolean includeRemove) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<java.lang.String> userList;
        // The finally block recycles both parcels whether transact succeeds, throws a
        // RemoteException, or readException rethrows a service error.
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(memberType);
          _data.writeInt(((includeRemove) ? (1) : (0)));
          // Flags of 0 make this a blocking two-way call, so the reply is filled in before the
          // next line runs.
          mRemote.transact(Stub.TRANSACTION_queryUsers, _data, _reply, 0);
          // Must be read before the result, because the Stub writes its no-exception header ahead
          // of the list; an exception sent by the service is rethrown here and the list is never
          // read.
          _reply.readException();
          userList = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return userList;
      }

      @Override
      public List<String> queryTypes(int type, boolean includeRemove) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<java.lang.String> userList;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeInt(((includeRemove) ? (1) : (0)));
          mRemote.transact(Stub.TRANSACTION_queryTypes, _data, _reply, 0);
          _reply.readException();
          userList = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return userList;
      }

      @Override
      public List<String> queryLevels(int level, boolean includeRemove) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<java.lang.String> userList;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(level);
          _data.writeInt(((includeRemove) ? (1) : (0)));
          mRemote.transact(Stub.TRANSACTION_queryLevels, _data, _reply, 0);
          _reply.readException();
          userList = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return userList;
      }

      @Override
      public List<String> queryDateListByUser(List<String> users, boolean reverse)
              throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<java.lang.String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStringList(users);
          // The parameter is named reverse here, but this int lands in the slot the Stub reads as
          // includeRemove.
          _data.writeInt(((reverse) ? (1) : (0)));
          mRemote.transact(Stub.TRANSACTION_queryDateListByUser, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public List<LamyLogInfo> queryLogs(LamyLogQueryCondition condition) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        java.util.List<LamyLogInfo> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence flag the Stub checks before calling the CREATOR: 1 followed by the
          // condition's fields, or 0 alone for a null condition.
          if ((condition != null)) {
            _data.writeInt(1);
            condition.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_queryLogs, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(LamyLogInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean insertLog(LamyLogInfo log) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((log != null)) {
            _data.writeInt(1);
            log.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_insertLog, _data, _reply, 0);
          _reply.readException();
          // The Stub writes 1 for true and 0 for false after the exception header.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int clearLogs() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the token is sent; clearLogs takes no arguments.
          mRemote.transact(Stub.TRANSACTION_clearLogs, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void exportLogs(LamyLogQueryCondition condition) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((condition != null)) {
            _data.writeInt(1);
            condition.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_exportLogs, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void initLogManager(int exportType) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // exportType is sent as a plain int and reaches initLogManager on the service side
          // unchanged.
          _data.writeInt(exportType);
          mRemote.transact(Stub.TRANSACTION_initLogManager, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void release() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // release carries no arguments and no result; only the exception header comes back.
          mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }

    /**
     * Both ends must use this exact string: every Proxy call writes it as the token, and every
     * Stub case except INTERFACE_TRANSACTION checks it with enforceInterface.
     */
    private static final String DESCRIPTOR = "android.lamy.logmanager.ILamyLogManager";

    /**
     * Codes are numbered upward from FIRST_CALL_TRANSACTION in the order the methods are declared,
     * offsets 0 through 9; inserting or reordering one on a single side makes the other side
     * dispatch the call to the wrong method.
     */
    static final int TRANSACTION_queryUsers = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_queryTypes = (IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_queryLevels = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_queryDateListByUser = (IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_queryLogs = (IBinder.FIRST_CALL_TRANSACTION + 4);

    static final int TRANSACTION_insertLog = (IBinder.FIRST_CALL_TRANSACTION + 5);

    static final int TRANSACTION_clearLogs = (IBinder.FIRST_CALL_TRANSACTION + 6);

    static final int TRANSACTION_exportLogs = (IBinder.FIRST_CALL_TRANSACTION + 7);

    static final int TRANSACTION_initLogManager = (IBinder.FIRST_CALL_TRANSACTION + 8);

    static final int TRANSACTION_release = (IBinder.FIRST_CALL_TRANSACTION + 9);

  }

}
