/*
 * Holds the attributes of one detected object and renders them as a flat JSON object whose keys
 * match the field names. Any field that is neither passed to the constructor nor set keeps the
 * default written on its declaration.
 */
package android.lamy.rpcmanager;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjInfo { 
    /**
     * The seven-argument constructor does not take this field, so it stays 0 until setObjectID is
     * called.
     */
    private int ObjectID = 0;
    private int RelativeID = 0;
    private String ObjectType = "Plate";
    private String Category = "Motor";
    /**
     * Defaults to 200 in both constructors unless it is passed in or set.
     */
    private int Confidence = 200;
    private String Action = "Appear";
    private int Speed = 0;
    private String Text = "浙AW792W";

    public ObjInfo() {}

    public ObjInfo(int RelativeID, String ObjectType, String Category, int Confidence, String Action, int Speed, String Text) {

        this.RelativeID = RelativeID;
        this.ObjectType = ObjectType;
        this.Category = Category;
        this.Confidence = Confidence;
        this.Action = Action;
        this.Speed = Speed;
        this.Text = Text;
    }

    /**
     * Pairs with setObjectID, although the names differ.
     */
    public int getObjId() {
        return this.ObjectID;
    }

    public void setObjectID(int objectID) {
        this.ObjectID = objectID;
    }

    public int getRelativeID() {
        return this.RelativeID;
    }

    public void setRelativeID(int relativeID) {
        this.RelativeID = relativeID;
    }

    public String getObjectType() {
        return this.ObjectType;
    }

    public void setObjectType(String objectType) {
        this.ObjectType = objectType;
    }

    public String getCategory() {
        return this.Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public int getConfidence() {
        return this.Confidence;
    }

    public void setConfidence(int confidence) {
        this.Confidence = confidence;
    }

    public String getAction() {
        return this.Action;
    }

    public void setAction(String action) {
        this.Action = action;
    }

    public int getSpeed() {
        return this.Speed;
    }

    public void setSpeed(int Speed) {
        this.Speed = Speed;
    }

    public String getText() {
        return this.Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    /**
     * Gives JSON text with eight keys, for example "ObjectID":0 and "Speed":0 for a default
     * object.
     */
    public String toString() {
        return getJSONObject().toString();
    }

    /**
     * org.json drops a key whose value is put as null, so setText(null) leaves "Text" out of the
     * output.
     */
    private JSONObject getJSONObject() {
        JSONObject root = new JSONObject();
        try {
            root.put("ObjectID", ObjectID);
            root.put("RelativeID", RelativeID);

            root.put("ObjectType", ObjectType);
            root.put("Category", Category);

            root.put("Confidence", Confidence);
            root.put("Action", Action);
            root.put("Speed", Speed);
            root.put("Text", Text);

        } catch (JSONException e) {
            // The stack trace is printed and the partly filled object is still returned.
            e.printStackTrace();
        }

        return root;
    }
}
