package wmt.common.framework;

public interface ProtectionSessionListener extends CompoundListener {
	
}
