/*
 * View that reports zero preferred span on both axes and paints nothing, so its element takes no
 * space; modelToView gives null and viewToModel gives position 0.
 */
package appmain;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

class HiddenView extends View {
	HiddenView( CustomHtmlViewFactory customHtmlViewFactory, Element elem) {
		super(elem);
	}

  @Override
	public float getPreferredSpan( int axis) {
  	return 0f;
	}

  @Override
  public void paint( Graphics g,  Shape allocation) {
  }

	@Override
	public Shape modelToView( int pos,  Shape shape,  Position.Bias b) {
		return null;
	}

	@Override
	public int viewToModel( float x,  float y,  Shape shape,  Position.Bias[] biasRet) {
		return 0;
	}
}
