/*
 * Shows and hides the tip for a link's title; the caller hands one in through
 * FormUtils.hoverHandler.
 */
package appmain;

public interface HoverListener {

  void showTip(String tip, HoverInfo hoverInfo);

  void hideTip();
}
