/*
 * Maps an on/off context to a fixed pair of slot ids plus a protection type, writing them into the
 * three targets given at construction.
 */
package unnamed;

import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
* ToggleStateHandler sets three {@link ArrayValue}
* targets depending on a Boolean context.
*/
final class ToggleStateHandler implements Notifier {

	 private ArrayValue firstTarget;
	 private ArrayValue secondTarget;
	 private ArrayValue thirdTarget;

	 ToggleStateHandler(PathTypeSelector selector,
			 ArrayValue firstTarget, ArrayValue secondTarget, ArrayValue thirdTarget) {
		 this.firstTarget = firstTarget;
		 this.secondTarget = secondTarget;
		 this.thirdTarget = thirdTarget;
	}

	 /**
	  * The context must be a Boolean: null fails when unboxed, and any other type throws
	  * ClassCastException. True writes SLOT1A, SLOT1B and DUAL_ODU_PROTECTION; false writes UNSET
	  * to both slot targets and NON_PROTECTED.
	  */
	 public final void notifyChange(Object context, ArrayValue[] values) {
		 boolean active = (Boolean) context;
		 if (active) {
			 firstTarget.setValues(ContextId.SLOT1A);
			 secondTarget.setValues(ContextId.SLOT1B);
			 thirdTarget.setValues(ProtectionType.DUAL_ODU_PROTECTION);
		 } else {
			 firstTarget.setValues(ContextId.UNSET);
			 secondTarget.setValues(ContextId.UNSET);
			 thirdTarget.setValues(ProtectionType.NON_PROTECTED);
		 }
	 }
}
