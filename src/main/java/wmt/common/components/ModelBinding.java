package wmt.common.components;

import wmt.common.framework.ActivityReporter;

public interface ModelBinding extends ActivityReporter {
}
