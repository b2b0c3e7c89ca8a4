package aero.aeron.utils;

/**
 * A RecyclerView adapter that accepts a whole model value at once; BindingAdapters.setItems
 * forwards to it.
 */
public interface BindableAdapter<T> {
  void setItems(T models);
}
