/*
 * View for an img element: paints the classpath image named by its src attribute at the image's
 * own size. The images are still, so the view never animates.
 */
package appmain;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;

class ImageView extends View {
  /** Milliseconds between animation frames. */
  final int frameDelay = 100;
  /** Repaints the view's area on the component showing it. */
  final ImageView host = this;
  /** The component showing the view, once it has a parent. */
  Component hostComponent;
  /** Where the image was last painted. */
  Rectangle area = new Rectangle();
  final BufferedImage image;

  ImageView(Element elem) {
    super(elem);
    String src = String.valueOf(elem.getAttributes().getAttribute(HTML.Attribute.SRC));
    image = ImageLoader.load(FileUtils.extensionOf(src), src);
  }

  boolean isAnimating() {
    return false;
  }

  void refresh(Rectangle region) {
    if (hostComponent != null) {
      hostComponent.repaint(region.x, region.y, region.width, region.height);
    }
  }

  @Override
  public void setParent(View parent) {
    super.setParent(parent);
    hostComponent = parent == null ? null : getContainer();
  }

  @Override
  public float getPreferredSpan(int axis) {
    return axis == X_AXIS ? image.getWidth() : image.getHeight();
  }

  @Override
  public void paint(Graphics g, Shape allocation) {
    area = allocation.getBounds();
    g.drawImage(image, area.x, area.y, null);
  }

  @Override
  public Shape modelToView(int pos, Shape allocation, Position.Bias b) {
    Rectangle r = allocation.getBounds();

    if (pos > getStartOffset()) {
      r.x += r.width;
    }
    r.width = 0;

    return r;
  }

  @Override
  public int viewToModel(float x, float y, Shape allocation, Position.Bias[] biasReturn) {
    Rectangle r = allocation.getBounds();
    biasReturn[0] = Position.Bias.Forward;

    return x < r.x + r.width / 2 ? getStartOffset() : getEndOffset();
  }
}
