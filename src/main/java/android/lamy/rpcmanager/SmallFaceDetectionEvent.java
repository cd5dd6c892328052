/*
 * Holds one face-detection event and turns it into a JSON message with a fixed Code and Action at
 * the top level and the event fields under Data. The constructor sets the file path and the three
 * ids through the chaining setters. setTimestamp and the public fields fill in the rest before
 * getJSONObject or toString is called. Optional values are written only when set: the group fields
 * when GroupID is not -1, Address and Feature when non-null, Sex when non-empty, and Age when
 * non-zero.
 */
package android.lamy.rpcmanager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmallFaceDetectionEvent implements DVRJsonObject {
    public int EventID;
    public String Name = "FaceDetection1";
    public String Class = "FaceDetection";
    public float PTS;
    public long UTC;
    public int UTCMS;
    public String FilePath;
    /**
     * -1 means no group; while it stays -1, getJSONObject leaves out GroupID, CountInGroup and
     * IndexInGroup.
     */
    public int GroupID = -1;
    public int CountInGroup = 2;
    public int IndexInGroup = 2;

    /**
     * Object
     */
    public int ObjectID;
    public int RelativeID;
    public ArrayList<Point> DetectRegion = null;
    public String Address = null;
    public String ObjectType = "HumanFace";
    public Rect BoundingBox = null;
    public Point Center = null;
    public String Sex = null;
    public int Age = 0;
    public ArrayList<String> Feature = null;

    /**
     * These six values are always written, so 0 appears in the output even when they were never
     * set.
     */
    public int Race = 0;
    public int Eye = 0;
    public int Mouth= 0;
    public int Mask = 0;
    public int Beard = 0;
    public int Attractive = 0;





    public SmallFaceDetectionEvent(String FilePath, int eid, int oid, int roid) {
        this.FilePath = FilePath;
        // Each setter returns this, which lets the three ids be set in one chain.
        this.setEventID(eid).setObjectID(oid).setRelativeID(roid);
    }

    public SmallFaceDetectionEvent setEventID(int eventID) {
        EventID = eventID;
        return this;
    }

    public SmallFaceDetectionEvent setObjectID(int objectID) {
        ObjectID = objectID;
        return this;
    }

    public SmallFaceDetectionEvent setRelativeID(int relativeObjectID) {
        RelativeID = relativeObjectID;
        return this;
    }

    public SmallFaceDetectionEvent setTimestamp(long utc, int utcMS) {
        UTC = utc;
        UTCMS = utcMS;
        return this;
    }


    @Override
    public String getFilePath() {
        return FilePath;
    }

    @Override
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    @Override
    public String toString() {
        return getJSONObject().toString();
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject result = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            // data
            {
                data.put("FilePath", FilePath);
                data.put("Name", Name);
                data.put("Class", Class);
                // Example: GroupID 5 writes 5 together with CountInGroup and IndexInGroup, which
                // stay 2 unless changed.
                if (GroupID != -1) {
                    data.put("GroupID", GroupID);
                    data.put("CountInGroup", CountInGroup);
                    data.put("IndexInGroup", IndexInGroup);
                }
                // PTS is a float widened to double; a NaN or infinite PTS makes put throw, and the
                // catch below then returns the object without this key and every key after it.
                data.put("PTS", PTS);
                data.put("UTC", UTC);
                data.put("UTCMS", UTCMS);
                data.put("EventID", EventID);
                // object
                JSONObject object = new JSONObject();
                {
                    object.put("ObjectID", ObjectID);
                    object.put("RelativeID", RelativeID);
                    object.put("ObjectType", ObjectType);
                    // Category, Confidence and Action are constants here, not taken from fields.
                    object.put("Category", "Normal");
                    object.put("Confidence", 200);
                    object.put("Action", "Appear");
                }
                data.put("Object", object);
                // Address
                if (Address != null) {
                    data.put("Address", Address);
                }
                // Sex
                if (Sex != null && !Sex.isEmpty()) {
                    data.put("Sex", Sex);
                }
                // Age
                if (Age != 0) {
                    data.put("Age", Age);
                }
                // Feature
                if (Feature != null) {
                    // The list becomes a real JSON array, and an empty list gives an empty array.
                    data.put("Feature", new JSONArray(Feature));
                }
                // Race,Eye,Mouth,Mask,Beard,Attractive
                {
                    data.put("Race", Race);
                    data.put("Eye", Eye);
                    data.put("Mouth", Mouth);
                    data.put("Mask", Mask);
                    data.put("Beard", Beard);
                    data.put("Attractive", Attractive);
                }
            }

            result.put("Code", "FaceDetection");
            result.put("Action", "Start");
            result.put("Index", 0);
            // In org.json, put with a null value removes the key, so Param never appears in the
            // result.
            result.put("Param", null);
            result.put("Data", data);

        } catch (JSONException e) {
            // Errors are only printed, and the caller still gets a partly filled object with no
            // exception.
            e.printStackTrace();
        }

        return result;
    }
}
