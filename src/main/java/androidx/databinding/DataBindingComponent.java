package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes into every app that uses data
 * binding (the runtime library refers to it but does not ship it). The app's binding adapters are
 * all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
