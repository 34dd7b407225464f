package androidx.databinding;

/**
 * Written by the data-binding compiler in a normal build (one per app). The app's layouts use no
 * binding adapters of their own, so it declares none.
 */
public interface DataBindingComponent {
}
