package server;

import static server.AppServer.fail;
import static server.AppServer.ok;
import static server.AppointmentRoutes.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Part of the server stand-in: the user's saved addresses and the address checks.
 * Addresses are kept in {@link Store#ADDRESSES} in the shape the app's Address model reads (id,
 * user_id, name, address, address1, landmark, pincode, city, state, country, isDefault, hub_id,
 * hub, geoCode {formattedAddress, lat, lng, placeId}); a place is served when it lies within a
 * hub's radius (catalogue "hubs"), or, without a position, when its city or state (or, without
 * those, the place's text as typed) names a hub's.
 */
final class AddressRoutes {

    private static int nextId = 1;

    private AddressRoutes() {
    }

    static void register() {
        // The addresses users have saved before, from the accounts data file.
        for (JsonElement e : AppServer.array("accounts", "addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            Store.addresses(s(a, "user_id")).add(a);
            nextId = Math.max(nextId, a.get("id").getAsInt() + 1);
        }
        AppServer.route("userapi/address/all", call -> ok("Addresses", Store.addresses(call.userId())));
        AppServer.route("userapi/address/add", AddressRoutes::add);
        AppServer.route("userapi/address/update", AddressRoutes::update);
        AppServer.route("userapi/address/delete", AddressRoutes::delete);
        AppServer.route("userapi/address/default", AddressRoutes::setDefault);
        AppServer.route("userapi/address/validate", AddressRoutes::validate);
        AppServer.route("eligible/address/validate", AddressRoutes::eligible);
    }

    private static JsonObject find(List<JsonObject> addresses, String id) {
        for (JsonObject a : addresses) if (s(a, "id").equals(id)) return a;
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The geoCode the app sends: an object, or its JSON text. */
    private static JsonObject geoCode(AppServer.Call call) {
        JsonElement e = call.body.get("geoCode");
        try {
            if (e == null) e = JsonParser.parseString(call.param("geoCode"));
        } catch (RuntimeException ignored) {
            return new JsonObject();
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The hub serving this place, or null. */
    static JsonObject hub(String lat, String lng, String city, String state, String text) {
        for (JsonElement e : AppServer.array("catalogue", "hubs")) {
            JsonObject hub = e.getAsJsonObject();
            if (!lat.isEmpty() && !lng.isEmpty()) {
                try {
                    if (km(Double.parseDouble(lat), Double.parseDouble(lng), hub.get("lat").getAsDouble(), hub.get("lng").getAsDouble())
                            <= hub.get("radiusKm").getAsDouble()) return hub;
                } catch (NumberFormatException ignored) {
                    // not a position: the city decides
                }
            } else if (!city.isEmpty() || !state.isEmpty()) {
                if (city.equalsIgnoreCase(s(hub, "city")) || city.equalsIgnoreCase(s(hub, "name")) || state.equalsIgnoreCase(s(hub, "state")))
                    return hub;
            } else {
                String t = text.toLowerCase();
                for (String name : new String[]{s(hub, "city"), s(hub, "name"), s(hub, "state")})
                    if (!name.isEmpty() && t.contains(name.toLowerCase())) return hub;
            }
        }
        return null;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray servedPlaces() {
        JsonArray names = new JsonArray();
        for (JsonElement e : AppServer.array("catalogue", "hubs")) names.add(s(e.getAsJsonObject(), "city"));
        return names;
    }

    /** Writes what the request sends into the address; false when no hub serves it. */
    private static boolean fill(JsonObject a, AppServer.Call call) {
        JsonObject geo = geoCode(call);
        for (String key : new String[]{"name", "address", "address1", "landmark", "pincode", "city", "state"})
            if (!call.param(key).isEmpty() || !a.has(key)) a.addProperty(key, call.param(key));
        a.addProperty("country", "India");
        a.addProperty("updated_at", System.currentTimeMillis());
        if (!s(geo, "lat").isEmpty() || !a.has("geoCode")) a.add("geoCode", geo);
        JsonObject g = a.getAsJsonObject("geoCode");
        JsonObject hub = hub(s(g, "lat"), s(g, "lng"), s(a, "city"), s(a, "state"), s(a, "landmark") + " " + s(g, "formattedAddress"));
        if (hub == null) return false;
        a.addProperty("hub_id", hub.get("id").getAsInt());
        a.addProperty("hub", s(hub, "name"));
        return true;
    }

    private static Object add(AppServer.Call call) {
        String user = call.userId();
        if (call.param("address").isEmpty() || call.param("address1").isEmpty())
            return fail("400", "Please add the building name and the locality");
        JsonObject a = new JsonObject();
        synchronized (AddressRoutes.class) {
            a.addProperty("id", nextId++);
        }
        a.addProperty("user_id", AppointmentRoutes.parseInt(user, 0));
        a.addProperty("created_at", System.currentTimeMillis());
        a.addProperty("status", true);
        if (!fill(a, call)) return fail("400", "Sorry, we don't serve this area yet");
        List<JsonObject> mine = Store.addresses(user);
        a.addProperty("isDefault", mine.isEmpty());
        mine.add(a);
        JsonObject r = new JsonObject();
        r.addProperty("address_id", s(a, "id"));
        r.addProperty("hub_id", s(a, "hub_id"));
        return ok("Address added", r);
    }

    private static Object update(AppServer.Call call) {
        JsonObject a = find(Store.addresses(call.userId()), call.param("id"));
        if (a == null) return fail("404", "No such address");
        JsonObject edited = a.deepCopy();
        if (!fill(edited, call)) return fail("400", "Sorry, we don't serve this area yet");
        for (String key : edited.keySet()) a.add(key, edited.get(key));
        return ok("Address updated", null);
    }

    private static Object delete(AppServer.Call call) {
        List<JsonObject> mine = Store.addresses(call.userId());
        JsonObject a = find(mine, call.param("addressId"));
        if (a == null) return fail("404", "No such address");
        mine.remove(a);
        if (a.get("isDefault").getAsBoolean() && !mine.isEmpty()) mine.get(0).addProperty("isDefault", true);
        return ok("Address deleted", null);
    }

    private static Object setDefault(AppServer.Call call) {
        List<JsonObject> mine = Store.addresses(call.userId());
        JsonObject a = find(mine, call.param("addressId"));
        if (a == null) return fail("404", "No such address");
        for (JsonObject other : mine) other.addProperty("isDefault", other == a);
        return ok("Default address set", null);
    }

    /** The address the user typed: building and locality are needed, a pin code has six digits, the city is served. */
    private static Object validate(AppServer.Call call) {
        if (call.param("address").isEmpty() || call.param("address1").isEmpty())
            return fail("400", "Please add the building name and the locality");
        String pin = call.param("zipcoide", "pincode");
        if (!pin.isEmpty() && !pin.matches("[1-9][0-9]{5}")) return fail("400", "Please enter a valid pin code");
        String city = call.param("city");
        if (!city.isEmpty() && hub("", "", city, call.param("state"), "") == null)
            return fail("400", "Sorry, we don't serve " + city + " yet");
        return ok("Address is valid", null);
    }

    /** Whether a place (a position, else a saved address) is served, and by which hub. */
    private static Object eligible(AppServer.Call call) {
        JsonObject geo = geoCode(call);
        String lat = s(geo, "lat"), lng = s(geo, "lng");
        JsonObject hub = null;
        if (!lat.isEmpty() && !lng.isEmpty()) hub = hub(lat, lng, "", "", "");
        else {
            JsonObject saved = find(Store.addresses(call.userId()), call.param("addressid", "addressId"));
            if (saved != null) hub = find(AppServer.array("catalogue", "hubs"), s(saved, "hub_id"));
        }
        if (hub == null) {
            JsonObject r = AppServer.fail("400", "We don't serve this location yet");
            r.add("object", servedPlaces());
            return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("hubid", s(hub, "id"));
        r.addProperty("hubName", s(hub, "name"));
        return ok("We serve this location", r);
    }
}
