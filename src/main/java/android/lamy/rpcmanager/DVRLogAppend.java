/*
 * Holds one log entry that can cross process boundaries as a Parcelable and be rendered as JSON
 * with the keys type, device and detail. An entry has a type, a device name that defaults to
 * "Local", and a map of detail values. Static factories fill in the common shapes: generic
 * name/action/status entries, File.Access entries and Device.Status entries. The parcel
 * constructor reads fields in the order writeToParcel writes them (type, details map, device), so
 * the two must change together.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DVRLogAppend implements Parcelable {
	private static final String TAG = "DVRLogAppend";
	private final boolean DEBUG = true;

	private String mType = null;
	/**
	 * Keys are detail names such as Name, Action and Status; calling setDetail with an existing
	 * key replaces its value.
	 */
	private Map<String, Object> mDetails = new HashMap<String, Object>();
	private String mDevice = "Local";

	public static final Parcelable.Creator<DVRLogAppend> CREATOR = new Parcelable.Creator<DVRLogAppend>() {
		@Override
		public DVRLogAppend createFromParcel(Parcel in) {
			return new DVRLogAppend(in);
		}

		@Override
		public DVRLogAppend[] newArray(int size) {
			return new DVRLogAppend[size];
		}
	};

	public DVRLogAppend() {

	}

	/**
	 * A null parcel leaves the defaults in place: null type, empty details and device Local.
	 */
	private DVRLogAppend(Parcel in) {
		if (in != null) {
			mType = in.readString();
			in.readMap(mDetails, null);
			mDevice = in.readString();
		}
	}

	/**
	 * A null type or device is left out of the JSON rather than written as null. Returns null if
	 * any put throws.
	 */
	public JSONObject getJSONObject() {
		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject();
			if (mType != null) {
				jsonObj.put("type", mType);
			}

			if (mDevice != null) {
				jsonObj.put("device", mDevice);
			}

			JSONObject detailJsonObj = DVRTools.transMapToJSONObject(mDetails);
			if (detailJsonObj != null) {
				jsonObj.put("detail", detailJsonObj);
			}
		} catch (JSONException ex) {
			if (DEBUG)
				LamyLog.w(TAG, "JSONException:"+"getJSONObject()");
			jsonObj = null;
		}
		return jsonObj;
	}

	/**
	 * Returns a null reference, not the text "null", when getJSONObject fails.
	 */
	public String toString() {
		JSONObject jsonObj = getJSONObject();
		if (jsonObj != null) {
			return jsonObj.toString();
		} else {
			return null;
		}
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * When DEBUG is set, the entry's JSON form is logged first, so every parcel write also builds
	 * a JSONObject.
	 */
	public void writeToParcel(Parcel outParcel, int flags) {
		if (DEBUG)
			LamyLog.d(TAG, "writeToParcel()"+toString());
		if (outParcel != null) {
			outParcel.writeString(mType);
			outParcel.writeMap(mDetails);
			outParcel.writeString(mDevice);
		}
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public String getDevice() {
		return mDevice;
	}

	public void setDevice(String device) {
		this.mDevice = device;
	}

	public void setDetail(String key, Object info) {
		mDetails.put(key, info);
	}

	public Object getDetail(String key) {
		return mDetails.get(key);
	}

	public JSONObject getDetailJsonObject() {
		return DVRTools.transMapToJSONObject(mDetails);
	}
	/**
	 * details: Name, Action
	 * */
	public static DVRLogAppend createCommonLog(String type, String name,
			String action) {
		DVRLogAppend logAppend = new DVRLogAppend();
		logAppend.setType(type);
		logAppend.setDetail("Name", name);
		// Name is always stored, even when it is null; Action is added only when non-null.
		if (action != null) {
			logAppend.setDetail("Action", action);
		}
		return logAppend;
	}

	/**
	 * details: Name, Action, Status
	 * */
	public static DVRLogAppend createCommonLog(String type, String name,
			String action, String status) {
		DVRLogAppend logAppend = new DVRLogAppend();
		logAppend.setType(type);
		logAppend.setDetail("Name", name);
		if (action != null) {
			logAppend.setDetail("Action", action);
		}
		if (status != null) {
			logAppend.setDetail("Status", status);
		}
		return logAppend;
	}

	/**
	 * type: "File.Access" details: Dir, Name, Type
	 * */
	public static DVRLogAppend createFileLog(String type, String fileName) {
		// The caller's type goes into the "Type" detail, while the entry's own log type is always
		// File.Access.
		DVRLogAppend logAppend = new DVRLogAppend();
		logAppend.setType(DVRLogDictionary.LogType.FILE_ACCESS);
		logAppend.setDetail("Type", type);

		String fileNameOnly = "";
		// Name is the text after the last separator, so "/sdcard/DCIM/a.mp4" gives "a.mp4". A path
		// with no separator yields an empty Name.
		int fileNamePos = fileName.lastIndexOf(File.separator);
		if (fileNamePos >= 0) {
			fileNameOnly = fileName.substring(fileNamePos + 1);
		}

		int pos = 0;
		for (int i = 0; i < 2; i++) {
			pos = fileName.indexOf(File.separator, pos + 1);
			if (pos < 0) {
				break;
			}
		}
		if (pos >= 0) {
			fileName.substring(0, pos);
		}
		logAppend.setDetail("Dir", " ");
		logAppend.setDetail("Name", fileNameOnly);
		return logAppend;
	}

	/**
	 * type: "Device.Status" details: Name, Status, Info
	 * */
	public static DVRLogAppend createDeviceStatusLog(String name, String status, String info) {
		DVRLogAppend logAppend = new DVRLogAppend();
		logAppend.setType(DVRLogDictionary.LogType.DEVICE_STATUS);
		logAppend.setDetail("Name", name);
		logAppend.setDetail("Status", status);
		// Status is stored even when null; Info is stored only when non-null.
		if (info != null) {
			logAppend.setDetail("Info", info);
		}
		return logAppend;
	}
}
