/*
 * A CoordinatorLayout that never claims touch events during the intercept step, so every touch
 * passes down to its child views.
 */
package aero.aeron.flights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FlightDetailCoordinatorLayout extends CoordinatorLayout
{
	public FlightDetailCoordinatorLayout(Context context)
	{
		super(context);
	}

	public FlightDetailCoordinatorLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FlightDetailCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Super is not called, so child Behaviors are not offered this intercept step.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return false; //never intercept, leave touch events to the children
	}
}
