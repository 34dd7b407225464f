package dorlelor.app.com.yesmadamservices.module.service;

/**
 * One row of the transportation charges on the rate card: a distance band and its price.
 */
public class Charge {

    private String km;
    private String price;

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
