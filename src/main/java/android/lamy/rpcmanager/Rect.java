/*
 * Holds four integer edges and writes them as a bare JSON array in left, top, right, bottom order,
 * so edges 1, 2, 30, 40 give [1,2,30,40].
 */
package android.lamy.rpcmanager;

import org.json.JSONArray;

public class Rect {
    public int left      ;
    public int top       ;
    public int right  ;
    public int bottom ;

    public JSONArray getJSONObject() {
        JSONArray jObject = new JSONArray();
        jObject.put(left);
        jObject.put(top);
        jObject.put(right);
        jObject.put(bottom);
        
        return jObject;
    }
};
