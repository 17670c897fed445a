package wmt.common.framework;

/**
 * A model that other models hold by reference: it listens and reports as a component.
 */
public interface Handle extends ModelElement {
}
