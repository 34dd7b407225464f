package dorlelor.app.com.yesmadamservices.module.CashKaro;

/**
 * Gson model of one top earner of the cashback programme: the name and the amount earned that a
 * top-earner row shows.
 */
public class CashBackTopEarnersApi {
    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }
}
