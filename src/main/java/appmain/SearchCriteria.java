/*
 * Mutable holder of an on/off flag and a name matcher.
 */
package appmain;

public class SearchCriteria {
  public boolean enabled;
  public NameMatcher matcher;
}
