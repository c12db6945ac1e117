package countrypicker;

/**
 * Holds one time picker binding, fixed at construction and never reassigned.
 */
public final class ContentBinding {
    public final app.ui.binding.TimePickerBinding binding;

    public ContentBinding(app.ui.binding.TimePickerBinding timePickerBinding) {
        this.binding = timePickerBinding;
    }
}
