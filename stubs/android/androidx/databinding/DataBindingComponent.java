// Stand-in for the AndroidX data-binding runtime (not served by any registry): the component passed to bindings (no layout here uses binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
