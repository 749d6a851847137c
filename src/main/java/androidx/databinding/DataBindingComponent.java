package androidx.databinding;

/**
 * The component that carries instance binding adapters. The app declares none, so it has no
 * members.
 */
public interface DataBindingComponent {
}
