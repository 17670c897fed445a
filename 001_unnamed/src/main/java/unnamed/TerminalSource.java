package unnamed;

import wmt.common.framework.Channel;
import wmt.common.framework.HardwareFilter;
import wmt.common.framework.NodeAddress;
import wmt.common.framework.NodeStatus;
import wmt.common.framework.TerminalConfig;
import wmt.common.framework.TerminalLink;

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
	public TerminalConfig resolveConfig(NodeAddress addr);
	
	/**
	 * 返回该地址是否激活
	 * @param addr 指定地址
	 * @return 是否激活，true则激活
	 */
	public boolean isActive(NodeAddress addr);
	
	/**
	 * 返回指定节点拥有通道数组 
	 * @param addr 节点地址
	 * @return 一个通道对象数组
	 */
	public Channel[] listChannels(NodeAddress addr);

	/**
	 * 返回指定节点的状态
	 * @param addr 节点地址
	 * @return 节点状态
	 */
	public NodeStatus getStatus(NodeAddress addr);
	
	/**
	 * 获取与该地址关联的节点
	 * @param addr 节点地址
	 * @return 节点
	 */
	StatusKind getNode(NodeAddress addr);
	
	/**
	 * 获取过滤硬件配置的对象 
	 * @param conn 终端的连接对象
	 * @return 过滤器
	 */
	public HardwareFilter getFilter(TerminalLink conn);
}
