/*
 * Decides whether a component name is the one searched for.
 */
package appmain;

public interface NameMatcher {
  boolean matches(String name);
}
