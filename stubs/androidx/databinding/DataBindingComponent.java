// Stand-in for the data binding runtime's component interface (not served by any registry).
package androidx.databinding;

public interface DataBindingComponent {
}
