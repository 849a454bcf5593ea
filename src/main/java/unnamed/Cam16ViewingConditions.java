/*
 * Computes one shared instance, DEFAULT, once when the class loads, from the white point,
 * luminance and 3×3 matrix held by DeviceUtils; the constructor only stores the ten values it is
 * given. The static block turns the white point into three channel responses through the matrix
 * rows. It then derives an adaptation degree, per-channel gains, a luminance factor fl and
 * induction terms, and compresses the adapted white into one weighted response.
 */
package unnamed;

import com.google.android.material.math.MathUtils;

/** Color appearance model viewing conditions. */
public final class Cam16ViewingConditions {

	public static final Cam16ViewingConditions DEFAULT;

	public final float adaptingLuminance;

	public final float surround;

	public final float ncFactor;

	public final float ncbFactor;

	public final float chromaFactor;

	public final float degreeOfAdaptation;

	public final float[] rgbCoefficients;

	public final float fl;

	public final float flRoot;

	public final float airBrightness;

	static {
		float[] whitePoint = DeviceUtils.whitePoint;
		float adaptingLum = (float) (DeviceUtils.luminance() * 63.66197723675813 / 100.0);
		float[][] matrix = DeviceUtils.camMatrix;
		float whiteX = whitePoint[0];
		float whiteY = whitePoint[1];
		float whiteZ = whitePoint[2];
		// White point converted with the matrix rows.
		float[] row0 = matrix[0];
		float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
		float[] row1 = matrix[1];
		float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
		float[] row2 = matrix[2];
		float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
		float chromaFactor = MathUtils.lerp(0.59F, 0.69F, 1.0000002F);
		// The degree falls as adapting luminance drops: with adaptingLum 0, exp(-42/92) is about
		// 0.634, which times 0.2777778 is 0.176, so degree is about 0.824. The checks below clamp
		// it to 0..1.
		float degree = (1.0F - (float) Math.exp((-adaptingLum - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
		double degreeValue = degree;
		if (degreeValue > 1.0) {
			degree = 1.0F;
		} else if (degreeValue < 0.0) {
			degree = 0.0F;
		}
		float[] rgbCoefficients = {
			100.0F / rW * degree + 1.0F - degree,
			100.0F / gW * degree + 1.0F - degree,
			100.0F / bW * degree + 1.0F - degree};
		float k = 1.0F / (5.0F * adaptingLum + 1.0F);
		float k4 = k * k * k * k;
		float oneMinusK4 = 1.0F - k4;
		// k4 shifts the weight between the two terms. At adaptingLum 0, k is 1 and fl is 0; for
		// large luminance, k4 nears 0 and fl nears 0.1 times the cube root of 5 × adaptingLum.
		float fl = 0.1F * oneMinusK4 * oneMinusK4 * (float) Math.cbrt(adaptingLum * 5.0) + k4 * adaptingLum;
		float luminanceRatio = DeviceUtils.luminance() / whitePoint[1];
		double ratioValue = luminanceRatio;
		float exponentBase = (float) Math.sqrt(ratioValue) + 1.48F;
		float inductionFactor = 0.725F / (float) Math.pow(ratioValue, 0.2);
		float[] adaptedFactors = {
			(float) Math.pow(rgbCoefficients[0] * fl * rW / 100.0, 0.42),
			(float) Math.pow(rgbCoefficients[1] * fl * gW / 100.0, 0.42),
			(float) Math.pow(rgbCoefficients[2] * fl * bW / 100.0, 0.42)};
		float red = adaptedFactors[0];
		float green = adaptedFactors[1];
		float blue = adaptedFactors[2];
		float[] adapted = {
			red * 400.0F / (red + 27.13F),
			green * 400.0F / (green + 27.13F),
			400.0F * blue / (blue + 27.13F)};
		float weighted = adapted[0] * 2.0F + adapted[1];
		float whiteResponse = (adapted[2] * 0.05F + weighted) * inductionFactor;
		// DEFAULT receives the luminance ratio as its first field, the induction-weighted white
		// response as its second, the same induction factor as both its third and fourth, and a
		// fixed 1 as its sixth.
		DEFAULT = new Cam16ViewingConditions(
			luminanceRatio, whiteResponse, inductionFactor, inductionFactor, chromaFactor, 1.0F, rgbCoefficients, fl, (float) Math.pow(fl, 0.25), exponentBase
		);
	}

	public Cam16ViewingConditions(
			float adaptingLuminance,
			float surround,
			float ncFactor,
			float ncbFactor,
			float chromaFactor,
			float degreeOfAdaptation,
			float[] rgbCoefficients,
			float fl,
			float flRoot,
			float airBrightness) {
		this.adaptingLuminance = adaptingLuminance;
		this.surround = surround;
		this.ncFactor = ncFactor;
		this.ncbFactor = ncbFactor;
		this.chromaFactor = chromaFactor;
		this.degreeOfAdaptation = degreeOfAdaptation;
		this.rgbCoefficients = rgbCoefficients;
		this.fl = fl;
		this.flRoot = flRoot;
		this.airBrightness = airBrightness;
	}
}
