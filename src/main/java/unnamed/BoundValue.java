package unnamed;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.PhaseListener;

/**
 * 通过值访问对象读写连接对象当前值的绑定值
 */
public final class BoundValue implements ArrayValue, PropertyNotifier {
	/** 设备的连接对象 */
	private final ConnectionModel source;
	/** 值访问对象  */
	private final ValueProducer accessor;

	/**
	 * 构造函数
	 * @param connectionObject 设备的连接对象 
	 * @param valueProducer 值访问对象
	 */
	public BoundValue(ConnectionModel connectionObject, ValueProducer valueProducer) {
		this.source = connectionObject;
		this.accessor = valueProducer;
	}

	/**
	 * @return Object 获取值，没有连接对象的值时返回null
	 */
	public final Object getValues() {
		// The source value is cast to ActivityReporter, so a value of another type throws
		// ClassCastException.
		final ActivityReporter reporter = ( ActivityReporter ) source.getValues();
		if (reporter != null) {
			// With no reporter, reads give null and writes give false.
			return accessor.getValue(reporter);
		}
		return null;
	}

	/**
	 * 设置值
	 * @return boolean 是否设置成功
	 */
	public final boolean setValues(Object value) {
		final ActivityReporter reporter = ( ActivityReporter ) source.getValues();
		if (reporter != null) {
			return accessor.setValue(reporter, value);
		}
		return false;
	}

	/* 
	 * @see unnamed.ConnectionModel#isActive4()
	 */
	public final boolean isActive4() {
		return source.isActive4();
	}

	/**
	 * 连接对象的值是否就绪，值不支持该查询时抛出UnsupportedOperationException
	 */
	public final boolean isReady() {
		final ActivityReporter reporter = ( ActivityReporter ) source.getValues();
		if (reporter != null) {
			// Only a PhaseListener can answer readiness. Any other reporter throws instead of
			// returning false.
			if (reporter instanceof PhaseListener) {
				return ((PhaseListener)reporter).hasPendingEdits();
			}
			throw new UnsupportedOperationException();
		}
		// False when the source has no value yet.
		return false;
	}

	/* 
	 * @see unnamed.ArrayValue#getSnapshot()
	 */
	public final ValidationErrors getSnapshot() {
		// Never reports validation errors.
		return ValidationErrors.EMPTY;
	}

	// 代理ConnectionModel中的方法
	/* 
	 * @see unnamed.ColumnContainer#onAdded(unnamed.Callback2)
	 */
	public final void onAdded(Callback2 orOp) {
		// Listener registration goes straight to the source, so callbacks fire on source changes.
		source.onAdded(orOp);
	}

	/* 
	 * @see unnamed.ColumnContainer#onRemoved(unnamed.Callback2)
	 */
	public final void onRemoved(Callback2 orOp) {
		source.onRemoved(orOp);
	}

	/* 
	 * @see unnamed.ColumnContainer#onChanged(unnamed.Callback2)
	 */
	public final void onChanged(Callback2 orOp) {
		source.onChanged(orOp);
	}

	/* 
	 * @see unnamed.ConnectionModel#isActive()
	 */
	public final boolean isActive() {
		return source.isActive();
	}

	/**
	 * @return String 没有标签，返回null
	 */
	public final String getLabel() {
		// This value has no label.
		return null;
	}

	/**
	 * @return Object[] 值访问对象和连接对象
	 */
	public final Object[] getChildren() {
		// The order is accessor first, then source, and callers that index into the array depend
		// on it.
		return new Object[] {accessor, source};
	}
}
