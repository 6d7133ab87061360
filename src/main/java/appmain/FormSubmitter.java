/*
 * Receives a form's action attribute and its encoded data when the form is submitted.
 */
package appmain;

public interface FormSubmitter {
	void submit(String action, String data);
}
