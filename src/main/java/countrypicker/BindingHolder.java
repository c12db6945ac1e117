package countrypicker;

/**
 * Holds one date row binding, fixed at construction and never reassigned.
 */
public final class BindingHolder {
    public final app.ui.binding.DateRowBinding binding;

    public BindingHolder(app.ui.binding.DateRowBinding dateRowBinding) {
        this.binding = dateRowBinding;
    }
}
