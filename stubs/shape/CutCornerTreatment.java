// Stand-in for material's CutCornerTreatment (shape.CutCornerTreatment); the code types corner treatments as core.DateUtils.
package shape;

public class CutCornerTreatment extends core.DateUtils {
}
