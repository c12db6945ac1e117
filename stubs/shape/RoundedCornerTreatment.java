// Stand-in for material's RoundedCornerTreatment (shape.RoundedCornerTreatment); the code types corner treatments as core.DateUtils.
package shape;

public class RoundedCornerTreatment extends core.DateUtils {
}
