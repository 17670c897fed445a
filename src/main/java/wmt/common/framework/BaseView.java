package wmt.common.framework;

/**
 * A model that a screen shows, such as the event log its charts and tables are drawn from.
 */
public interface BaseView {

}
