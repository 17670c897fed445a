/*
 * A single-method interface; its one check takes a JFrame as argument.
 */
package portal.help;

import javax.swing.JFrame;

/**
 * Warns the user once when the installed help does not fit this version of the program.
 */
public interface HelpVersionChecker
{
   void warnOnceIfWrongHelpInstalled(JFrame frame);
}
