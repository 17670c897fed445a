package unnamed;

/**
 * 当前用户角色
 */
public final class UserRole {
	/** 管理员  */
	public static final UserRole ADMIN = new UserRole("admin", 1);

	/** 工程人员   */
	public static final UserRole ENGINEER = new UserRole("engineer", 2);

	/** 操作员 */
	public static final UserRole OPERATOR = new UserRole("operator", 3);

	/**  厂商角色 */
	public static final UserRole VENDOR = new UserRole("stratex", 4);

	/** 名字 */
	private final String name;
	/** 用户权限  */
	private final int level;

	/**
	 * 构造函数
	 * @param name 名字
	 * @param level 权限等级
	 */
	private UserRole(String name, int level) {
		this.name = name;
		this.level = level;
	}

	/**
	 * @return int 获取权限等级
	 */
	public final int getLevel() {
		// Levels run 1 to 4 from ADMIN to VENDOR.
		return level;
	}

	/**  
	 * @return String 获取用户的名字标签
	 */
	public final String toString() {
		return name;
	}

	/**
	 * 从字符串中解析出角色
	 * @param input 角色名字
	 * @return UserRole 用户的角色，找不到时返回null
	 */
	public static UserRole fromLabel(String input) {
		// Exact, case-sensitive match against each role's label. A null input throws.
		if (input.equals(ADMIN.toString())) {
			return ADMIN;
		}
		if (input.equals(ENGINEER.toString())) {
			return ENGINEER;
		}
		if (input.equals(OPERATOR.toString())) {
			return OPERATOR;
		}
		// The vendor role is matched by its label, not by the constant's name.
		if (input.equals(VENDOR.toString())) {
			return VENDOR;
		}
		// Callers must handle null for unknown labels.
		return null;
	}
}
