package dorlelor.app.com.yesmadamservices.module.home.menu;

/**
 * Marks the class that builds the home drawer's menu items.
 */
public interface MenuItems {
}
