/*
 * Wraps a list-item binding and hands its root view, cast to ConstraintLayout, to the base holder,
 * so the binding's views stay reachable.
 */
package countrypicker;

public final class ConstraintViewHolder extends recycler.RecyclerViewHolder {
    public final app.ui.binding.ListItemBinding binding;

    public ConstraintViewHolder(app.ui.binding.ListItemBinding listItemBinding) {
        super((androidx.constraintlayout.widget.ConstraintLayout) listItemBinding.rootView);
        this.binding = listItemBinding;
    }
}
