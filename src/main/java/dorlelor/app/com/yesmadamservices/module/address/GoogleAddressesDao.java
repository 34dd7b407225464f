/*
 * Declares the database operations on saved Google addresses: single and batch insert, update,
 * delete of one row or of all rows, and reading every row or one row by its address string.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import java.util.List;

public abstract class GoogleAddressesDao {

    public abstract void insert(GoogleAddressTable address);

    abstract void insert(List<GoogleAddressTable> addresses);

    abstract void update(GoogleAddressTable address);

    public abstract void delete(GoogleAddressTable address);

    public abstract void deleteAll();

    // Select all addresses from the table.
    public abstract List<GoogleAddressTable> retrieveAll();

    abstract GoogleAddressTable retrieve(String address);
}
