/*
 * Converts String-keyed maps and lists to org.json objects and back, and renders maps and lists as
 * plain newline-separated text. Each converter calls itself or its sibling for nested containers,
 * so nesting of any depth is handled, and all six methods return null for null input. The
 * Java-to-JSON and text methods carry only String, Integer, Long, Double and Boolean scalars and
 * drop nulls and other values without error. Maps lose their List values on the way to JSON, so a
 * map sent to JSON and back through parserToMap comes back without its lists.
 */
package android.lamy.rpcmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DVRTools {
    public static final boolean DEBUG = true;

    /**
     * Walks the list in order: nested maps go through transMapToJSONObject, nested lists recurse
     * here, the five scalar types are put as they are, and null items or items of any other type
     * are skipped. Skipped items leave no placeholder, so later indexes shift, e.g. ["a", null,
     * 2.5f, 3] becomes ["a",3] because a Float is not one of the handled types.
     */
    static public JSONArray transListToJSONArray(List<Object> list){
        if(null != list){
            JSONArray array = new JSONArray();
            for(Object item:list){
                if(null != item){
                    if(item instanceof Map){
                        // A map inside the list still goes through transMapToJSONObject, so its
                        // own List values are dropped here too.
                        array.put(transMapToJSONObject((Map<String, Object>)item));
                    }else if(item instanceof List){
                        JSONArray jarray = transListToJSONArray((List<Object>)item);
                        array.put(jarray);
                    }else if(item instanceof String){
                        array.put((String)item);
                    }else if(item instanceof Integer){
                        array.put((Integer)item);
                    }else if(item instanceof Long){
                        array.put((Long)item);
                    }else if(item instanceof Double){
                        array.put((Double)item);
                    }else if(item instanceof Boolean){
                        array.put((Boolean)item);
                    }
                }
            }
            return array;
        }else {
            return null;
        }
    }

    /**
     * Builds the object key by key in the map's iteration order. Null values and unhandled types
     * are left out entirely, so the key is absent rather than set to JSON null; e.g. {a:1, b:null,
     * c:'x'} with c a Character gives {"a":1}.
     */
    static public JSONObject transMapToJSONObject(Map<String, Object> map){
        if(null != map){
            JSONObject object = new JSONObject();
            Set<String> keys = map.keySet();
            for(String key:keys){
                Object item = map.get(key);
                if(null != item){
                    try {
                        if(item instanceof Map){
                            object.put(key, transMapToJSONObject((Map<String, Object>)item));
                        }else if(item instanceof List){
                            // list values are skipped
                            continue;
                        }else if(item instanceof String){
                            object.put(key, (String)item);
                        }else if(item instanceof Integer){
                            object.put(key, (Integer)item);
                        }else if(item instanceof Long){
                            object.put(key, (Long)item);
                        }else if(item instanceof Double){
                            object.put(key, (Double)item);
                        }else if(item instanceof Boolean){
                            object.put(key, (Boolean)item);
                        }
                    } catch (JSONException e) {
                        // A put that throws JSONException loses only that key; the loop goes on
                        // with the remaining keys.
                        continue;
                    }
                }
            }
            return object;
        }else {
            return null;
        }
    }


    /**
     * Turns a JSONObject back into nested maps and lists. Scalars keep their JSON type: String,
     * Integer, Long, Double (any other number) or Boolean; a JSON null gives a null value. A null
     * object gives null.
     */
    static public Map<String, Object> parserToMap(JSONObject object){
        if(null != object){
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()){
                String key = keys.next();
                // Containers are tested first so nested objects and arrays recurse; only when
                // neither applies is the raw value read with opt and sorted by scalar type.
                JSONObject jobject = object.optJSONObject(key);
                if(null != jobject){
                    map.put(key, parserToMap(jobject));
                    continue;
                }
                JSONArray jarray = object.optJSONArray(key);
                if(null != jarray){
                    map.put(key, parserToList(jarray));
                    continue;
                }
                Object value = object.opt(key);
                if(value instanceof String){
                    map.put(key, (String)value);
                    continue;
                }
                // Integer and Long are matched before the general Number test so integral values
                // keep their type; with the order reversed, 5 would come back as 5.0.
                if(value instanceof Integer){
                    map.put(key, (Integer)value);
                    continue;
                }
                if(value instanceof Long){
                    map.put(key, (Long)value);
                    continue;
                }
                if(value instanceof Number){
                    map.put(key, ((Number)value).doubleValue());
                    continue;
                }
                // The key is stored even when the value ends up null, so containsKey stays true
                // for a JSON null.
                map.put(key, value instanceof Boolean ? (Boolean)value : null);
            }
            return map;
        }else {
            return null;
        }
    }

    /**
     * Same conversion for a JSONArray, element by element in index order, a JSON null giving a
     * null element. A null array gives null.
     */
    static public List<Object> parserToList(JSONArray array){
        if(null != array){
            List<Object> list = new ArrayList<Object>();
            for (int i = 0 ; i < array.length();i++){
                // Same order of tests as parserToMap: an element that is an object or array
                // recurses before any scalar test.
                JSONObject jobject = array.optJSONObject(i);
                if(null != jobject){
                    list.add(parserToMap(jobject));
                    continue;
                }
                JSONArray jarray = array.optJSONArray(i);
                if(null != jarray){
                    list.add(parserToList(jarray));
                    continue;
                }
                Object value = array.opt(i);
                if(value instanceof String){
                    list.add((String)value);
                    continue;
                }
                if(value instanceof Integer){
                    list.add((Integer)value);
                    continue;
                }
                if(value instanceof Long){
                    list.add((Long)value);
                    continue;
                }
                if(value instanceof Number){
                    list.add(((Number)value).doubleValue());
                    continue;
                }
                list.add(value instanceof Boolean ? (Boolean)value : null);
            }
            return list;
        }else {
            return null;
        }
    }

    /**
     * Appends each scalar followed by a comma and starts each nested map or list on a new line,
     * e.g. ["a", 1, {k:"v"}] gives "a,1," then "\n" plus the map text "\nk:v", i.e. "a,1,\n\nk:v".
     * Null items and unhandled types add nothing; an empty list gives "".
     */
    static public String transListToString(List<Object> list){
        if(null != list){
            String lstring = "";
            for(Object item:list){
                if(null != item){
                    if(item instanceof Map){
                        String mstring = transMapToString((Map<String, Object>)item);
                        lstring += "\n"+mstring;
                    }else if(item instanceof List){
                        String mstring = transListToString((List<Object>)item);
                        lstring += "\n"+mstring;
                    }else if(item instanceof String){
                        lstring += (String)item+",";
                    }else if(item instanceof Integer){
                        lstring += (Integer)item+",";
                    }else if(item instanceof Long){
                        lstring += (Long)item+",";
                    }else if(item instanceof Double){
                        lstring += (Double)item+",";
                    }else if(item instanceof Boolean){
                        lstring += (Boolean)item+",";
                    }
                }
            }
            return lstring;
        }else {
            return null;
        }
    }

    /**
     * Writes one "key:value" entry per key, each preceded by a newline, in the map's iteration
     * order, e.g. {a:"x", b:null} gives "\na:x\n" when a comes first. A nested map is written
     * after "key:\n  " by recursing; an empty map gives "".
     */
    static public String transMapToString(Map<String, Object> map){
        if(null != map){
            String mstring = "";
            Set<String> keys = map.keySet();
            for(String key:keys){
                Object item = map.get(key);
                // The newline is added before the null check, so a null or unhandled value still
                // leaves an empty line with no key.
                mstring +="\n";
                if(null != item){
                    if(item instanceof Map){
                        String m2string = transMapToString((Map<String, Object>)item);
                        mstring += key+":\n  "+ m2string;
                    }else if(item instanceof List){
                        // Only the key is written for a list value; its elements are not rendered.
                        mstring += key+":\n";
                    } else if(item instanceof String){
                        mstring += key+":"+(String)item;
                    }else if(item instanceof Integer){
                        mstring += key+":"+ (Integer)item;
                    }else if(item instanceof Long){
                        mstring += key+":"+ (Long)item;
                    }else if(item instanceof Double){
                        mstring += key+":"+ (Double)item;
                    }else if(item instanceof Boolean){
                        mstring += key+":"+ (Boolean)item;
                    }
                }
            }
            return mstring;
        }else {
            return null;
        }
    }

}
