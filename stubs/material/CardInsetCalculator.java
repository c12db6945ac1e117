// Stand-in for cardview's RoundRectDrawableWithShadow padding formulas (library internal, renamed material.CardInsetCalculator: a = horizontal, b = vertical padding).
package material;

public final class CardInsetCalculator {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    private CardInsetCalculator() {}

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
