package device;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the phone stand-in: its geocoder, over the places in stubs/device/data/places.json (each
 * with its name, sub-locality, city, state, pin code and position). A place name is looked up by
 * the places whose name the text contains; a position by the places within 10 km of it, nearest
 * first. Robolectric's own geocoder answers only what a test put in that one instance, and the app
 * makes a new one for each lookup.
 */
@Implements(Geocoder.class)
public class Geocoding {

    private static final File PLACES = new File("stubs/device/data/places.json");
    private static final double NEAR_KM = 10;

    @RealObject
    private Geocoder realGeocoder;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        String text = locationName == null ? "" : locationName.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places())
            if (!text.isEmpty() && text.contains(s(place, "name").toLowerCase(Locale.ROOT))) found.add(place);
        return addresses(found, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) if (km(latitude, longitude, place) <= NEAR_KM) found.add(place);
        found.sort(Comparator.comparingDouble((JsonObject place) -> km(latitude, longitude, place)));
        return addresses(found, maxResults);
    }

    private List<Address> addresses(List<JsonObject> places, int maxResults) {
        Locale locale = ReflectionHelpers.getField(realGeocoder, "mLocale");
        List<Address> addresses = new ArrayList<>();
        for (JsonObject place : places.subList(0, Math.min(maxResults, places.size()))) {
            Address a = new Address(locale);
            a.setFeatureName(s(place, "name"));
            a.setSubLocality(s(place, "subLocality"));
            a.setLocality(s(place, "locality"));
            a.setAdminArea(s(place, "adminArea"));
            a.setPostalCode(s(place, "postalCode"));
            a.setCountryName(s(place, "countryName"));
            a.setCountryCode(s(place, "countryCode"));
            a.setLatitude(place.get("lat").getAsDouble());
            a.setLongitude(place.get("lng").getAsDouble());
            a.setAddressLine(0, s(place, "name") + ", " + s(place, "locality") + ", " + s(place, "adminArea") + " "
                    + s(place, "postalCode") + ", " + s(place, "countryName"));
            addresses.add(a);
        }
        return addresses;
    }

    private static List<JsonObject> places() throws IOException {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(Files.readString(PLACES.toPath())).getAsJsonObject().getAsJsonArray("places"))
            places.add(e.getAsJsonObject());
        return places;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double km(double lat, double lng, JsonObject place) {
        double lat2 = place.get("lat").getAsDouble(), lng2 = place.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
