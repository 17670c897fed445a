package wmt.common.framework;

//This is a marker interface.

public interface FrameworkMarker {
	
	
}
