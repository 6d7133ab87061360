/*
 * Single-method callback that receives one untyped argument when run.
 */
package appmain;

public interface Task
{
	/**
	 * Runs the task with the given argument.
	 * @param args Object
	 */
	void run( Object args);
}
