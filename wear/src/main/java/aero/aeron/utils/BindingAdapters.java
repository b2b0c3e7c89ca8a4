package aero.aeron.utils;

import android.widget.Chronometer;

import androidx.databinding.BindingAdapter;
import androidx.wear.widget.WearableRecyclerView;

/**
 * Data binding adapters that forward the "items" and "onChronometerTickListener" layout attributes
 * to views.
 */
public class BindingAdapters {

  @BindingAdapter(value = "items")
  public static <T> void setItems(WearableRecyclerView recyclerView, T items) {
    // Items are silently ignored unless the adapter implements BindableAdapter; a null adapter
    // also fails the instanceof test.
    if (recyclerView.getAdapter() instanceof BindableAdapter) {
      ((BindableAdapter<T>) recyclerView.getAdapter()).setItems(items);
    }
  }

  @BindingAdapter(value = "onChronometerTickListener")
  public static void setOnChronometerTickListener(Chronometer chronometer, Chronometer.OnChronometerTickListener listener) {
    chronometer.setOnChronometerTickListener(listener);
  }
}
