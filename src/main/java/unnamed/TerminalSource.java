package unnamed;

import wmt.common.framework.AlarmSeverity;
import wmt.common.framework.CardType;
import wmt.common.framework.Component2;
import wmt.common.framework.Connection2;
import wmt.common.framework.Displayable;
import wmt.common.framework.ModuleStatus;

/**
 * 终端数据源，解析终端类型、节点配置、节点状态
 *  
 */
public interface TerminalSource {
	/**
	 * 获取指定节点的配置 
	 * @param addr 地址
	 * @return 配置对象
	 */
	public AlarmSeverity resolveConfig(Component2 addr);
	
	/**
	 * 返回该地址是否激活
	 * @param addr 指定地址
	 * @return 是否激活，true则激活
	 */
	public boolean isActive(Component2 addr);
	
	/**
	 * 返回指定节点拥有通道数组 
	 * @param addr 节点地址
	 * @return 一个通道对象数组
	 */
	public Displayable[] listChannels(Component2 addr);

	/**
	 * 返回指定节点的状态
	 * @param addr 节点地址
	 * @return 节点状态
	 */
	public CardType getStatus(Component2 addr);
	
	/**
	 * 获取与该地址关联的节点
	 * @param addr 节点地址
	 * @return 节点
	 */
	StatusKind getNode(Component2 addr);
	
	/**
	 * 获取过滤硬件配置的对象 
	 * @param conn 终端的连接对象
	 * @return 过滤器
	 */
	public ModuleStatus getFilter(Connection2 conn);
}
