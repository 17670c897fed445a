/*
 * Marks a progress model as a command source, adding no members.
 */
package unnamed;

public interface CommandSource extends ProgressModel {
}
