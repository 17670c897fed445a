package wmt.common.framework;

import unnamed.ModelId;
import unnamed.ServerType;

/**
 * PolarityBinder binds the name resolver of a primary or peer side.
 */


final class PolarityBinder {
	private NameResolver target;
	
	
	/*
	 * The PolarityBinder looks up the resolver of the given side and registers it with the owner.
	 */
	public PolarityBinder(PathValidator owner, ServerType serverType) {
		// The required flag is set, and the target is cast to both ConnectionHandler and
		// ActivityReporter, so a resolver implementing neither fails here.
		target = (NameResolver) owner.settings.lookup(ModelId.tributaryModel, serverType, true);
		
		// Connect to channels.
		owner.addDependant((ConnectionHandler) target, true);
		
		owner.addReporter((ActivityReporter) target);
	}
	
	
	/**
	 * Returns the binder that has been established with the model.
	 */
	public final NameResolver getTarget() {
		return target;
	}
}
