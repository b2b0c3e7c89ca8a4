/*
 * Draws an endlessly rotating quarter arc used as a busy indicator, with a round-capped gradient
 * stroke. init reads the width, color, speed and direction from XML attributes or resource
 * defaults, and onSizeChanged fits the arc's bounding square and the gradient to the view. Once
 * attached, a Runnable posted on the view's handler advances the start angle every 10 ms and calls
 * invalidate, so onDraw paints the arc at its new position. Detaching stops that loop.
 */
package aero.aeron.ui.views;

import aero.aeron.R;
import aero.aeron.utils.MathU;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ProgressCircleView extends View {

  /**
   * Canvas angles run clockwise from the 3 o'clock position, so -90 starts the arc at 12 o'clock.
   */
  protected static final float STARTING_ANGLE = -90f;
  protected static final float QUARTER_PROGRESS = .25f;
  /**
   * setProgress clamps into [MIN_PROGRESS, MAX_PROGRESS].
   */
  protected static final float MAX_PROGRESS = .99f;
  protected static final float MIN_PROGRESS = .03f;
  protected static final boolean DEFAULT_IS_CLOCKWISE_DIRECTION = true;
  protected static final int DEFAULT_TURNS_PER_SECOND = 2;
  /**
   * Delay between rotation steps in milliseconds.
   */
  protected static final int REFRESH_RATE_MS = 10;

  protected RectF rectangle;
  protected int arcWidthPixels;
  protected int arcColor;
  protected int startColorGradient;
  protected int endColorGradient;

  protected int[] colors;

  protected float angleTick = calculateAngleTick(DEFAULT_TURNS_PER_SECOND);
  protected boolean isClockwiseDirection = DEFAULT_IS_CLOCKWISE_DIRECTION;
  protected Path path = new Path();
  protected Paint paint = new Paint();
  protected float angle = STARTING_ANGLE;
  protected float progress = MIN_PROGRESS;
  protected boolean isAttachedToWindow = false;

  /**
   * Integer arithmetic before the float conversion: 2 turns gives 720 / 100 = 7, so 7.0 degrees
   * per tick.
   */
  protected static float calculateAngleTick(int turns) {
    return turns * 360 / 100;
  }

  public ProgressCircleView(Context context) {
    super(context);
    init(context, null);
  }

  public ProgressCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  /**
   * Shared by every constructor: resolves the arc width and color defaults from resources, then
   * configures the stroke paint used by onDraw.
   */
  protected void init(Context context, AttributeSet attrs) {
    int arcWidthDefault = context.getResources().getDimensionPixelSize(R.dimen.size_4);

    int arcColorDefault = ContextCompat.getColor(context, R.color.colorAccent);

    // Speed and direction are only read from attributes; without attrs they keep the field
    // initializer defaults.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircleView);

      arcWidthPixels = a.getDimensionPixelSize(R.styleable.ProgressCircleView_arcWidth, arcWidthDefault);
      arcColor = a.getColor(R.styleable.ProgressCircleView_arcColor, arcColorDefault);
      int turnsPerSecond = a.getInt(R.styleable.ProgressCircleView_turnsPerSecond, DEFAULT_TURNS_PER_SECOND);
      angleTick = calculateAngleTick(turnsPerSecond);
      isClockwiseDirection = a.getBoolean(R.styleable.ProgressCircleView_isClockwiseDirection, DEFAULT_IS_CLOCKWISE_DIRECTION);

      // Returns the TypedArray to the framework once all values have been read.
      a.recycle();
    } else {
      arcWidthPixels = arcWidthDefault;
      arcColor = arcColorDefault;
    }

    // Gradient colors always come from resources; no attribute overrides them.
    startColorGradient = ContextCompat.getColor(context, R.color.blueText);
    endColorGradient = ContextCompat.getColor(context, R.color.blueDark);
    colors = new int[]{startColorGradient, endColorGradient};

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(arcWidthPixels);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(arcColor);
    paint.setAntiAlias(true);
  }

  /**
   * Clamps the value, for example 1.5 becomes 0.99 and 0 becomes 0.03, then requests a redraw.
   */
  public void setProgress(float progress) {
    this.progress = MathU.clamp(progress, MIN_PROGRESS, MAX_PROGRESS);
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);

    int centerX = getWidth() / 2;
    int centerY = getHeight() / 2;

    int radius = Math.min(centerX, centerY);

    // Insets the square by half the stroke width so the stroke stays inside the view. For a
    // 200x200 view with a 4 px arc and no padding, the result is 2..198 on both axes.
    rectangle = new RectF(centerX - radius + arcWidthPixels / 2 + getPaddingLeft(),
            centerY - radius + arcWidthPixels / 2 + getPaddingTop(),
            centerX + radius - arcWidthPixels / 2 - getPaddingRight(),
            centerY + radius - arcWidthPixels / 2 - getPaddingBottom());

    // The diagonal gradient spans the whole view and must be rebuilt whenever the size changes.
    LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.MIRROR);
    paint.setShader(gradient);
  }

  /**
   * Starts the rotation loop; the flag lets the runnable keep re-posting itself.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isAttachedToWindow = true;
    post(refreshProgressRunnable);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float dAngle = isClockwiseDirection ? 90f : -90f;
    // Relies on rectangle having been set in onSizeChanged. Starts a new contour at angle and
    // sweeps 90 degrees, with the sign set by the direction.
    path.arcTo(rectangle, angle, dAngle, true);
    canvas.drawPath(path, paint);
    // Clears the path so arcs from earlier frames do not pile up, while keeping its storage for
    // reuse.
    path.rewind();
  }

  /**
   * Clearing the flag and removing pending callbacks both stop further ticks.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    isAttachedToWindow = false;
    removeCallbacks(refreshProgressRunnable);
  }

  protected Runnable refreshProgressRunnable = new Runnable() {
    public void run() {
      // The angle only grows or shrinks and is never wrapped. At 7 degrees per 10 ms it moves 700
      // degrees per second, about 1.94 turns.
      angle += isClockwiseDirection ? angleTick : -angleTick;
      invalidate();
      // Re-posts only while attached, which ends the loop after detach.
      if (isAttachedToWindow) {
        postDelayed(this, REFRESH_RATE_MS);
      }
    }
  };
}
