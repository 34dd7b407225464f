/*
 * Declares the storage operations for NotificationTable records: reading all of them or one by
 * key, inserting one or many, deleting one or all, and updating one.
 */
package dorlelor.app.com.yesmadamservices.module.notification;

import java.util.List;

public abstract class NotificationsDao {

  public abstract List<NotificationTable> retrieveAll();

  abstract NotificationTable retrieve(String pk);

  public abstract void insert(NotificationTable notification);

  abstract void insert(List<NotificationTable> notifications);

  public abstract void delete(NotificationTable notification);

  public abstract void deleteAll();

  public abstract void update(NotificationTable notification);

}
