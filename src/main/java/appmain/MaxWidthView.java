/*
 * Paragraph view that lays out its text in at most a given share of the width it is offered, so
 * max-width="0.5" wraps the text at half the width.
 */
package appmain;

import javax.swing.text.Element;
import javax.swing.text.html.ParagraphView;

class MaxWidthView extends ParagraphView {
  final Float ratio;

  MaxWidthView(Element elem, Float ratio) {
    super(elem);
    this.ratio = ratio;
  }

  @Override
  protected void layout(int width, int height) {
    super.layout((int) (width * ratio), height);
  }
}
