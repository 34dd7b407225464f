/*
 * Abstract data-access contract for stored Address records covering lookup, default address,
 * insert, update and delete; retrieve, single insert and delete are package-private.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import java.util.List;

public abstract class AddressesDao {

    public abstract List<Address> retrieveAll();

    public abstract Address getDefaultAddress();

    abstract Address retrieve(String hubId);

    public abstract Address findAddressById(String id);

    abstract void insert(Address address);

    public abstract void insert(List<Address> address);

    public abstract void update(Address address);

    abstract void delete(Address address);

    public abstract void deleteAll();



}
