package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates this interface per app, with one
 * getter per binding-adapter class that has instance adapters; the app's *BindingImpl classes call
 * none, so it has no members.
 */
public interface DataBindingComponent {
}
