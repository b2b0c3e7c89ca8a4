package aero.aeron.utils;

/**
 * Wraps a value so that consume hands it out once, while peek always returns it.
 */
public class Event<T> {
    private T content;

    private Boolean consumed = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * The first call returns the content and marks it consumed; every later call returns null.
     */
    public T consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }

    public T peek() {
        return content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Event event = (Event) obj;

        // Content is compared by reference, not with equals.
        if (content != event.content) return false;

        return consumed == event.consumed;
    }

    @Override
    public int hashCode() {
        return content.hashCode() * 31 * consumed.hashCode();
    }
}
