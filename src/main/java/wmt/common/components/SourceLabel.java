package wmt.common.components;

import wmt.common.framework.Describable;
import wmt.common.framework.SoftwareStatus;

/**
 * Pairs a software status with a display label. toString gives the label and getText the status's
 * own description; the owner argument is not kept.
 */
final class SourceLabel implements Describable
{
    private SoftwareStatus source;
    private String label;

    SourceLabel(SoftwareTablePanel owner, SoftwareStatus s, String description)
    {
        source = s;
        label = description;
    }

    public final String getText()
    {
        return source.getDescription();
    }

    public final String toString()
    {
        return label;
    }
}
