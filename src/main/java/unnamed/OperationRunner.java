/*
 * Runs a list of operations through a SessionPanel and reports the outcome to a single listener,
 * tracking progress in state: 0 idle, 1 running, 2 done. prepare fills the operation list from the
 * SelectionPanel, flattened and sorted when sorted is set, and resets results. The execute
 * methods, allowed only while idle, collect models from the executor into results. setListener
 * binds the runner and results to the executor with an OperationProgressListener and moves to
 * state 1. Progress events passed to handleEvent become Success, SuccessWithWarning or Failure
 * events, and cancel returns the runner to idle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OperationRunner
{
	private final SelectionPanel source;
	private final SessionPanel executor;
	private final boolean sorted;
	/**
	 * Gathers every registry returned by the execute methods; prepare replaces it, and setListener
	 * hands it to the executor.
	 */
	private BindingRegistry results = new BindingRegistry();
	EventListener2 listener;
	private int state;
	/**
	 * Messages from status 1 events gathered during a run and sent out with the success event;
	 * cleared whenever a run starts.
	 */
	final List warnings;
	private wmt.common.framework.Element2[] operations;
	/**
	 * When set, cancel during a run only detaches the listener, and a state change with no
	 * listener attached cancels the run.
	 */
	private final boolean async;
	static boolean assertionsDisabled;
	private static Class ownClass;
	
	static
	{
		Class aClass;
		
		if (ownClass != null)
		{
			aClass = ownClass;
		}
		else
		{
			aClass = new OperationRunner[0].getClass().getComponentType();
			ownClass = aClass;
		}
		
		boolean flag1 = false;
		
		if (!aClass.desiredAssertionStatus())
		{
			flag1 = true;
		}
		
		assertionsDisabled = flag1;
	}
	
	public OperationRunner(SelectionPanel aSelectionPanel, SessionPanel aSessionPanel, boolean aFlag)
	{
		this(false, aSelectionPanel, aSessionPanel, aFlag);
	}
	
	/**
	 * The first flag sets async and the last sets sorted; the three-argument constructor passes
	 * false for async.
	 */
	public OperationRunner(boolean aFlag, SelectionPanel aSelectionPanel, SessionPanel aSessionPanel, boolean aFlag1)
	{
		super();
		listener = null;
		state = 0;
		warnings = new ArrayList();
		operations = new wmt.common.framework.Element2[0];
		Preconditions.checkBoth(aSelectionPanel, aSessionPanel);
		source = aSelectionPanel;
		executor = aSessionPanel;
		sorted = aFlag1;
		async = aFlag;
	}
	
	public final wmt.common.framework.Element2[] getOperations()
	{
		return operations;
	}
	
	/**
	 * Flattens depth-first. A TerminalModule adds its group's operations, plus its primary view's
	 * when releaseDependants returns true; any other element is added as itself. For example, a
	 * module whose group is operation A and whose primary view is operation B adds A then B, or
	 * only A if releaseDependants returns false.
	 */
	private void collectOperations(wmt.common.framework.Element2 anOperation, List aList)
	{
		if (anOperation instanceof wmt.common.framework.TerminalModule)
		{
			wmt.common.framework.TerminalModule group = (wmt.common.framework.TerminalModule)anOperation;
			collectOperations(group.getGroup(), aList);
			
			if (group.releaseDependants())
			{
				collectOperations(group.getPrimaryView(), aList);
			}
		}
		else
		{
			aList.add(anOperation);
		}
	}
	
	public final BindingRegistry execute(ModelIdentifier[] aModelIdentifierArray, wmt.common.framework.Element2 anOperation)
	{
		if (state != 0)
		{
			throw new IllegalStateException("Illegal state");
		}
		else
		{
			BindingRegistry bindingRegistry = executor.collectModels(aModelIdentifierArray, anOperation);
			results.addAll(bindingRegistry);
			return bindingRegistry;
		}
	}
	
	public final BindingRegistry executeFiltered(ModelIdentifier[] aModelIdentifierArray, wmt.common.framework.CardType aType)
	{
		return runOperations(aModelIdentifierArray, aType);
	}
	
	public final BindingRegistry executeAll(ModelIdentifier[] aModelIdentifierArray)
	{
		return runOperations(aModelIdentifierArray, null);
	}
	
	/**
	 * A null type runs every prepared operation; otherwise only operations whose card type is the
	 * same instance as aType run. The combined registry is both returned and added to results.
	 */
	private BindingRegistry runOperations(ModelIdentifier[] aModelIdentifierArray, wmt.common.framework.CardType aType)
	{
		if (state != 0)
		{
			throw new IllegalStateException("Illegal state");
		}
		else
		{
			OperationRunner operationRunner = this;
			wmt.common.framework.Element2[] allOperations = operations;
			BindingRegistry bindingRegistry = new BindingRegistry();
			
			for (int count = 0; count < allOperations.length; ++count)
			{
				wmt.common.framework.Element2 operation = allOperations[count];
				
				if ((aType == null) || (operation.getCardType() == aType))
				{
					bindingRegistry.addAll(executor.collectModels(aModelIdentifierArray, operation));
				}
			}
			
			results.addAll(bindingRegistry);
			return bindingRegistry;
		}
	}
	
	public final BindingRegistry getResults()
	{
		return results;
	}
	
	public final void prepare()
	{
		if (state != 0)
		{
			throw new IllegalStateException("Illegal state");
		}
		else
		{
			OperationRunner operationRunner = this;
			
			// Collections.sort uses natural ordering, so the collected elements must be mutually
			// Comparable, or it throws ClassCastException.
			if (sorted)
			{
				wmt.common.framework.Element2[] available = operationRunner.source.getItems2();
				List list = new ArrayList();
				
				for (int count = 0; count < available.length; ++count)
				{
					operationRunner.collectOperations(available[count], list);
				}
				
				Collections.sort(list);
				operationRunner.operations = (wmt.common.framework.Element2[])list.toArray(new wmt.common.framework.Element2[0]);
			}
			else
			{
				operationRunner.operations = operationRunner.source.getItems2();
			}
			
			// Results from earlier execute calls are dropped here, so the execute calls whose
			// output should be bound must come after prepare.
			results = new BindingRegistry();
		}
	}
	
	/**
	 * In async mode while running, only the listener is swapped, which lets a caller reattach
	 * after cancel has detached it. Otherwise the runner must be idle: it stores the listener,
	 * enters state 1, clears old warnings and binds itself and results to the executor.
	 */
	public final void setListener(EventListener2 anEventListener2)
	{
		if ((!async) || (state != 1))
		{
			if (state != 0)
			{
				throw new IllegalStateException("Illegal state");
			}
			else
			{
				Preconditions.check(anEventListener2);
				OperationProgressListener progressHandler = new OperationProgressListener(this);
				listener = anEventListener2;
				state = 1;
				warnings.clear();
				executor.bind(this, results, new wmt.common.framework.TrackerEventListener[]
				{
					progressHandler
				});
			}
		}
		else
		{
			listener = anEventListener2;
		}
	}
	
	/**
	 * If async and running, only the listener is dropped and the state stays 1, so the run goes on
	 * and later events find no listener. If async and not running, it unbinds and returns to idle.
	 * If not async, it unbinds only when done (state 2), then returns to idle with no listener.
	 */
	public final void cancel()
	{
		if (async)
		{
			if (state == 1)
			{
				listener = null;
				return;
			}
			
			executor.unbind(this);
		}
		else if (state == 2)
		{
			executor.unbind(this);
		}
		
		listener = null;
		state = 0;
	}
	
	public final boolean isRunning()
	{
		if (state == 1)
		{
			return true;
		}
		
		return false;
	}
	
	public final boolean isDone()
	{
		if (state == 2)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * If async, the state is always updated, and with no listener attached cancel is called, which
	 * from state 0 or 2 unbinds. If not async and no listener is attached, neither the state nor
	 * anything else changes.
	 */
	private void notifyState(int anInt, NamedStringsEvent aNamedStringsEvent)
	{
		if (async)
		{
			state = anInt;
			
			if (listener != null)
			{
				listener.onEvent(aNamedStringsEvent);
				return;
			}
			
			cancel();
			return;
		}
		
		if (listener != null)
		{
			state = anInt;
			listener.onEvent(aNamedStringsEvent);
		}
	}
	
	public final String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(getClass().getName());
		buffer.append(":");
		buffer.append(System.identityHashCode(this));
		buffer.append(" ");
		buffer.append(results);
		return buffer.toString();
	}
	
	/**
	 * Status 2 reports success, with the collected warnings if there are any, and moves to state
	 * 2. Status 4 or 5 reports failure with the event's messages and returns to idle. Status 1
	 * adds its messages to warnings only while a listener is attached. Status 3 with a listener
	 * attached fails an assertion when assertions are on. Any other status is ignored.
	 */
	static void handleEvent(OperationRunner aRunner, wmt.common.framework.ProgressEvent anEvent)
	{
		if (anEvent.getStatus() == 2)
		{
			NamedStringsEvent result;
			
			if (aRunner.warnings.isEmpty())
			{
				result = new NamedStringsEvent(aRunner, "Success");
			}
			else
			{
				result = new NamedStringsEvent(aRunner, "SuccessWithWarning", (String[])aRunner.warnings.toArray(new String[0]));
			}
			
			aRunner.notifyState(2, result);
			return;
		}
		
		if (anEvent.getStatus() == 3 && aRunner.listener != null)
		{
			if (!assertionsDisabled)
			{
				throw new AssertionError("dont expect this event");
			}
		}
		else if (anEvent.getStatus() == 1)
		{
			// Warnings are collected and reported together on success.
			if (anEvent.getMessages() != null && aRunner.listener != null)
			{
				aRunner.warnings.addAll(Arrays.asList(anEvent.getMessages()));
				return;
			}
		}
		else if (anEvent.getStatus() == 4 || anEvent.getStatus() == 5)
		{
			aRunner.notifyState(0, new NamedStringsEvent(aRunner, "Failure", anEvent.getMessages()));
		}
	}
}
