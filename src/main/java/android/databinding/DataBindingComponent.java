package android.databinding;

/**
 * The component handed to bindings; no binding adapter here needs an instance, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
