package aero.aeron.samsungaccessory.body;

/**
 * Envelope of every message to and from the Samsung watch: {"command": ..., "data": ...}.
 */
public class BaseBody<T> {

    private String command;
    /**
     * Any body type; getData reads it back when a message arrives.
     */
    private T data;

    public BaseBody(String command, T data) {
        this.command = command;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
