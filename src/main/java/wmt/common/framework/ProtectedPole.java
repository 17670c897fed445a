package wmt.common.framework;

/**
 * An end whose circuits the program lays out itself, such as the terminal's own NMS end; the
 * circuit screens lock the port groups that reach it, so the user does not edit those circuits.
 */
public abstract class ProtectedPole extends Connection2
{
}
