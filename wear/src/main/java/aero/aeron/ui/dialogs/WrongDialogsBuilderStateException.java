/*
 * Unchecked error that DialogsBuilder throws when a default-layout setter is called after a custom
 * layout was set.
 */
package aero.aeron.ui.dialogs;

public class WrongDialogsBuilderStateException extends RuntimeException {

    public WrongDialogsBuilderStateException() {
        super("You can call only build() method on DialogsBuilder" +
                " after calling setCustomLayout(int layoutRes) with valid layout resource");
    }
}
