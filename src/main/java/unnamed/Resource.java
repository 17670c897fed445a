package unnamed;

/**
 * Declares a resource type that adds nothing to the framework's name resolver.
 */
public interface Resource extends wmt.common.framework.NameResolver {
}
