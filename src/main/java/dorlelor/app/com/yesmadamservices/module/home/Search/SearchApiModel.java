/*
 * Gson model of the service search response: status, message, status code and a list of Service
 * entries read from the JSON key "object". SearchServiceActivity compares status with "success",
 * shows message otherwise, and passes the Service list to SearchAdapter. Service carries the name
 * and short description shown in a row, plus the ids and codes that a tapped item takes into
 * DeepLink.process.
 */
package dorlelor.app.com.yesmadamservices.module.home.Search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchApiModel {
  private String message;
  /**
   * Gson fills this from the JSON key "object"; it stays null when the response has no such key.
   */
  @SerializedName("object") private List<Service> services;
  private String status;
  private int status_code;

  public String getMessage() {
    return message;
  }

  public List<Service> getServices() {
    return services;
  }

  public String getStatus() {
    return status;
  }

  public int getStatus_code() {
    return status_code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setServices(List<Service> services) {
    this.services = services;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStatus_code(int status_code) {
    this.status_code = status_code;
  }

  public static class Service {
    private int catId;
    private int id;
    private String name;
    private String short_desc;
    private int subCatId;
    private int deeplinkCode;
    private String subHeading;
    private int productSubCategoryId;
    private int productCategoryId;
    /**
     * Unlike the other ids this is a boolean, so Gson expects true or false under this key.
     */
    private boolean productId;
    private int subHeadingId;

    /**
     * Turns the int into its decimal text, e.g. catId 12 gives "12"; an id absent from the JSON
     * keeps the int default 0 and gives "0".
     */
    public String getCatId() {
      try {
        return String.valueOf(catId);
      } catch (Exception e) {
        return "";
      }
    }

    /**
     * SearchServiceActivity overwrites this with 1 before handing the item to DeepLink.
     */
    public int getDeeplinkCode() {
      return deeplinkCode;
    }

    /**
     * Same int-to-text conversion as getCatId.
     */
    public String getId() {
      try {
        return String.valueOf(id);
      } catch (Exception e) {
        return "";
      }
    }

    public String getName() {
      return name;
    }

    public int getProductCategoryId() {
      return productCategoryId;
    }

    public boolean getProductId() {
      return productId;
    }

    public int getProductSubCategoryId() {
      return productSubCategoryId;
    }

    public String getShort_desc() {
      return short_desc;
    }

    /**
     * Same int-to-text conversion as getCatId.
     */
    public String getSubCatId() {
      try {
        return String.valueOf(subCatId);
      } catch (Exception e) {
        return "";
      }
    }

    public String getSubHeading() {
      return subHeading;
    }

    public int getSubHeadingId() {
      return subHeadingId;
    }

    public void setCatId(int catId) {
      this.catId = catId;
    }

    public void setDeeplinkCode(int deeplinkCode) {
      this.deeplinkCode = deeplinkCode;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setProductCategoryId(int productCategoryId) {
      this.productCategoryId = productCategoryId;
    }

    public void setProductId(boolean productId) {
      this.productId = productId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
      this.productSubCategoryId = productSubCategoryId;
    }

    public void setShort_desc(String short_desc) {
      this.short_desc = short_desc;
    }

    public void setSubCatId(int subCatId) {
      this.subCatId = subCatId;
    }

    public void setSubHeading(String subHeading) {
      this.subHeading = subHeading;
    }

    public void setSubHeadingId(int subHeadingId) {
      this.subHeadingId = subHeadingId;
    }
  }
}
