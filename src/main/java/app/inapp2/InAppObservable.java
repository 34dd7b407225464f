/*
 * Wraps Observable so one call marks a change and notifies observers.
 */
package app.inapp2;

import java.util.Observable;

public class InAppObservable extends Observable {

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
