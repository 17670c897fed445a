/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's configuration as
 * text, which the program backs up over HTTP (cfg-active, cfg-inactive) and sends back line by
 * line to restore it. A line sets one value: "set <object in camel case> <context> <instance as
 * hex> <value as hex, - when empty>"; restored lines wait until the line "set configCommitSwitch
 * 0 1", which writes them all. Each restored line gets one answer line; a line of licence state is
 * refused, as the session's set refuses it.
 */
package stubs.terminal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

final class ConfigText {

    static final String COMMIT = "set configCommitSwitch 0 1";
    /** The context bit of an inactive (standby) configuration. */
    static final int INACTIVE = 0x10000;

    private final TerminalValues values;
    private final List<String[]> staged = new ArrayList<>();

    ConfigText(TerminalValues values) {
        this.values = values;
    }

    /** The values that sets have written, of the active or the inactive contexts, and the commit line. */
    static String backup(TerminalValues values, boolean active) {
        StringBuilder text = new StringBuilder();
        values.forEach((context, id, instance, value) -> {
            DefinitionsFile.ObjectType type = values.getDefinitions().get(id);
            if (type != null && ((context & INACTIVE) == 0) == active) {
                text.append("set ").append(camelCase(type.name)).append(' ').append(context).append(' ')
                        .append(HexFormat.of().formatHex(instance.bytes)).append(' ')
                        .append(value.length == 0 ? "-" : HexFormat.of().formatHex(value)).append('\n');
            }
        });
        return text.append(COMMIT).append('\n').toString();
    }

    private static String camelCase(String name) {
        StringBuilder camel = new StringBuilder();
        boolean upper = false;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                camel.append(upper ? c : Character.toLowerCase(c));
                upper = false;
            }
        }
        return camel.toString();
    }

    /** Takes one restored line and gives its answer. */
    String restore(String line) {
        if (line.equals(COMMIT)) {
            for (String[] set : staged) {
                try {
                    DefinitionsFile.ObjectType type = values.getDefinitions().get(ConfigText::camelCase, set[1]);
                    values.set(Integer.parseInt(set[2]), new DefinitionsFile.ObjectType[] {type},
                            new Wire.Instance(HexFormat.of().parseHex(set[3])),
                            new byte[][] {set[4].equals("-") ? new byte[0] : HexFormat.of().parseHex(set[4])});
                } catch (IOException | RuntimeException e) {
                    return "ERROR " + String.join(" ", set) + ": " + e.getMessage();
                }
            }
            int count = staged.size();
            staged.clear();
            return "OK committed " + count;
        }
        String[] set = line.trim().split(" ");
        DefinitionsFile.ObjectType type = set.length == 5 ? values.getDefinitions().get(ConfigText::camelCase, set[1]) : null;
        if (type == null || !set[0].equals("set") || SessionServer.licence(type.name)) {
            return line.trim().isEmpty() ? "OK" : "ERROR " + line;
        }
        staged.add(set);
        return "OK";
    }
}
