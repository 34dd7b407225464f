/*
 * Base element that carries only an integer id, set once through the constructor.
 */
package app.inapp.model;

public class InAppElement {
    public final int id;

    public InAppElement(int id) {
        this.id=id;
    }
}
