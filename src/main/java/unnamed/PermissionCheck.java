package unnamed;

/**
 * 检查对象的一个值是否覆盖另一个值
 */
final class PermissionCheck implements Checkable {
	private BaseSensorObject target;

	/**
	 * 构造函数
	 * @param sensor 被检查的对象
	 */
	PermissionCheck( BaseSensorObject sensor) {
		this.target = sensor;
	}

	public final boolean isReady() {
		// Ready while the plug-in at sensorB is being checked. A null target fails here.
		return target.sensorA.canDelete(target.sensorB);
	}
}
