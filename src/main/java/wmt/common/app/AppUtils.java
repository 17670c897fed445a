/*
 * Empty package-private final class with no members, so it offers nothing to call.
 */
package wmt.common.app;

final class AppUtils {

}
