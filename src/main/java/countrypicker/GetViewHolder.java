/*
 * Keeps a time-picker binding so its views can be reached through one field.
 */
package countrypicker;

public final class GetViewHolder {
    public final app.ui.binding.TimePickerBinding binding;

    public GetViewHolder(app.ui.binding.TimePickerBinding timePickerBinding) {
        this.binding = timePickerBinding;
    }
}
