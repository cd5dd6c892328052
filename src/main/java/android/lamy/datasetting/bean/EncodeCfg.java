/*
 * Holds encode settings for up to three camera slots, each with main, extra and snap stream
 * formats. genEncodeCfg parses a JSON array into these slots, and toJsonString writes them back
 * out. genEncodeCfg also stores a ContentResolver in a static field that every VideoEncodeCfg
 * check uses to query LamyDataSettings for the supported resolutions, frame rates, compressions
 * and bit rates, so it has to run before any setter is used. The public getters and setters pick
 * mMainFormat or mExtraFormat by isMainFormat and cameraId, while snap formats are only parsed and
 * serialized. Changing resolution, fps or compression re-picks the bit rate from the supported
 * list at a remembered index.
 */
package android.lamy.datasetting.bean;

import android.content.ContentResolver;
import android.lamy.datasetting.LamyDataSettings;
import android.lamy.utils.LamyLog;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncodeCfg extends BaseCfg{
	private static final String TAG = "EncodeCfg";

	/**
	 * Shared by every EncodeCfg instance and nested config, and assigned only in genEncodeCfg, so
	 * a later parse replaces the resolver used by configs built earlier.
	 */
	private static ContentResolver mContentResolver;

	/**
	 * Plain holder whose fields are written directly by genEncodeCfg and
	 * setAudioEncodeCompression; nothing here validates them, and isParamsLegal accepts any
	 * values.
	 */
	private static class AudioEncodeCfg extends BaseCfg
	{
		public int mDepth;
		public int mFrequency;
		public String mCompression;
		public String mPack;

		@Override
		public boolean isParamsLegal() {
			return true;
		}

		@Override
		public String toJsonString() {
			return genJsonObj().toString();
		}

		/**
		 * Depth and Frequency are always written, as 0 when the input lacked them because optInt
		 * defaults to 0. Compression and Pack are written only when non-empty, so a field that
		 * optString parsed as "" is dropped again on output.
		 */
		public JSONObject genJsonObj()
		{
			JSONObject audioObj = new JSONObject();
			addParamToJsonObj(audioObj, "Depth", mDepth);
			addParamToJsonObj(audioObj, "Frequency", mFrequency);
			if (!TextUtils.isEmpty(mCompression))
			{
				addParamToJsonObj(audioObj, "Compression", mCompression);
			}
			if (!TextUtils.isEmpty(mPack))
			{
				addParamToJsonObj(audioObj, "Pack", mPack);
			}
			
			return audioObj;
		}
	}
	
	/**
	 * One video stream. isMainFormat and cameraId select which supported-value lists
	 * LamyDataSettings returns, and every check re-queries those lists with the current
	 * compression, size and fps.
	 */
	private static class VideoEncodeCfg extends BaseCfg
	{
		private boolean isMainFormat = false;
		private int cameraId = 0;
		private int mBitRate;
		private String mBitRateControl;
		private String mCompression;
		private int mFPS;
		private int mHeight;
		private int mWidth;
		private String mPack;
		/**
		 * Position of the bit rate inside the list from getSupportBitRate. updateBitRateIndex
		 * writes it and reBuildBitRate reads it, so a resolution, fps or compression change keeps
		 * the same rank in the new list rather than the same number.
		 */
		private int mBitRateIndex = 0;

		public int getWidth() {
			return mWidth;
		}

		/**
		 * The pair is tested as a "WxH" string, e.g. 1920 and 1080 must appear as "1920x1080" in
		 * the supported list. On success the bit rate is re-picked for the new size; on failure
		 * nothing changes.
		 */
		public boolean setResolution(int w,int h){
			LamyLog.d(TAG,"setResolution width:" + w + " height:" + h);
			boolean ret = false;
			if(isSupportResolution(w + "x" + h)){
				mWidth = w;
				mHeight = h;
				reBuildBitRate();
				ret = true;
			}
			return ret;
		}

		private boolean isSupportResolution(String resolution) {
			boolean ret = false;
			// The resolution list depends on the current compression, so setting compression first
			// can change which sizes pass.
			String[] supportResolution = LamyDataSettings.System.getSupportResolution(mContentResolver, isMainFormat, cameraId, mCompression);
			if(supportResolution != null){
				for(String res:supportResolution){
					if(TextUtils.equals(resolution,res)){
						ret = true;
						break;
					}
				}
			}
			if(!ret){
				LamyLog.d(TAG,"isSupportResolution(" + cameraId + ") not support:" + resolution);
			}
			return ret;
		}

		public int getHeight() {
			return mHeight;
		}

		public int getBitRate() {
			return mBitRate;
		}

		/**
		 * Always returns true and never rejects the value directly. For an extra stream the index
		 * is first reset to 0, while a main stream keeps its old index. updateBitRateIndex then
		 * moves the index only if bitRate is listed, and reBuildBitRate overwrites mBitRate with
		 * the list entry at that index. Example with list {512,1024,2048}: setting 1024 gives
		 * index 1 and 1024. Setting 1500 on an extra stream gives 512, and on a main stream whose
		 * index was 2 it gives 2048.
		 */
		public boolean setBitRate(int bitRate) {
			mBitRate = bitRate;
			if(!isMainFormat){
				mBitRateIndex = 0;
			}
			updateBitRateIndex();
			reBuildBitRate();
			return true;
		}

		public int getFPS() {
			return mFPS;
		}

		/**
		 * Only a supported fps is stored; after a change the bit rate is re-picked because its
		 * list depends on fps.
		 */
		public boolean setFPS(int fps) {
			if(isSupportFps(fps)) {
				this.mFPS = fps;
				reBuildBitRate();
				return true;
			}else{
				return false;
			}
		}

		/**
		 * The fps check is skipped entirely when the global disable flag is set or net auto-adapt
		 * is on for this camera. Otherwise fps must exactly match an entry for the current
		 * compression and size, and a null list rejects every value.
		 */
		private boolean isSupportFps(int fps) {
			if(disableParameterCheck()) {
				LamyLog.d(TAG, "disable Parameter Check");
				return true;
			}else if(isNetAutoAdaptEnable()){
				LamyLog.d(TAG, "NetAutoAdaptEnable not check fps");
				return true;
			}else {

				boolean ret = false;
				int[] supportFPS = LamyDataSettings.System.getSupportFPS(mContentResolver, isMainFormat, cameraId, mCompression, mWidth, mHeight);
				if (supportFPS != null) {
					for (int supportedFps : supportFPS) {
						if (supportedFps == fps) {
							ret = true;
							break;
						}
					}
				}
				return ret;
			}
		}

		private boolean isNetAutoAdaptEnable() {
			// Only the value 1 for this camera counts as enabled; a missing config counts as
			// disabled.
			NetAutoAdaptEncodeCfg cfg = LamyDataSettings.Sonia.getNetAutoAdaptEncodeCfg(mContentResolver);
			boolean ret = false;
			if(cfg != null && cfg.getNetAutoAdaptEnable(cameraId) == 1){
				ret = true;
			}
			return ret;
		}

		private boolean disableParameterCheck(){
			// The setting defaults to false, so checks stay on when it is absent.
			return LamyDataSettings.System.getBooleanValue(mContentResolver,LamyDataSettings.System.CONFIG_DISABLE_ENCODE_PARAMETER_CHECK,false);
		}

		public String getCompression() {
			return mCompression;
		}

		/**
		 * Compression is checked only against the list for this stream and camera. Width, height
		 * and fps are kept as they were, and only the bit rate is recomputed.
		 */
		public boolean setCompression(String compression) {
			if(isSupportCompression(compression)) {
				this.mCompression = compression;
				reBuildBitRate();
				return true;
			}else{
				return false;
			}
		}

		private boolean isSupportCompression(String compression) {
			boolean ret = false;
			// Unlike the other lists, this query does not depend on size, fps or bit rate.
			String[] supportCompression = LamyDataSettings.System.getSupportCompression(mContentResolver,isMainFormat,cameraId);
			if(supportCompression != null){
				for(String comp:supportCompression){
					if(TextUtils.equals(compression,comp)){
						ret = true;
						break;
					}
				}
			}
			return ret;
		}

		public String getBitRateControl() {
			return mBitRateControl;
		}

		/**
		 * Only exact, case-sensitive "CBR" or "VBR" are accepted, and null fails TextUtils.equals.
		 * No supported-list lookup is made.
		 */
		public boolean setBitRateControl(String bitRateControl) {
			boolean ret = false;
			if (TextUtils.equals(bitRateControl, "CBR") || TextUtils.equals(bitRateControl, "VBR")) {
				mBitRateControl = bitRateControl;
				ret = true;
			}
			return ret;
		}

		/**
		 * Takes the first position equal to mBitRate, so duplicates resolve to the earliest one.
		 * If the list is null or holds no match, the index is left unchanged.
		 */
		public void updateBitRateIndex() {
			int[] supportBitRate = LamyDataSettings.System.getSupportBitRate(mContentResolver,
					isMainFormat, cameraId, mCompression, mWidth, mHeight, mFPS);
			if (supportBitRate != null) {
				for (int i = 0; i < supportBitRate.length; i++) {
					if (mBitRate == supportBitRate[i]) {
						mBitRateIndex = i;
						break;
					}
				}
			}
		}

		/**
		 * If the new list is shorter than the remembered index, the code falls back to the first
		 * entry and resets the index. For example, index 3 with a two-entry list gives list[0] and
		 * index 0. A null list leaves both fields untouched.
		 */
		private void reBuildBitRate() {
			int[] supportBitRate = LamyDataSettings.System.getSupportBitRate(mContentResolver,
					isMainFormat, cameraId, mCompression, mWidth, mHeight, mFPS);
			if (supportBitRate != null) {
				if (mBitRateIndex < supportBitRate.length) {
					mBitRate = supportBitRate[mBitRateIndex];
				}else{
					mBitRate = supportBitRate[0];
					mBitRateIndex = 0;
				}
			}
		}

		/**
		 * Uses the same two bypasses as isSupportFps. Otherwise the stored bit rate must equal an
		 * entry for the current compression, size and fps, and a null list fails.
		 */
		@Override
		public boolean isParamsLegal() {
			if(disableParameterCheck()){
				LamyLog.d(TAG, "disable Parameter Check");
				return true;
			}else{
				if(isNetAutoAdaptEnable()){
					LamyLog.d(TAG, "NetAutoAdaptEnable not check bitrate");
					return true;
				}else{
					int[] supportBitRate = LamyDataSettings.System.getSupportBitRate(mContentResolver,
							isMainFormat, cameraId, mCompression, mWidth, mHeight, mFPS);
					if(supportBitRate == null){
						return false;
					}
					boolean ret = false;
					for(int biteRate:supportBitRate){
						if(biteRate == mBitRate){
							ret = true;
							break;
						}
					}
					return ret;
				}
			}
		}

		@Override
		public String toJsonString() {
			return genJsonObj().toString();
		}

		/**
		 * Width, Height, BitRate and FPS are always written, and the three strings only when
		 * non-empty. isMainFormat, cameraId and mBitRateIndex are not serialized; on the next
		 * parse they are rebuilt from the array position and updateBitRateIndex.
		 */
		public JSONObject genJsonObj()
		{
			JSONObject videoObj = new JSONObject();
			
			addParamToJsonObj(videoObj, "Width", mWidth);
			addParamToJsonObj(videoObj, "Height", mHeight);
			addParamToJsonObj(videoObj, "BitRate", mBitRate);
			addParamToJsonObj(videoObj, "FPS", mFPS);
			if (!TextUtils.isEmpty(mCompression))
			{
				addParamToJsonObj(videoObj, "Compression", mCompression);
			}
			if (!TextUtils.isEmpty(mBitRateControl))
			{
				addParamToJsonObj(videoObj, "BitRateControl", mBitRateControl);
			}
			if (!TextUtils.isEmpty(mPack))
			{
				addParamToJsonObj(videoObj, "Pack", mPack);
			}
			
			return videoObj;
		}
	}

	/**
	 * Either config stays null when the parsed format object had no "Audio" or "Video" object, and
	 * the enable flags then default to false.
	 */
	private static class FormatCfg
	{
		public AudioEncodeCfg mAudioEncodeCfg;
		public boolean mAudioEnable;
		public VideoEncodeCfg mVideoEncodeCfg;
		public boolean mVideoEnable;

	}

	/**
	 * Three slots indexed by camera id 0 to 2, matching the first three entries of the parsed
	 * array. A slot stays null when its entry or format array was missing or empty.
	 */
	private FormatCfg[] mMainFormat = new FormatCfg[3];
	private FormatCfg[] mExtraFormat = new FormatCfg[3];
	private FormatCfg[] mSnapFormat = new FormatCfg[3];

	/**
	 * Reads only camera 0's main format and returns "" when that slot or its audio config is
	 * absent.
	 */
	public String getAudioEncodeCompression(){
		String audioEncodeCompression = "";
		if (mMainFormat != null && mMainFormat[0] != null 
				&& mMainFormat[0].mAudioEncodeCfg != null)
		{
			audioEncodeCompression = mMainFormat[0].mAudioEncodeCfg.mCompression;
		}
		return audioEncodeCompression;
	}

	/**
	 * Only these three names are accepted, and only camera 0's main-format audio is changed. No
	 * supported-list query is made, and a missing audio config returns false.
	 */
	public boolean setAudioEncodeCompression(String compression){
		if(TextUtils.equals(compression, "G.711A")
				|| TextUtils.equals(compression, "AAC")
				|| TextUtils.equals(compression, "AMR")) {
			if (mMainFormat != null && mMainFormat[0] != null
					&& mMainFormat[0].mAudioEncodeCfg != null) {
				mMainFormat[0].mAudioEncodeCfg.mCompression = compression;
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns -1 for a camera id outside 0 to 2 or for a missing slot. The same routing by
	 * isMainFormat is repeated in every accessor below, so snap formats can't be reached through
	 * them.
	 */
	public int getVideoEncodeBitRate(boolean isMainFormat, int cameraId){
		int ret = -1;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.getBitRate();
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.getBitRate();
				}
			}
		}
		return ret;
	}

	/**
	 * Negative values are rejected here. Any other value is snapped to the supported list by
	 * setBitRate, so true can come back even when the stored bit rate differs from the one
	 * requested.
	 */
	public boolean setVideoEncodeBitRate(boolean isMainFormat, int cameraId, int bitRate){
		boolean ret = false;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (bitRate >= 0)
			{
				if (isMainFormat)
				{
					if (mMainFormat != null && mMainFormat[cameraId] != null
							&& mMainFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mMainFormat[cameraId].mVideoEncodeCfg.setBitRate(bitRate);
					}
				}
				else
				{
					if (mExtraFormat != null && mExtraFormat[cameraId] != null
							&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mExtraFormat[cameraId].mVideoEncodeCfg.setBitRate(bitRate);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Builds the same "WxH" form that setResolution checks against, or returns null when the slot
	 * is missing.
	 */
	public String getVideoEncodeResulotion(boolean isMainFormat, int cameraId){
		String ret = null;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.getWidth() + "x"
							+ mMainFormat[cameraId].mVideoEncodeCfg.getHeight();
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.getWidth() + "x"
							+ mExtraFormat[cameraId].mVideoEncodeCfg.getHeight();
				}
			}
		}

		return ret;
	}

	/**
	 * Returns false for an out-of-range id, a missing slot or a pair not in the supported list for
	 * the stream's current compression.
	 */
	public boolean setVideoEncodeResulotion(boolean isMainFormat, int cameraId,int width,int height){
		boolean ret = false;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.setResolution(width,height);
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.setResolution(width,height);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns -1 when the camera id or slot is invalid, so callers can tell it apart from a stored
	 * fps.
	 */
	public int getVideoEncodeFPS(boolean isMainFormat, int cameraId){
		int ret = -1;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.getFPS();
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.getFPS();
				}
			}
		}
		return ret;
	}

	/**
	 * The result is false for a bad id or slot, and otherwise the outcome of the fps check, which
	 * may be bypassed.
	 */
	public boolean setVideoEncodeFPS(boolean isMainFormat, int cameraId, int fps){
		boolean ret = false;
			if (cameraId <= 2 && cameraId >= 0)
			{
				if (isMainFormat)
				{
					if (mMainFormat != null && mMainFormat[cameraId] != null
							&& mMainFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mMainFormat[cameraId].mVideoEncodeCfg.setFPS(fps);
					}
				}
				else
				{
					if (mExtraFormat != null && mExtraFormat[cameraId] != null
							&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mExtraFormat[cameraId].mVideoEncodeCfg.setFPS(fps);
					}
				}
			}

		return ret;
	}

	/**
	 * Returns null for a bad id or slot, whereas a parsed but absent compression reads as "".
	 */
	public String getVideoEncodeCompression(boolean isMainFormat, int cameraId){
		String ret = null;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.getCompression();
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.getCompression();
				}
			}
		}
		return ret;
	}

	/**
	 * Null or empty names are rejected before any lookup; a change here re-picks the bit rate but
	 * not the resolution or fps.
	 */
	public boolean setVideoEncodeCompression(boolean isMainFormat, int cameraId, String compression){
		boolean ret = false;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (!TextUtils.isEmpty(compression))
			{
				if (isMainFormat)
				{
					if (mMainFormat != null && mMainFormat[cameraId] != null
							&& mMainFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mMainFormat[cameraId].mVideoEncodeCfg.setCompression(compression);
					}
				}
				else
				{
					if (mExtraFormat != null && mExtraFormat[cameraId] != null
							&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mExtraFormat[cameraId].mVideoEncodeCfg.setCompression(compression);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Returns null for a bad id or slot, otherwise the stored mode, which is "" when the input
	 * lacked it.
	 */
	public String getVideoEncodeBitRateControl(boolean isMainFormat, int cameraId){
		String ret = null;
		if (cameraId <= 2 && cameraId >= 0)
		{
			if (isMainFormat)
			{
				if (mMainFormat != null && mMainFormat[cameraId] != null
						&& mMainFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mMainFormat[cameraId].mVideoEncodeCfg.getBitRateControl();
				}
			}
			else
			{
				if (mExtraFormat != null && mExtraFormat[cameraId] != null
						&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
				{
					ret = mExtraFormat[cameraId].mVideoEncodeCfg.getBitRateControl();
				}
			}
		}
		return ret;
	}

	/**
	 * Null or empty is rejected early, and anything else must be exactly "CBR" or "VBR".
	 */
	public boolean setVideoEncodeBitRateControl(boolean isMainFormat, int cameraId, String bitRateControl){
		boolean ret = false;

		if (cameraId <= 2 && cameraId >= 0)
		{
			if (!TextUtils.isEmpty(bitRateControl))
			{
				if (isMainFormat)
				{
					if (mMainFormat != null && mMainFormat[cameraId] != null
							&& mMainFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mMainFormat[cameraId].mVideoEncodeCfg.setBitRateControl(bitRateControl);
					}
				}
				else
				{
					if (mExtraFormat != null && mExtraFormat[cameraId] != null
							&& mExtraFormat[cameraId].mVideoEncodeCfg != null)
					{
						ret = mExtraFormat[cameraId].mVideoEncodeCfg.setBitRateControl(bitRateControl);
					}
				}
			}
		}

		return ret;
	}

	/**
	 * Checks main and extra slots for all three cameras, so input with fewer than three entries,
	 * or with any slot lacking a video config, always fails. Audio configs and snap formats are
	 * not examined.
	 */
	@Override
	public boolean isParamsLegal() {
		for (int i = 0; i < mMainFormat.length; i++)
		{
			if(mMainFormat[i] == null || mMainFormat[i].mVideoEncodeCfg == null || !mMainFormat[i].mVideoEncodeCfg.isParamsLegal()){
				return false;
			}
			if(mExtraFormat[i] == null || mExtraFormat[i].mVideoEncodeCfg == null || !mExtraFormat[i].mVideoEncodeCfg.isParamsLegal()){
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null for null or empty input. The resolver is stored before parsing because
	 * updateBitRateIndex queries it for each video config. Only the JSONArray constructor can
	 * throw here, so text that is not a JSON array returns an instance with every slot null
	 * instead of null. Entries beyond the third are ignored.
	 */
	public static EncodeCfg genEncodeCfg(String jsonStr, ContentResolver cr) {
		if(TextUtils.isEmpty(jsonStr))return null;

		EncodeCfg.mContentResolver = cr;
		EncodeCfg ret = new EncodeCfg();

		try {
			JSONArray encodeArray = new JSONArray(jsonStr);
			for (int i = 0; i < 3 && i < encodeArray.length(); i++)
			{
				JSONObject encodeObject = encodeArray.optJSONObject(i);
				if (encodeObject != null)
				{
					{
						// Only the first element of each format array is read, and a missing or
						// empty array leaves the slot null.
						JSONArray formatArray = encodeObject.optJSONArray("MainFormat");
						if (formatArray != null && formatArray.length() > 0)
						{
							JSONObject formatObject = formatArray.optJSONObject(0);
							// A slot is filled even when its first element is not an object,
							// giving a FormatCfg with null configs and false flags.
							FormatCfg formatCfg = new FormatCfg();
							if(formatObject != null) {
								{
									JSONObject audioObject = formatObject.optJSONObject("Audio");
									if (audioObject != null) {
										AudioEncodeCfg audioEncodeCfg = new AudioEncodeCfg();
										audioEncodeCfg.mCompression = audioObject.optString("Compression");
										audioEncodeCfg.mDepth = audioObject.optInt("Depth");
										audioEncodeCfg.mFrequency = audioObject.optInt("Frequency");
										audioEncodeCfg.mPack = audioObject.optString("Pack");
										formatCfg.mAudioEncodeCfg = audioEncodeCfg;
									}
								}
								formatCfg.mAudioEnable = formatObject.optBoolean("AudioEnable");
								{
									JSONObject videoObject = formatObject.optJSONObject("Video");
									if(videoObject != null){
										VideoEncodeCfg videoEncodeCfg = new VideoEncodeCfg();
										videoEncodeCfg.isMainFormat = true;
										videoEncodeCfg.cameraId = i;
										// Missing numbers parse as 0 and missing strings as "".
										// The parsed bit rate is kept as given even if it is not
										// listed.
										videoEncodeCfg.mBitRate = videoObject.optInt("BitRate");
										videoEncodeCfg.mBitRateControl = videoObject.optString("BitRateControl");
										videoEncodeCfg.mCompression = videoObject.optString("Compression");
										videoEncodeCfg.mFPS = videoObject.optInt("FPS");
										videoEncodeCfg.mHeight = videoObject.optInt("Height");
										videoEncodeCfg.mWidth = videoObject.optInt("Width");
										videoEncodeCfg.mPack = videoObject.optString("Pack");
										// This must run after compression, size and fps are set
										// because the bit-rate list depends on all three. If the
										// parsed bit rate is not listed, the index stays 0.
										videoEncodeCfg.updateBitRateIndex();
										formatCfg.mVideoEncodeCfg = videoEncodeCfg;
									}
								}
								formatCfg.mVideoEnable = formatObject.optBoolean("VideoEnable");
							}
							ret.mMainFormat[i] = formatCfg;
						}
					}
					{
						JSONArray formatArray = encodeObject.optJSONArray("ExtraFormat");
						if (formatArray != null && formatArray.length() > 0)
						{
							JSONObject formatObject = formatArray.optJSONObject(0);
							FormatCfg formatCfg = new FormatCfg();
							if(formatObject != null) {
								{
									JSONObject audioObject = formatObject.optJSONObject("Audio");
									if (audioObject != null) {
										AudioEncodeCfg audioEncodeCfg = new AudioEncodeCfg();
										audioEncodeCfg.mCompression = audioObject.optString("Compression");
										audioEncodeCfg.mDepth = audioObject.optInt("Depth");
										audioEncodeCfg.mFrequency = audioObject.optInt("Frequency");
										audioEncodeCfg.mPack = audioObject.optString("Pack");
										formatCfg.mAudioEncodeCfg = audioEncodeCfg;
									}
								}
								formatCfg.mAudioEnable = formatObject.optBoolean("AudioEnable");
								{
									JSONObject videoObject = formatObject.optJSONObject("Video");
									if(videoObject != null){
										VideoEncodeCfg videoEncodeCfg = new VideoEncodeCfg();
										// Extra and snap videos both use false here, so a snap
										// video queries the same supported lists as the extra
										// stream for the same camera.
										videoEncodeCfg.isMainFormat = false;
										videoEncodeCfg.cameraId = i;
										videoEncodeCfg.mBitRate = videoObject.optInt("BitRate");
										videoEncodeCfg.mBitRateControl = videoObject.optString("BitRateControl");
										videoEncodeCfg.mCompression = videoObject.optString("Compression");
										videoEncodeCfg.mFPS = videoObject.optInt("FPS");
										videoEncodeCfg.mHeight = videoObject.optInt("Height");
										videoEncodeCfg.mWidth = videoObject.optInt("Width");
										videoEncodeCfg.mPack = videoObject.optString("Pack");
										videoEncodeCfg.updateBitRateIndex();
										formatCfg.mVideoEncodeCfg = videoEncodeCfg;
									}
								}

								formatCfg.mVideoEnable = formatObject.optBoolean("VideoEnable");
							}
							ret.mExtraFormat[i] = formatCfg;
						}
					}
					{
						JSONArray formatArray = encodeObject.optJSONArray("SnapFormat");
						if (formatArray != null && formatArray.length() > 0)
						{
							JSONObject formatObject = formatArray.optJSONObject(0);
							FormatCfg formatCfg = new FormatCfg();
							if(formatObject != null) {
								{
									JSONObject audioObject = formatObject.optJSONObject("Audio");
									if (audioObject != null) {
										AudioEncodeCfg audioEncodeCfg = new AudioEncodeCfg();
										audioEncodeCfg.mCompression = audioObject.optString("Compression");
										audioEncodeCfg.mDepth = audioObject.optInt("Depth");
										audioEncodeCfg.mFrequency = audioObject.optInt("Frequency");
										audioEncodeCfg.mPack = audioObject.optString("Pack");
										formatCfg.mAudioEncodeCfg = audioEncodeCfg;
									}
								}
								formatCfg.mAudioEnable = formatObject.optBoolean("AudioEnable");
								{
									JSONObject videoObject = formatObject.optJSONObject("Video");
									if (videoObject != null) {
										VideoEncodeCfg videoEncodeCfg = new VideoEncodeCfg();
										videoEncodeCfg.isMainFormat = false;
										videoEncodeCfg.cameraId = i;
										videoEncodeCfg.mBitRate = videoObject.optInt("BitRate");
										videoEncodeCfg.mBitRateControl = videoObject.optString("BitRateControl");
										videoEncodeCfg.mCompression = videoObject.optString("Compression");
										videoEncodeCfg.mFPS = videoObject.optInt("FPS");
										videoEncodeCfg.mHeight = videoObject.optInt("Height");
										videoEncodeCfg.mWidth = videoObject.optInt("Width");
										videoEncodeCfg.mPack = videoObject.optString("Pack");
										videoEncodeCfg.updateBitRateIndex();
										formatCfg.mVideoEncodeCfg = videoEncodeCfg;
									}
								}

								formatCfg.mVideoEnable = formatObject.optBoolean("VideoEnable");
							}
							ret.mSnapFormat[i] = formatCfg;
						}
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Always emits three entries, each with all three format keys holding a one-element array. A
	 * null slot becomes an empty object, which the next genEncodeCfg turns into a non-null
	 * FormatCfg with null configs.
	 */
	@Override
	public String toJsonString() {
		JSONArray arrays = new JSONArray();
		for(int i = 0; i < 3; i++){
			JSONObject encode = new JSONObject();
			JSONArray main = new JSONArray();
			JSONArray extra = new JSONArray();
			JSONArray snap = new JSONArray();
			{
				FormatCfg formatCfg = mMainFormat[i];
				JSONObject format = new JSONObject();
				if (formatCfg != null) {
					{
						if (formatCfg.mAudioEncodeCfg != null) {
							addParamToJsonObj(format, "Audio", formatCfg.mAudioEncodeCfg.genJsonObj());
						}
					}
					{
						addParamToJsonObj(format, "AudioEnable", formatCfg.mAudioEnable);
					}
					{
						if (formatCfg.mVideoEncodeCfg != null) {
							addParamToJsonObj(format, "Video", formatCfg.mVideoEncodeCfg.genJsonObj());
						}
					}
					{
						addParamToJsonObj(format, "VideoEnable", formatCfg.mVideoEnable);
					}
				}
				// The single format object goes at index 0, the only element genEncodeCfg reads
				// back from each format array.
				addParamToJsonArray(main, 0, format);
				addParamToJsonObj(encode, "MainFormat", main);
			}
			{
				FormatCfg formatCfg = mExtraFormat[i];
				JSONObject format = new JSONObject();
				if (formatCfg != null) {
					{
						if (formatCfg.mAudioEncodeCfg != null) {
							addParamToJsonObj(format, "Audio", formatCfg.mAudioEncodeCfg.genJsonObj());
						}

					}
					{
						addParamToJsonObj(format, "AudioEnable", formatCfg.mAudioEnable);
					}
					{
						if (formatCfg.mVideoEncodeCfg != null) {
							addParamToJsonObj(format, "Video", formatCfg.mVideoEncodeCfg.genJsonObj());
						}
					}
					{
						addParamToJsonObj(format, "VideoEnable", formatCfg.mVideoEnable);
					}
				}
				addParamToJsonArray(extra, 0, format);
				addParamToJsonObj(encode, "ExtraFormat", extra);
			}
			{
				FormatCfg formatCfg = mSnapFormat[i];
				JSONObject format = new JSONObject();
				if (formatCfg != null) {
					{
						if (formatCfg.mAudioEncodeCfg != null) {
							addParamToJsonObj(format, "Audio", formatCfg.mAudioEncodeCfg.genJsonObj());
						}
					}
					{
						addParamToJsonObj(format, "AudioEnable", formatCfg.mAudioEnable);
					}
					{
						if (formatCfg.mVideoEncodeCfg != null) {
							addParamToJsonObj(format, "Video", formatCfg.mVideoEncodeCfg.genJsonObj());
						}
					}
					{
						addParamToJsonObj(format, "VideoEnable", formatCfg.mVideoEnable);
					}
				}
				addParamToJsonArray(snap, 0, format);
				addParamToJsonObj(encode, "SnapFormat", snap);
			}
			// Entries are placed by camera index, so position i in the output is what genEncodeCfg
			// assigns to cameraId i when it parses it.
			addParamToJsonArray(arrays,i,encode);
		}
		return arrays.toString();
	}
}
