// Stand-in for the data-binding runtime's DataBindingComponent (android.databinding, 3.2-style API): the app declares no
// binding adapters, so the component carries nothing.
package android.databinding;

public interface DataBindingComponent {
}
