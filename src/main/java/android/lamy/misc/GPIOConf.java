/*
 * Holds one GPIO pin's settings (function, pull, drive strength and an enable flag) and converts
 * them in two ways. As a Parcelable they cross Binder, and through importFromJson/exportToJson
 * they become the "conf" object that Misc sends to the misc service. Defaults set by the
 * no-argument constructor stay in place for any optional JSON keys that are missing.
 */
package android.lamy.misc;

import android.lamy.utils.LamyLog;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GPIOConf implements Parcelable {
	int mFunc;

	// pull up/down
	int mPull;

	// driver strong
	int mDdriverStrong;

	boolean mEnable;

	/**
	 * Defaults are func 0, pull 1, drive strength 10 and enabled; importFromJson keeps the last
	 * two when driverStrong or enable is missing.
	 */
	public GPIOConf() {
		mFunc = 0;
		mPull = 1;
		mDdriverStrong = 10;
		mEnable = true;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; the boolean travels as one
	 * byte, and any nonzero byte reads as true.
	 */
	protected GPIOConf(Parcel in) {
		mFunc = in.readInt();
		mPull = in.readInt();
		mDdriverStrong = in.readInt();
		mEnable = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mFunc);
		dest.writeInt(mPull);
		dest.writeInt(mDdriverStrong);
		dest.writeByte((byte) (mEnable ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GPIOConf> CREATOR = new Creator<GPIOConf>() {
		@Override
		public GPIOConf createFromParcel(Parcel in) {
			return new GPIOConf(in);
		}

		@Override
		public GPIOConf[] newArray(int size) {
			return new GPIOConf[size];
		}
	};

	public int getFunc() {
		return mFunc;
	}

	public void setFunc(int func) {
		this.mFunc = func;
	}

	public int getPull() {
		return mPull;
	}

	public void setPull(int pull) {
		this.mPull = pull;
	}

	public int getDdriverStrong() {
		return mDdriverStrong;
	}

	public void setDdriverStrong(int ddriverStrong) {
		this.mDdriverStrong = ddriverStrong;
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void setEnable(boolean enable) {
		this.mEnable = enable;
	}

	@Override
	public String toString() {
		return String.format("func=%d, pull=%d, driverstring=%d, enable=%s",
				mFunc, mPull, mDdriverStrong, mEnable ? "true" : "false");
	}

	/**
	 * func and pull are required: isNull is true for a missing key or a JSON null, and then the
	 * method logs and returns null. For example, {"func":2,"pull":0} gives func 2, pull 0,
	 * strength 10 and enable true. A value that cannot be coerced, such as "func":"x", makes
	 * getInt throw, and the method returns null after logging.
	 */
	public static GPIOConf importFromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		if (json.isNull("func")) {
			LamyLog.e("GPIOConf",
					"item 'func' is not present in gpioconf json");
			return null;
		}
		if (json.isNull("pull")) {
			LamyLog.e("GPIOConf",
					"item 'pull' is not present in gpioconf json");
			return null;
		}

		try {
			GPIOConf conf = new GPIOConf();
			conf.setFunc(json.getInt("func"));
			conf.setPull(json.getInt("pull"));
			if (json.has("driverStrong")) {
				conf.setDdriverStrong(json.getInt("driverStrong"));
			}
			if (json.has("enable")) {
				conf.setEnable(json.getBoolean("enable"));
			}
			return conf;
		} catch (JSONException e) {
			LamyLog.e("GPIOConf", "parse GPIOConf json failed", e);
		}
		return null;
	}

	/**
	 * Writes all four keys, so its output always includes the func and pull keys that
	 * importFromJson requires.
	 */
	public static JSONObject exportToJson(GPIOConf conf) {
		if (conf == null) {
			return null;
		}

		try {
			JSONObject json = new JSONObject();
			json.put("func", conf.getFunc());
			json.put("pull", conf.getPull());
			json.put("driverStrong", conf.getDdriverStrong());
			json.put("enable", conf.isEnable());

			return json;
		} catch (JSONException e) {
			LamyLog.e("GPIOConf", "GPIOConf exportToJson failed", e);
		}
		return null;
	}
}
