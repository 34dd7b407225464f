/*
 * Holds the in-memory cart of services, keyed by service id in insertion order, and mirrors each
 * add or remove into the local database through CartRepository. The map and the query helpers are
 * static and shared across the app. The single instance adds the add-on rules and the listener
 * that hears of adds and removes. An add-on, a child service, can only be added while one of its
 * parents is in the cart, and removing a parent also removes its add-ons. sync reloads the stored
 * rows into the map through addService.
 */
package dorlelor.app.com.yesmadamservices.module.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.module.service.services.ServiceTable;

public class Cart {

    public static final int MAX_SERVICE_LIMIT = 5;
    private static final Cart sInstance = new Cart();
    /**
     * LinkedHashMap keeps the order in which ids were first added; putting an existing id again
     * replaces its value without moving it.
     */
    private static final LinkedHashMap<String, Service> services = new LinkedHashMap<>();
    /**
     * Threshold for isValidCheckout; at its default of zero, any cart whose minute total is zero
     * or more passes.
     */
    public static int MINIMUM_SERVICE_MINUTES = 0;
    private Callback callback;

    private Cart() {
    }

    private static void addServiceInDb(Service service) {
        CartRepository.getInstance().insert(generateServiceDbModel(service));
    }

    /**
     * Removes only services whose category equals catId exactly, so unlike getServices, "15" does
     * not also clear category "5". A null or empty id does nothing. The iterator's remove lets the
     * map change during the loop.
     */
    public static void clear(String catId) {
        if (TextUtils.isEmpty(catId))
            return;
        Iterator<Map.Entry<String, Service>> it = services.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Service> entry = it.next();
            Service object = entry.getValue();
            if (object.getCatId().equals(catId)) {
                it.remove();
                removeServiceFromDb(object);
            }
        }
    }

    /**
     * The map is emptied at once, while the database rows are deleted later on their own thread;
     * the empty callback ignores when that finishes.
     */
    public static void clearAll() {
        services.clear();
        clearServicesFromDb(new CartRepository.Callback() {
            @Override
            public void onFetchServices(List<ServiceTable> list) {
            }

            @Override
            public void onDeleteServices() {
            }
        });
    }

    public static void clearServicesFromDb(CartRepository.Callback callback) {
        CartRepository.getInstance().deleteAll(callback);
    }

    private static ServiceTable generateServiceDbModel(Service service) {
        ServiceTable serviceTable = new ServiceTable();
        serviceTable.setId(service.getId());
        serviceTable.setCategoryId(service.getCatId());
        serviceTable.setSubCategoryId(service.getSubCatId());
        serviceTable.setMainSubCategoryId(service.getMainSubCategoryId());
        serviceTable.setQuantity(service.getQuantity());
        // The selected-product count is stored as text, for example three selected products give
        // "3".
        serviceTable.setProductSelectedQuantity(String.valueOf(service.getSelectedProducts().size()));
        serviceTable.addService(service);
        return serviceTable;
    }

    public static List<Service> getBeautyCart() {
        return getServicesAsList(getBeautyCategoryId());
    }

    public static String getBeautyCategoryId() {
        return "5";
    }

    public static synchronized Cart getInstance() {
        return sInstance;
    }

    /**
     * @param catId - category id
     * @return services from the cart of the given category; for category "15" the services of category "5" are included too
     */
    public static LinkedHashMap<String, Service> getServices(String catId) {
        // A fresh map is returned, so callers can change it without touching the cart, but the
        // Service objects inside are the cart's own.
        LinkedHashMap<String, Service> services = new LinkedHashMap<>();
        if (catId == null)
            return services;
        Set<Map.Entry<String, Service>> entrySet = Cart.services.entrySet();
        for (Map.Entry<String, Service> entry : entrySet) {
            Service object = entry.getValue();
            try {
                // A service with a null category throws here; the exception is logged and the loop
                // moves on to the next service.
                if (object.getCatId().equals(catId))
                    services.put(object.getId(), object);
            } catch (NullPointerException e) {
                Log.exception(e);
            }
        }
        // For "15", the category "5" services are added after the "15" ones, so they come last in
        // the result.
        if (catId.equals("15")) {
            for (Map.Entry<String, Service> entry : entrySet) {
                Service object = entry.getValue();
                if (object.getCatId().equals("5"))
                    services.put(object.getId(), object);
            }
        }
        return services;
    }

    public static synchronized List<Service> getServicesAsList(String catId) {
        return new ArrayList<>(getServices(catId).values());
    }

    public static void getServicesFromDb(CartRepository.Callback callback) {
        CartRepository.getInstance().getAllServices(callback);
    }

    /**
     * Writes the same per-minute charge, as text, onto every service getServices returns for the
     * id, so for "15" the category "5" services get it too.
     */
    public static void setPerMinCharge(Integer perMinCharge, String id) {
        LinkedHashMap<String, Service> objects = Cart.getServices(id);
        for (Service d : objects.values()) {
            d.setManipulatedPerMinuteCharge(String.valueOf(perMinCharge));
        }
    }

    /**
     * Rows are re-added through addService with no context, so no toast shows, each row is written
     * back to the database and the listener hears an add for each. Rows go in stored order, so an
     * add-on that comes before its parent fails the parent check and is skipped.
     */
    public static void sync() {
        getServicesFromDb(new CartRepository.Callback() {
            @Override
            public void onFetchServices(List<ServiceTable> list) {
                if (list == null || list.isEmpty())
                    return;
                for (ServiceTable table : list) {
                    getInstance().addService(null, table.getService());
                }
            }

            @Override
            public void onDeleteServices() {
            }
        });
    }

    private static void removeServiceFromDb(Service service) {
        CartRepository.getInstance().delete(generateServiceDbModel(service));
    }

    public synchronized void addService(Context context, Service service) {
        // The check comes before the put, so a rejected add-on never reaches the map, the database
        // or the listener.
        if (service.isChild() && !isParentExist(service)) {//if service is add on, then it's parent must exist in the cart or else it can't be added
            if (context != null)
                Toast.makeText(context, context.getResources().getString(R.string.add_on_can_not_be_added), Toast.LENGTH_LONG).show();
            return;
        }
        services.put(service.getId(), service);
        addServiceInDb(service);
        if (callback != null)
            callback.onAddService(service);
    }

    public boolean contains(Service object) {
        return services.containsKey(object.getId());
    }

    public synchronized List<Service> getAllServicesAsList() {
        return new ArrayList<>(services.values());
    }

    /**
     * Returns the services in the parent's category whose ids are in its child id list; headings
     * and add-ons get an empty list.
     */
    public List<Service> getChildServices(Service parent) {
        ArrayList<Service> childServices = new ArrayList<>();
        if (!parent.getIsHeading() && !parent.isChild()) {
            LinkedHashMap<String, Service> services = getServices(parent.getCatId());
            for (Service object : services.values())
                if (parent.getChildids().contains(object.getId()))//if the service is one of the parent's children
                    childServices.add(object);
        }
        return childServices;
    }

    /**
     * Returns the services in the add-on's category whose ids are in its parent id list; headings
     * and services that are not add-ons get an empty list.
     */
    public List<Service> getParentServices(Service child) {
        ArrayList<Service> parentServices = new ArrayList<>();
        if (!child.getIsHeading() && child.isChild()) {
            LinkedHashMap<String, Service> services = getServices(child.getCatId());
            for (Service object : services.values())
                if (child.getParentids().contains(object.getId()))//if the service is one of the child's parents
                    parentServices.add(object);
        }
        return parentServices;
    }

    /**
     * Any failure, such as an approximate time that is not a whole number, makes the whole total
     * 0: quantity 2 at "30" plus quantity 1 at "abc" gives 0.
     */
    public int getServiceMinutes(String catId) {//total time required
        int minutes = 0;
        try {
            LinkedHashMap<String, Service> services = Cart.getServices(catId);
            for (Service service : services.values()) {
                int quantity = service.getQuantity();
                int approxTime = Integer.parseInt(service.getApproxTime());
                minutes += quantity * approxTime;
            }
        } catch (Exception e) {
            Log.exception(e);
            return 0;
        }
        return minutes;
    }

    public int getSize() {
        return services.size();
    }

    /**
     * Same sum as getServiceMinutes, but a service that fails to parse is skipped instead of
     * zeroing the total, so the example there gives 60 here.
     */
    public int getTotalServiceTime(String catId) {
        int minutes = 0;
        List<Service> services = getServicesAsList(catId);
        for (Service object : services) {
            try {
                minutes += object.getQuantity() * Integer.parseInt(object.getApproxTime());
            } catch (Exception ignored) {

            }
        }
        return minutes;
    }

    public synchronized boolean isEmpty() {
        return services.isEmpty();
    }

    /**
     * A null or empty id returns false, the same answer as for a category that has services.
     */
    public boolean isEmpty(String catId) {
        if (TextUtils.isEmpty(catId))
            return false;
        return getServices(catId).isEmpty();
    }

    /**
     * True when any service in the whole cart, not only the add-on's category, has an id in the
     * add-on's parent id list. An empty cart, or a null parent list (whose NullPointerException is
     * caught), gives false.
     */
    public boolean isParentExist(Service addOn) {
        if (!isEmpty()) {
            try {
                List<String> parentIds = addOn.getParentids();
                List<Service> objects = getAllServicesAsList();
                for (Service d : objects) {
                    if (parentIds.contains(d.getId()))
                        return true;
                }
            } catch (NullPointerException e) {
                Log.exception(e);
            }
        }
        return false;
    }

    /**
     * Since getServiceMinutes gives 0 after any parse error, such a cart passes only while
     * MINIMUM_SERVICE_MINUTES is 0.
     */
    public boolean isValidCheckout(String catId) {
        if (TextUtils.isEmpty(catId))
            return false;
        int serviceMinutes = getServiceMinutes(catId);
        return serviceMinutes >= MINIMUM_SERVICE_MINUTES;
    }

    public synchronized void removeService(Service object) {
        // Add-ons are removed first, so the listener hears of each add-on before the parent
        // itself.
        processIfUpgradeRemainingFor(object);
        services.remove(object.getId());
        removeServiceFromDb(object);
        if (callback != null)
            callback.onRemoveService(object);
    }

    /**
     * Removes from the cart every add-on service whose parent is the given service.
     *
     * @param service - Target service
     */
    private void processIfUpgradeRemainingFor(Service service) {
        // An add-on is not treated as anyone's parent, so nothing cascades from it.
        if (service.isChild())
            return;
        Iterator<Map.Entry<String, Service>> it = services.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Service> entry = it.next();
            Service object = entry.getValue();
            if (object.isChild()) {
                try {
                    // An add-on with several parents is removed as soon as any one of them goes,
                    // even if another parent stays in the cart.
                    if (object.getParentids().contains(service.getId())) {
                        it.remove();
                        removeServiceFromDb(object);
                        if (callback != null)
                            callback.onRemoveService(object);
                    }
                } catch (NullPointerException e) {
                    Log.exception(e);
                }
            }
        }
    }

    /**
     * An id that is not in the cart makes service null, and the call does nothing.
     */
    public synchronized void removeService(String serviceId) {
        Service service = services.get(serviceId);
        if (service == null)
            return;
        processIfUpgradeRemainingFor(service);
        services.remove(service.getId());
        removeServiceFromDb(service);
        if (callback != null)
            callback.onRemoveService(service);
    }

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        public void onAddService(Service service);

        public void onRemoveService(Service service);
    }
}
