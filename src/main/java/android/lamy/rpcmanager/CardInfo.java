/*
 * Wraps a card number and renders it as a JSON object with a single CardNumber key.
 */
package android.lamy.rpcmanager;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo {
    private String mCardNumber;

    public CardInfo(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public JSONObject getJSONObject() {
        JSONObject cardInfoJson = new JSONObject();
        try {
            cardInfoJson.put("CardNumber", mCardNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardInfoJson;
    }
}
