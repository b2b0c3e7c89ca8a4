package aero.aeron.samsungaccessory;

/**
 * Shapes of the messages the Samsung watch sends.
 */
public class Response {

    /**
     * The command of an incoming message; its data is read afterwards with the body class that
     * the command names.
     */
    public static class CommandResponse {
        /**
         * Set only by deserialization; null when a message has no command.
         */
        private String command;

        public String getCommand() {
            return command;
        }
    }
}
