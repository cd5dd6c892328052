/*
 * Holds an integer x,y pair; getJSONObject returns it as a JSON array, e.g. [3,4].
 */
package android.lamy.rpcmanager;

import org.json.JSONArray;

public class Point {
    public int x = 0;
    public int y = 0;
    
    public JSONArray getJSONObject() {
        
        JSONArray point = new JSONArray();
        point.put(x);
        point.put(y);
        return point;
    }
}
