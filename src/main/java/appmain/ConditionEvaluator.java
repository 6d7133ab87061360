/*
 * Decides whether a div with an if attribute is shown; false hides it.
 */
package appmain;

public interface ConditionEvaluator {
	public boolean evaluate(String condition);
}
