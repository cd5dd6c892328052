/*
 * Holds encoder settings parsed from a JSON array and can rebuild that array. Each array element
 * becomes a Parameters object with three lists of EncodeParam entries, read from its MainFormat,
 * ExtraFormat and SnapFormat arrays. Each entry keeps its Video settings as a DVRVideoParam and
 * its Audio settings as raw JSON. The genDVREncodeParam factories fill this tree. getVideoParam
 * and setVideoParam then read or replace the video settings of the first main or first extra entry
 * of the first element, and getJSONArray writes the whole tree back out. Equality is judged only
 * on those two video settings.
 */
package android.lamy.rpcmanager;

import android.lamy.utils.LamyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVREncodeParam {
	private static final String TAG = "DVREncodeParam";
	/**
	 * Constant true, so every warning guarded by DEBUG below is always logged.
	 */
	private final boolean DEBUG = true;
	
	/**
	 * One encoding entry. Each of its four fields is read on its own, so a JSON entry that lacks
	 * some keys still gives an instance: the missing booleans stay false and the missing params
	 * stay null.
	 */
	private static class EncodeParam {
		public DVRVideoParam mVideoParam;
		public JSONObject mAudioParam;
		public boolean mAudioEnable;
		public boolean mVideoEnable;
		
		/**
		 * Returns null only for null input; a failure on any key is logged and skipped rather than
		 * thrown. For {"VideoEnable":true} the result has mVideoEnable true, mAudioEnable false
		 * and both params null.
		 */
		public static EncodeParam genEncodeParam(JSONObject jsonObject) {
			if (jsonObject == null) return null;
			
			EncodeParam instance = new EncodeParam();
			try {
				instance.mAudioEnable = jsonObject.getBoolean("AudioEnable");
			} catch (JSONException e) {
				LamyLog.w(TAG, "JSONException:genEncodeParam(JSONObject) AudioEnable is not found!");
			}
			
			try {
				instance.mVideoEnable = jsonObject.getBoolean("VideoEnable");
			} catch (JSONException e) {
				LamyLog.w(TAG, "JSONException:genEncodeParam(JSONObject) VideoEnable is not found!");
			}
			
			try {
				// Video is converted through DVRVideoParam, while Audio below is kept as the
				// JSONObject it arrived as.
				instance.mVideoParam = DVRVideoParam.genVideoParam(jsonObject.getJSONObject("Video"));
			} catch (JSONException e) {
				LamyLog.w(TAG, "JSONException:genEncodeParam(JSONObject) Video is not found!");
			}
			
			try {
				instance.mAudioParam = jsonObject.getJSONObject("Audio");
			} catch (JSONException e) {
				LamyLog.w(TAG, "JSONException:genEncodeParam(JSONObject) Audio is not found!");
			}
			
			return instance;
		}
		
		/**
		 * Returns null when neither params field is set, so an entry parsed with only enable flags
		 * drops out on write. Each flag is written only together with its params, so VideoEnable
		 * is lost when Video is null even if the flag was true.
		 */
		public JSONObject getJSONObject() {
			if (mVideoParam == null && mAudioParam == null) return null;
			
			JSONObject jsonObject = new JSONObject();
			
			if (mVideoParam != null) {
				try {
					jsonObject.put("Video", mVideoParam.getJSONObject());
					jsonObject.put("VideoEnable", mVideoEnable);
				} catch (JSONException e) {
					LamyLog.w(TAG, "JSONException:getJSONObject() VideoParam");
				}
			}
			
			if (mAudioParam != null) {
				try {
					jsonObject.put("Audio", mAudioParam);
					jsonObject.put("AudioEnable", mAudioEnable);
				} catch (JSONException e) {
					LamyLog.w(TAG, "JSONException:getJSONObject() AudioParam");
				}
			}
			
			return jsonObject;
		}
	}
	
	/**
	 * Mirrors one element of the source array, in JSON order: MainFormat fills mMainParams,
	 * ExtraFormat fills mSubParams and SnapFormat fills mSnapParams.
	 */
	private static class Parameters {
		public EncodeParam[] mMainParams;
		public EncodeParam[] mSubParams;
		public EncodeParam[] mSnapParams;
	}
	/**
	 * Indexed like the parsed array. It stays null for an instance made with the default
	 * constructor, which makes getJSONArray return an empty array and toString return null.
	 */
	private Parameters[] mParameters;
	
	/**
	 * Returns null for null input or for text that is not a JSON array, such as a bare object.
	 */
	public static DVREncodeParam genDVREncodeParam(String json) {
		DVREncodeParam instance = null;
		
		if (json != null) {
			try {
				instance = genDVREncodeParam(new JSONArray(json));
			} catch (JSONException e) {
				LamyLog.w(TAG, "JSONException:genDVREncode(String)");
			}
		}
		
		return instance;
	}
	
	/**
	 * All or nothing: org.json getJSONArray throws when a key is absent or is not an array, and
	 * getJSONObject throws for an item that is not an object. So one element missing any of
	 * MainFormat, ExtraFormat or SnapFormat makes the whole result null. An empty array also
	 * returns null.
	 */
	public static DVREncodeParam genDVREncodeParam(JSONArray jsonObjects) {
		if (jsonObjects == null || jsonObjects.length() <= 0) return null;
		
		DVREncodeParam instance = null;
		try {
			Parameters[] parameters   = new Parameters[jsonObjects.length()];
			JSONObject jsonObject = null;
			JSONArray      jsonArray   = null;
			for (int i = 0; i < jsonObjects.length(); ++i) {
				jsonObject = jsonObjects.getJSONObject(i);
				if (jsonObject == null) continue;
				parameters[i] = new Parameters();
				
				jsonArray = jsonObject.getJSONArray("MainFormat");
				if (jsonArray != null) {
					parameters[i].mMainParams = new EncodeParam[jsonArray.length()];
					for (int j = 0; j < jsonArray.length(); ++j) {
						JSONObject encodeObject = jsonArray.getJSONObject(j);
						parameters[i].mMainParams[j] = EncodeParam.genEncodeParam(encodeObject);
					}
				}
				
				jsonArray = jsonObject.getJSONArray("ExtraFormat");
				if (jsonArray != null) {
					parameters[i].mSubParams = new EncodeParam[jsonArray.length()];
					for (int j = 0; j < jsonArray.length(); ++j) {
						JSONObject encodeObject = jsonArray.getJSONObject(j);
						parameters[i].mSubParams[j] = EncodeParam.genEncodeParam(encodeObject);
					}
				}
				
				jsonArray = jsonObject.getJSONArray("SnapFormat");
				if (jsonArray != null) {
					parameters[i].mSnapParams = new EncodeParam[jsonArray.length()];
					for (int j = 0; j < jsonArray.length(); ++j) {
						JSONObject encodeObject = jsonArray.getJSONObject(j);
						parameters[i].mSnapParams[j] = EncodeParam.genEncodeParam(encodeObject);
					}
				}
			}
			
			// Built only after every element has parsed, so a caller never gets a partly filled
			// instance.
			instance = new DVREncodeParam();
			instance.mParameters = parameters;
		} catch (JSONException e) {
			LamyLog.w(TAG, "JSONException:genDVREncode(JSONObject)");
		}
		
		return instance;
	}
	
	// streamType: 1 = main stream, 2 = sub stream
	public DVRVideoParam getVideoParam(int streamType) {
		// Reads only element 0 and the first entry of the chosen list; later elements and entries
		// are never consulted. Any other streamType value, or an empty list, falls through to the
		// warning and null.
		if (streamType == RpcManager.MAIN_STREAM || streamType == RpcManager.SUB_STREAM) {
			if (mParameters != null && mParameters.length > 0) {
				switch (streamType) {
				case RpcManager.MAIN_STREAM:
					if (mParameters[0].mMainParams != null 
					&& mParameters[0].mMainParams.length > 0) {
						return mParameters[0].mMainParams[0].mVideoParam;
					}
					break;
				case RpcManager.SUB_STREAM:
					if (mParameters[0].mSubParams != null 
					&& mParameters[0].mSubParams.length > 0) {
						return mParameters[0].mSubParams[0].mVideoParam;
					}
					break;
				}
			}
		}

		if (DEBUG) {
			LamyLog.w(TAG, "getVideoParam(" + streamType + ") is not found!");
		}
		return null;
	}
	
	/**
	 * Replaces the video params in the same slot getVideoParam reads and returns true, leaving the
	 * entry's other fields as they were. Returns false without creating anything when that slot
	 * does not exist or streamType is neither stream constant.
	 */
	public boolean setVideoParam(int streamType, DVRVideoParam videoParam) {
		if (streamType == RpcManager.MAIN_STREAM || streamType == RpcManager.SUB_STREAM) {
			if (mParameters != null && mParameters.length > 0) {
				switch (streamType) {
				case RpcManager.MAIN_STREAM:
					if (mParameters[0].mMainParams != null 
					&& mParameters[0].mMainParams.length > 0) {
						mParameters[0].mMainParams[0].mVideoParam = videoParam;
						return true;
					}
					break;
				case RpcManager.SUB_STREAM:
					if (mParameters[0].mSubParams != null 
					&& mParameters[0].mSubParams.length > 0) {
						mParameters[0].mSubParams[0].mVideoParam = videoParam;
						return true;
					}
					break;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns null for a null or empty list so the caller can omit the key. Entries whose
	 * getJSONObject is null are skipped, so the output can be shorter than the input: three
	 * entries where the middle one has no params give a two-item array.
	 */
	private JSONArray getEncodeParamArray(EncodeParam[] encodeParams) {
		if (encodeParams == null || encodeParams.length <= 0) return null;
		
		JSONArray jsonArray = new JSONArray();
		
		for (EncodeParam encodeParam : encodeParams) {
			JSONObject jsonObject = encodeParam.getJSONObject();
			if (jsonObject != null) {
				jsonArray.put(jsonObject);
			}
		}
		
		return jsonArray;
	}
	
	/**
	 * Returns a new array, empty when nothing was parsed. An element gets a key only for a list
	 * that produced at least one item, so an element whose lists are all empty becomes {}. A
	 * JSONException stops the loop and returns the elements finished so far.
	 */
	public JSONArray getJSONArray() {
		JSONArray jsonArray = new JSONArray();
		if (mParameters == null || mParameters.length == 0) return jsonArray;
		
		try {
			JSONObject jsonObject = null;
			JSONArray      encodeParamArray = null;
			for (int i = 0; i < mParameters.length; ++i) {
				jsonObject = new JSONObject();
				
				if (mParameters[i].mMainParams != null && mParameters[i].mMainParams.length > 0) {
					encodeParamArray = getEncodeParamArray(mParameters[i].mMainParams);
					if (encodeParamArray != null) {
						jsonObject.put("MainFormat", encodeParamArray);
					}
				}
				
				if (mParameters[i].mSubParams != null && mParameters[i].mSubParams.length > 0) {
					encodeParamArray = getEncodeParamArray(mParameters[i].mSubParams);
					if (encodeParamArray != null) {
						jsonObject.put("ExtraFormat", encodeParamArray);
					}
				}
				
				if (mParameters[i].mSnapParams != null && mParameters[i].mSnapParams.length > 0) {
					encodeParamArray = getEncodeParamArray(mParameters[i].mSnapParams);
					if (encodeParamArray != null) {
						jsonObject.put("SnapFormat", encodeParamArray);
					}
				}
				
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			if (DEBUG) LamyLog.w(TAG, "JSONException:getJSONObject(JSONObject) END");
		}
		
		return jsonArray;
	}
	
	@Override
	public String toString() {
		JSONArray jsonArray = getJSONArray();
		
		// Gives null rather than "[]" when there are no elements, so callers must handle a null
		// string.
		return (jsonArray != null && jsonArray.length() > 0) ? jsonArray.toString() : null;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Compares only the main and sub video params of the first element's first entries; audio,
		// enable flags, snap lists and later elements are ignored. Both sides must have both
		// params, so an instance lacking either is unequal even to itself.
		if (obj instanceof DVREncodeParam) {
			DVREncodeParam compareObj = (DVREncodeParam)obj;
			
			DVRVideoParam srcMainVideoParam = getVideoParam(RpcManager.MAIN_STREAM);
			DVRVideoParam srcSubVideoParam  = getVideoParam(RpcManager.SUB_STREAM);
			
			DVRVideoParam dstMainVideoParam = compareObj != null ? compareObj.getVideoParam(RpcManager.MAIN_STREAM) : null;
			DVRVideoParam dstSubVideoParam  = compareObj != null ? compareObj.getVideoParam(RpcManager.SUB_STREAM)  : null;
			
			return dstMainVideoParam != null && srcMainVideoParam != null && dstSubVideoParam != null && srcSubVideoParam != null
			    && srcMainVideoParam.equals(dstMainVideoParam)
			    && srcSubVideoParam.equals(dstSubVideoParam);
		}
		
		return false;
	}
}
