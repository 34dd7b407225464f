package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the server stand-in: the state that several parts of the app share while the server
 * runs. Orders placed at payment are listed in the appointments and on home; a wallet redemption at
 * payment shows in the wallet; addresses added are the ones a booking picks from.
 */
public final class Store {

    /**
     * Orders, newest last, in one neutral shape that each route turns into its caller's: "id",
     * "userId", "status" (pending, confirmed, cancelled, completed), "date" (yyyy-MM-dd), "time"
     * (HH:mm), "slotId", "address" (the address object), "services" (array of id, name, quantity,
     * price), "total", "discount", "walletUsed", "couponCode", "paymentMode", "beauticianId",
     * "created" (millis), and whatever else a route needs.
     */
    public static final List<JsonObject> ORDERS = new CopyOnWriteArrayList<>();
    /** Each user's saved addresses, by user id. */
    public static final Map<String, List<JsonObject>> ADDRESSES = new ConcurrentHashMap<>();
    /** Each user's wallet balance in rupees, by user id. */
    public static final Map<String, Integer> WALLET = new ConcurrentHashMap<>();
    /** Each user's wallet transactions, newest last, by user id. */
    public static final Map<String, List<JsonObject>> TRANSACTIONS = new ConcurrentHashMap<>();

    private static int nextOrder = 5000;

    private Store() {
    }

    public static synchronized String nextOrderId() {
        return String.valueOf(nextOrder++);
    }

    public static List<JsonObject> addresses(String userId) {
        return ADDRESSES.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
    }

    public static List<JsonObject> transactions(String userId) {
        return TRANSACTIONS.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
    }
}
