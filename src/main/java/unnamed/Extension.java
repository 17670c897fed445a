/*
 * Marks a framework terminal module as an extension, adding no members.
 */
package unnamed;

public interface Extension extends wmt.common.framework.TerminalModule {
}
