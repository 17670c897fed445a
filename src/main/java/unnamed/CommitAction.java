/*
 * Relays a button action to the state machine by printing a trace line to standard output and then
 * starting the finish step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommitAction
   implements ActionListener {
  private ConfigurationStateMachine controller;

  CommitAction(ConfigurationStateMachine configurationstatemachine) {
    controller = configurationstatemachine;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    System.out.println("RadioCommitDataSource.actionPerformed");
    controller.startFinish();
  }
}
