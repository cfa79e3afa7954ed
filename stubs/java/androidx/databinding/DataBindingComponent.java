// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding plugin generates for every
// app (it is in no artifact): this app binds no adapters through a component, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
