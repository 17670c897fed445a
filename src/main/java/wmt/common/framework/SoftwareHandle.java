/*
 * Interface that adds no members to those inherited from HasRenderer.
 */
package wmt.common.framework;

public interface SoftwareHandle extends HasRenderer {
    
}
