package unnamed;

/**
 * 复合的终端类型
 */
public interface CompositeHandle extends ItemRegistry, TerminalHandle {
	
}
