/*
 * Keeps a date-row binding so its views can be reached through one field.
 */
package countrypicker;

public final class DropDownViewHolder {
    public final app.ui.binding.DateRowBinding binding;

    public DropDownViewHolder(app.ui.binding.DateRowBinding dateRowBinding) {
        this.binding = dateRowBinding;
    }
}
