/*
 * Progress notification carrying a type code, a value and an optional task name. With the
 * three-argument constructor the task stays null, and toString then prints, for example,
 * "[ProgressEvent] type=1 value=50 task=null".
 */
package unnamed;

import java.util.EventObject;

public final class ProgressEvent extends EventObject {
	private int type;
	private int value;
	private String task = null;

	public ProgressEvent(Object source, int type, int value) {
		super(source);
		this.type = type;
		this.value = value;
	}

	public ProgressEvent(Object source, int type, int value, String task) {
		this(source, type, value);
		this.task = task;
	}

	public final int getType() {
		return this.type;
	}

	public final int getValue() {
		return this.value;
	}

	public final String getTask() {
		return this.task;
	}

	public final String toString() {
		return new StringBuffer().append("[ProgressEvent] type=").append(this.type).append(" value=")
				.append(this.value).append(" task=").append(this.task).toString();
	}
}
