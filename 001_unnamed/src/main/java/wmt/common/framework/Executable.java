package wmt.common.framework;

/**
 * A piece of work run later, such as on closing.
 */
public interface Executable {
    void execute();
}
