package wmt.common.components;

import wmt.common.framework.ModuleContext;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.TerminalContext;

/**
 * Compares and merges the two sides of a protected pair.
 */
public interface PairwiseComparator {
	public void merge(TerminalContext first, TerminalContext second,
			ProtectionType protection);

	public boolean matches(ModuleContext first, ModuleContext second,
			ProtectionType protection);
}
