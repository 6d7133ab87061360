/*
 * Told of a change of the component that should get the focus; the value is a
 * WeakReference<Component>, or null when there is none.
 */
package appmain;

interface FocusChangeListener {
  void onFocusChange(Object key, Object value);
}
