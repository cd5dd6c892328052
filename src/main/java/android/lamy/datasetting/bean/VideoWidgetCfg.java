/*
 * Models the on-screen text overlays of a video channel: time, GPS, user and six custom slots,
 * each an OSDTitleCfg holding a blend flag and optional text. genVideoWidgetCfg reads only the
 * first object of a JSON array, and toJsonString writes the same one-element array layout back.
 * The time, GPS and user titles always exist; custom slots stay null until the parser finds an
 * object at that index. Callers change titles through the getters and the nested setters, then
 * serialize.
 */
package android.lamy.datasetting.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoWidgetCfg extends BaseCfg {
    public OSDTitleCfg mTimeTitle = new OSDTitleCfg(); /// 时间OSD
    public OSDTitleCfg mGPSTitle = new OSDTitleCfg(); /// GPS OSD
    public OSDTitleCfg mUserTitle = new OSDTitleCfg(); /// 用户OSD
    /**
     * All six entries start as null, so getLocalTitle and getCustomTitle can return null for slots
     * never filled by parsing.
     */
    public OSDTitleCfg[] mCustomTitle = new OSDTitleCfg[6]; /// 0-4 自定义OSD  5 本地OSD

    /**
     * ChannelTitle 对应用户OSD
     */
    public static VideoWidgetCfg genVideoWidgetCfg(String jsonStr) {
        // Null or empty input returns null. Malformed JSON is caught, and a default instance is
        // returned with the three fixed titles present and the custom slots null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        VideoWidgetCfg videoWidgetCfg = new VideoWidgetCfg();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                if (jsonObject != null) {
                    JSONObject userTitle = jsonObject.optJSONObject("ChannelTitle");
                    if(userTitle!=null){
                        // Only EncodeBlend is read for the three fixed titles; their mText stays
                        // null, so genJsonObj emits no Text for them.
                        videoWidgetCfg.mUserTitle.mEncodeBlend = userTitle.optBoolean("EncodeBlend");
                    }
                    JSONObject timeTitle = jsonObject.optJSONObject("TimeTitle");
                    if(timeTitle!=null){
                        videoWidgetCfg.mTimeTitle.mEncodeBlend = timeTitle.optBoolean("EncodeBlend");
                    }
                    JSONObject gpsTitle = jsonObject.optJSONObject("GPSTitle");
                    if(gpsTitle!=null) {
                        videoWidgetCfg.mGPSTitle.mEncodeBlend = gpsTitle.optBoolean("EncodeBlend");
                    }
                    JSONArray customTitle = jsonObject.optJSONArray("CustomTitle");
                    if(customTitle!=null && customTitle.length()>0) {
                        // The loop stops at the shorter of the two lengths: an input array of 8
                        // entries fills only indexes 0 to 5, and one of 3 fills 0 to 2.
                        for (int i = 0;i<customTitle.length()  && i<videoWidgetCfg.mCustomTitle.length;i++) {
                            JSONObject titleItem = customTitle.optJSONObject(i);
                            if(titleItem!=null) {
                                // A fresh OSDTitleCfg replaces the slot. A non-object entry leaves
                                // its slot as it was, which is null for a newly built instance.
                                videoWidgetCfg.mCustomTitle[i] = new OSDTitleCfg();
                                videoWidgetCfg.mCustomTitle[i].mEncodeBlend = titleItem.optBoolean("EncodeBlend");
                                // optString gives "" when Text is missing; genJsonObj treats ""
                                // like null and omits the key.
                                videoWidgetCfg.mCustomTitle[i].mText= titleItem.optString("Text");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoWidgetCfg;
    }

    /**
     * ChannelTitle 对应用户OSD
     */
    @Override
    public String toJsonString() {
        JSONArray params = new JSONArray();
        JSONObject obj = new JSONObject();
        addParamToJsonObj(obj,"ChannelTitle",mUserTitle.genJsonObj());
        addParamToJsonObj(obj,"TimeTitle",mTimeTitle.genJsonObj());
        addParamToJsonObj(obj,"GPSTitle",mGPSTitle.genJsonObj());
        JSONArray  JArray = new JSONArray();
        for (int i = 0; i < mCustomTitle.length; i++) {
            // Null custom slots are passed as null to addParamToJsonArray, so the output array
            // keeps positions 0 to 5 aligned with the slot indexes.
            addParamToJsonArray(JArray,i,mCustomTitle[i] == null ? null : mCustomTitle[i].genJsonObj());
        }
        addParamToJsonObj(obj,"CustomTitle",JArray);
        // The object is wrapped at index 0 of an outer array, matching the
        // jsonArray.optJSONObject(0) read in the parser.
        addParamToJsonArray(params,0,obj);
        return params.toString();
    }

    @Override
    public boolean isParamsLegal() {
        return true;
    }

    public OSDTitleCfg getTimeTitle() {
        return mTimeTitle;
    }
    public OSDTitleCfg getUserTitle() {
        return mUserTitle;
    }
    public OSDTitleCfg getGPSTitle() {
        return mGPSTitle;
    }
    public OSDTitleCfg getLocalTitle() {
        // Slot 5 is reachable only here, because getCustomTitle rejects indexes above 4.
        return mCustomTitle[5];
    }
    public OSDTitleCfg getCustomTitle(int customTitle) {
        // Valid indexes are 0 to 4; anything else returns null, and a valid index can still return
        // null if that slot was never parsed.
        if (customTitle < 0 || customTitle > 4) {
            return null;
        }
        return mCustomTitle[customTitle];
    }
    public static class OSDTitleCfg extends BaseCfg {
        boolean mEncodeBlend ;
        String mText;

        public JSONObject genJsonObj() {
            JSONObject params = new JSONObject();
            // Text is written only when non-null and non-empty, while EncodeBlend is always
            // written.
            if (!TextUtils.isEmpty(mText)) {
                addParamToJsonObj(params, "Text", mText);
            }
            addParamToJsonObj(params, "EncodeBlend", mEncodeBlend);
            return params;
        }

        @Override
        public String toJsonString() {
            return genJsonObj().toString();
        }

        @Override
        public boolean isParamsLegal() {
            return true;
        }

        public boolean getEncodeBlend() {
            return mEncodeBlend;
        }

        public boolean setEncodeBlend(boolean enable) {
            this.mEncodeBlend = enable;
            // The value is stored with no check, and true is always returned.
            return  true;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            this.mText = text;
        }
    }
}
