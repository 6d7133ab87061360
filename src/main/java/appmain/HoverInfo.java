/*
 * Where a hover tip belongs: the screen configuration of the pane and the link's bounds in screen
 * coordinates.
 */
package appmain;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;

public class HoverInfo {
  public final GraphicsConfiguration graphicsConfiguration;
  public final Rectangle bounds;

  public HoverInfo(GraphicsConfiguration graphicsConfiguration, Rectangle bounds) {
    this.graphicsConfiguration = graphicsConfiguration;
    this.bounds = bounds;
  }
}
