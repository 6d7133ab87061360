/*
 * Tries a list of components as focus targets in order, keeping its own copy as a queue that
 * shrinks across runs.
 */
package appmain;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.LinkedList;
import java.util.List;

class FocusCandidateQueue implements Runnable {
  
  /**
   * Owned copy of the candidates; each attempt takes the head, so a retry never goes back to a
   * component already tried.
   */
  LinkedList queue;
  
  FocusCandidateQueue(List candidates) {
    queue = new LinkedList(candidates);
  }
  
  /*
   * Gives the focus to the first remaining candidate that can take it,
   * unless the current focus owner is already acceptable.  Passes itself
   * along so that the next candidate is tried if the request fails.
   */
  @Override
  public void run() {
    
    if(FocusSupport.isFocusCandidate(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner()))
      return; // the focus is already on an acceptable component
    
    while(!queue.isEmpty()) {
      Component c = (Component) queue.removeFirst();
      if(FocusSupport.isFocusCandidate(c)) {
        FocusSupport.requestFocus(c, this);
        return;
      } // otherwise try the next one
    }
    
  }
}
