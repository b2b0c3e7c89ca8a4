package aero.aeron.utils;

/**
 * Overloads that limit a value to a range by taking max with min, then min with max. If min
 * exceeds max the result is max, for example clamp(5, 10, 3) returns 3.
 */
public final class MathU {
  public static int clamp(int value, int min, int max) {
    return Math.min(max, Math.max(min, value));
  }

  public static long clamp(long value, long min, long max) {
    return Math.min(max, Math.max(min, value));
  }

  public static float clamp(float value, float min, float max) {
    return Math.min(max, Math.max(min, value));
  }

  public static double clamp(double value, double min, double max) {
    return Math.min(max, Math.max(min, value));
  }
}
