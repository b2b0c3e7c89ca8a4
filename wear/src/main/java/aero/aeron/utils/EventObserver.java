package aero.aeron.utils;

import androidx.lifecycle.Observer;

/**
 * Observer of an Event that hands each value to the listener once; an already consumed or empty
 * event is skipped.
 */
public class EventObserver<T> implements Observer<Event<T>> {

    private final EventListener<T> listener;

    public EventObserver(EventListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event == null) return;
        // The listener runs only when consume() returns non-null. A null event is ignored before
        // consume is called.
        T content = event.consume();
        if (content != null) listener.onEvent(content);
    }
}
