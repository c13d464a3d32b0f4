// Stand-in for androidx data binding's DataBindingComponent (the data binding runtime is not served here).
package androidx.databinding;

public interface DataBindingComponent {
}
