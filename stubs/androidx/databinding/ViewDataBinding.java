// Stand-in for the data binding runtime's binding base (not served by any registry); the app has
// no binding layouts, so no binding is ever made.
package androidx.databinding;

public abstract class ViewDataBinding {
}
