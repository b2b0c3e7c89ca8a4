package androidx.databinding;

/**
 * The app's binding component. The app's binding adapters (aero.aeron.utils.BindingAdapters) are
 * all static, so it has no methods.
 */
public interface DataBindingComponent {
}
