/*
 * Declares getItems2, which returns the whole page as one String.
 */
package wmt.common.components;

/**
 * A model that renders its content as one HTML page, as the parts screen shows it.
 */
public interface HtmlRenderer {
    String getItems2();
}
