/*
 * Builds the JSON message for a single face detection. getJSONObject nests the event data, an
 * Object entry and a one-element Faces array inside an envelope with Code "FaceDetection" and
 * Action "Start". The constructor and the chained setters fill the event fields and the ID of the
 * inner Face, whose own getJSONObject supplies the array entry. toString returns the same JSON as
 * text.
 */
package android.lamy.rpcmanager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulate class for FaceDetection JSONObject.
 */
public class BigFaceDetectionEvent implements DVRJsonObject {
    public String Name = "FaceDetection1";
    public String Class = "FaceDetection";
    public int GroupID;
    public int CountInGroup = 2;
    public int IndexInGroup = 1;
    public int EventID;
    public int ObjectID;
    public int RelativeID;
    public float PTS;

    public long UTC;
    public int UTCMS;
    public String FilePath;

    public ArrayList<Point> DetectRegion = new ArrayList<Point>();

    public String Address = "";

    /**
     * Holds the only face sent. setFaceID writes its ObjectID, and its other attributes keep their
     * defaults unless set through this field.
     */
    private Face Faces = new Face();

    /**
     * Sets the file path and the event, object and face IDs. The timestamp, PTS and address keep
     * their defaults until set.
     */
    public BigFaceDetectionEvent(String filePath, int eventID, int objectID, int faceID){
        FilePath = filePath;
        setEventID(eventID);
        setObjectID(objectID);
        setFaceID(faceID);
    }

    /**
     * Setters return this so calls can be chained, as in new BigFaceDetectionEvent(path, 1, 2,
     * 3).setTimestamp(utc, 500).
     */
    public BigFaceDetectionEvent setEventID(int eventID){
        EventID = eventID;
        return this;
    }

    public BigFaceDetectionEvent setObjectID(int objectID){
        ObjectID = objectID;
        return this;
    }

    public BigFaceDetectionEvent setFaceID(int faceID){
        Faces.ObjectID = faceID;
        return this;
    }

    public BigFaceDetectionEvent setTimestamp(long UTC, int ms){
        this.UTC = UTC;
        UTCMS = ms;
        return this;
    }

    public void setAddress(String address){
        Address = address;
    }

    public String getFilePath(){
        return FilePath;
    }

    public void setFilePath(String filePath){
        FilePath = filePath;
    }

    class Face {
        public int ObjectID;
        public String ObjectType = "HumanFace";

        public Rect BoundingBox = new Rect();
        public Point Center = new Point();

        //attributes
        public String Sex = "";
        public int Age = 0;
        public ArrayList<String> Feature = new ArrayList<String>();
        public int Race = 0;
        public int Eye = 0;
        public int Mouth = 0;
        public int Mask = 0;
        public int Beard = 0;
        public int Attractive = 0;

        /**
         * Sex, Age and Feature are left out when null, empty or 0. Race, Eye, Mouth, Mask, Beard
         * and Attractive are always written, even at 0. BoundingBox and Center are added as the
         * JSONArray their getJSONObject returns.
         */
        public JSONObject getJSONObject(){
            JSONObject data = new JSONObject();

            try {
                data.put("ObjectID", ObjectID);
                data.put("ObjectType", ObjectType);

                JSONArray areaObj;
                if (null != BoundingBox) { // insert BoundingBox into data
                    areaObj = BoundingBox.getJSONObject();
                    data.put("BoundingBox", areaObj);
                }

                JSONArray centerObj;
                if (null != Center) { // insert Center into data
                    centerObj = Center.getJSONObject();
                    data.put("Center", centerObj);
                }

                if (null != Sex && !Sex.isEmpty()) {
                    data.put("Sex", Sex);
                }

                if (0 != Age) {
                    data.put("Age", Age);
                }

                if (Feature.size() > 0) {
                    data.put("Feature", new JSONArray(Feature));
                }

                data.put("Race", Race);
                data.put("Eye", Eye);
                data.put("Mouth", Mouth);
                data.put("Mask", Mask);
                data.put("Beard", Beard);
                data.put("Attractive", Attractive);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return data;
        }
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    /**
     * If a put fails, the stack trace is printed and the envelope is returned as far as it was
     * filled, which may be empty.
     */
    @Override
    public JSONObject getJSONObject() {

        JSONObject data;
        JSONObject base = new JSONObject();

        try {
            data = new JSONObject();
            data.put("FilePath", FilePath);
            data.put("Name", Name);
            data.put("Class", Class);

            // Only -1 suppresses the group fields. Any other GroupID, including the default 0,
            // writes all three, with CountInGroup 2 and IndexInGroup 1 unless changed.
            if(GroupID!=-1){
               data.put("GroupID", GroupID);
               data.put("CountInGroup", CountInGroup);
               data.put("IndexInGroup", IndexInGroup);
            }

            data.put("PTS", PTS);
            data.put("UTC", UTC);
            data.put("UTCMS", UTCMS);
            data.put("EventID", EventID);
            JSONObject obj = new JSONObject();
            obj.put("ObjectID", ObjectID);
            obj.put("RelativeID", ObjectID); //keep it the same as ObjectID
            data.put("Object", obj);

            // Address defaults to "", so it is only sent after setAddress gives it a non-empty
            // value.
            if(null!= Address && !Address.isEmpty()){
               data.put("Address", Address);
            }

            JSONArray array = new JSONArray();
            JSONObject face  = Faces.getJSONObject();
            array.put(face);
            data.put("Faces", array);

            /***** modify the base *****/
            base.put("Code", "FaceDetection");
            base.put("Action", "Start");
            base.put("Index", 0);
            // org.json's put with a null value removes the key, so the envelope ends up with no
            // Param entry.
            base.put("Param", null);
            base.put("Data", data);

        }catch(JSONException e){
            e.printStackTrace();
        }

        return base;
    }
}
