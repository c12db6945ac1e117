// Stand-in for Play services location's internal request checks, as the app's provider code names
// them (SwitchingProvider id 13 validates the priority before building its LocationRequest).
package app.location;

public final class LocationHelper {
    private LocationHelper() {
    }

    /** Accepts the four request priorities: 100 high accuracy, 102 balanced, 104 low power, 105 passive. */
    public static void validatePriority(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " must be a Priority.PRIORITY_* constant");
        }
    }
}
