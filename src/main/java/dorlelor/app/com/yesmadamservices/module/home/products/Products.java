package dorlelor.app.com.yesmadamservices.module.home.products;

import com.google.gson.annotations.SerializedName;

import dorlelor.app.com.yesmadamservices.module.service.ObjectMain;

/**
 * Gson model of a services listing response: a status word and, under "object", the section
 * headings and the services of a category.
 */
public class Products {

    private String status;
    private String message;
    @SerializedName("object")
    private ObjectMain objectMain;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ObjectMain getObjectMain() {
        return objectMain;
    }
}
