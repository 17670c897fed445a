package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.CompoundListener;

/**
 * The offsets a frequency band's limits keep from its bounds: the smallest and the largest.
 */
public interface PeakLimits extends CompoundListener {
  BigDecimal getMinimum();

  BigDecimal getMaximum();
}
