/*
 * Flat record of one chosen service together with its category ids and quantities, shaped like a
 * row for storage. The Service itself is kept only as a Gson JSON string: addService serializes it
 * into servicesAsJson, and getService parses that string back. Every other field is set and read
 * directly, with no checks.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import com.google.gson.Gson;

import dorlelor.app.com.yesmadamservices.module.service.Service;

public class ServiceTable {
    private String categoryId;
    private String id;
    private String mainSubCategoryId;
    private String productSelectedQuantity;
    /**
     * Only quantity is numeric; the other quantity fields are kept as text, just as they are
     * given.
     */
    private int quantity;
    private String selectedQuantity;
    private String serviceQuantity;
    private String servicesAsJson;
    private String subCategoryId;

    /**
     * Replaces any earlier JSON rather than adding to it, so each record holds one service at a
     * time.
     */
    public void addService(Service service) {
        setServicesAsJson(new Gson().toJson(service));
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getMainSubCategoryId() {
        return mainSubCategoryId;
    }

    public String getProductSelectedQuantity() {
        return productSelectedQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSelectedQuantity() {
        return selectedQuantity;
    }

    /**
     * Builds a new Service on every call, so changes to the returned object are not stored until
     * addService is called again; if no JSON has been set, Gson returns null.
     */
    public Service getService() {
        return new Gson().fromJson(getServicesAsJson(), Service.class);
    }

    public String getServiceQuantity() {
        return serviceQuantity;
    }

    public String getServicesAsJson() {
        return servicesAsJson;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainSubCategoryId(String mainSubCategoryId) {
        this.mainSubCategoryId = mainSubCategoryId;
    }

    public void setProductSelectedQuantity(String productSelectedQuantity) {
        this.productSelectedQuantity = productSelectedQuantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public void setServiceQuantity(String serviceQuantity) {
        this.serviceQuantity = serviceQuantity;
    }

    public void setServicesAsJson(String servicesAsJson) {
        this.servicesAsJson = servicesAsJson;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
