package portal.core.protocol.commander;

/**
 * Starts the GUI version protocol commander (if no arguments are specified) or
 * the XML version (if "--xml" is specified).
 * 
 */
public class ProtocolCommanderLauncher {

    public static void main(String[] arguments) {

        // if this is xml mode, startup the processor
        if ((arguments.length > 0) && arguments[0].equals("--xml")) {
            // The constructor itself reads and processes every line from standard input, so this
            // returns only after input ends.
            new XmlCommandProcessor(System.in, System.out);
            return;
        }

        // otherwise start the gui
        CommanderFrame.launch();
    }
}
