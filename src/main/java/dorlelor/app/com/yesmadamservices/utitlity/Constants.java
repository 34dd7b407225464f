package dorlelor.app.com.yesmadamservices.utitlity;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import dorlelor.app.com.yesmadamservices.module.service.slots.Objectslot;

/**
 * Values shared between screens of one booking.
 */
public class Constants {

    /**
     * The order request built on the slots screen (CheckoutManager) and completed and sent by the
     * payment screen.
     */
    public static HashMap<String, Object> orderRequestParams = new HashMap<>();

    /**
     * The raw package mapping list of the last packages response.
     */
    public static JSONArray jsonArray;

    /**
     * The service providers offered for the current cart.
     */
    public static List<Objectslot> objectslot;
}
