/*
 * Represents a slot identified by key, config, handler owner and handlers, which alone decide
 * equals and hashCode, and tracks the packets waiting on it. addWaiter raises a usage count that
 * nothing lowers, and removing the last waiter records when the slot went idle. compareTo puts
 * slots with waiters first, ordered by their first handler's name, then idle slots from the most
 * recently idle.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class ResourceSlot implements Comparable {
	private OperationType key;
	private SlotContext config;
	private DottedNumber handlerOwner;
	private ProfileKey[] handlers;
	private List waiters = new LinkedList();
	private final int priority;
	/**
	 * Stays at Long.MAX_VALUE until a removal first empties the waiter list, so a slot that never
	 * went idle sorts ahead of every idled one; addWaiter does not reset it.
	 */
	private long idleSince = Long.MAX_VALUE;
	private int usageCount = 0;

	public ResourceSlot(OperationType key, SlotContext config,
			DottedNumber handlerOwner, ProfileKey[] handlers, int priority) {
		this.key = key;
		this.config = config;
		this.handlerOwner = handlerOwner;
		this.handlers = handlers;
		this.priority = priority;
	}

	public OperationType getKey() {
		return key;
	}

	public SlotContext getConfig() {
		return config;
	}

	public DottedNumber getHandlerOwner() {
		return handlerOwner;
	}

	public ProfileKey[] getHandlers() {
		return handlers;
	}

	public boolean hasWaiters() {
		return (waiters.size() > 0);
	}

	public int getUsageCount() {
		return usageCount;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Removing a packet that is not in the list leaves idleSince unchanged.
	 */
	public void removeWaiter(Packet rdi) {
		boolean removed = waiters.remove(rdi);

		if (removed && !hasWaiters()) {
			idleSince = System.currentTimeMillis();
		}
	}

	public void addWaiter(Packet rdi) {
		waiters.add(rdi);
		++usageCount;
	}

	public int compareTo(Object o) {
		if (!(o instanceof ResourceSlot)) {
			return 0;
		}

		ResourceSlot s = (ResourceSlot) o;

		if (hasWaiters() != s.hasWaiters()) {
			// slots with waiters come first
			return hasWaiters() ? -1 : 1;
		}

		// Both slots need at least one handler here.
		if (hasWaiters()) {
			return handlers[0].getName().compareTo(s.handlers[0].getName());
		}

		return (idleSince > s.idleSince) ? -1 : ((idleSince < s.idleSince) ? 1 : 0);
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		ResourceSlot a = (ResourceSlot) o;

		if (!config.equals(a.config)) {
			return false;
		}

		if (!(handlerOwner.equals(a.handlerOwner))) {
			return false;
		}

		if (!Arrays.equals(handlers, a.handlers)) {
			return false;
		}

		return key.equals(a.key);
	}

	public int hashCode() {
		int lastHash = key.hashCode();
		lastHash = (lastHash * 31) + config.hashCode();
		lastHash = (lastHash * 31) + handlerOwner.hashCode();
		lastHash = (lastHash * 31) + Arrays.hashCode(handlers);

		return lastHash;
	}

	public int getIdleMillis() {
		return (int) (System.currentTimeMillis() - idleSince);
	}
}
