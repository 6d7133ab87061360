/*
 * Icon that reports a fixed size and paints its image stretched to that size with bicubic
 * interpolation. The frame uses it so the background matches the splash screen's size whatever the
 * image's own pixel size.
 */
package appmain;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

class ScaledImageIcon extends ImageIcon {
  final BufferedImage image;
  final Dimension size;
  final UpdatingStartingUpFrame frame;

  ScaledImageIcon(UpdatingStartingUpFrame frame, BufferedImage image, Dimension size) {
    this.frame = frame;
    this.image = image;
    this.size = size;
  }

  @Override
  public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2d = (Graphics2D) g;

    g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    // The x and y arguments are ignored, so the image is drawn from the component's origin.
    g2d.drawImage(image, 0, 0, size.width, size.height, null);
  }

  @Override
  public int getIconWidth() {
    return (int) size.getWidth();
  }

  @Override
  public int getIconHeight() {
    return (int) size.getHeight();
  }
}
