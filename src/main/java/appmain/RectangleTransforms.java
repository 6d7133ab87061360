/*
 * Builds the affine transform that scales and translates one rectangle onto another, optionally
 * mirrored left to right.
 */
package appmain;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class RectangleTransforms {
  
  public static AffineTransform createTransform(Rectangle2D source, Rectangle2D target) {
    return createTransform(source, target, false);
  }
  
  public static AffineTransform createTransform(Rectangle2D source, Rectangle2D target, boolean toMirrorImage) {
    double sx = target.getWidth() / source.getWidth();
    double sy = target.getHeight() / source.getHeight();
    // Source (10, 10, 100, 50) onto target (0, 0, 200, 100) gives sx = sy = 2 and tx = ty = -20,
    // so (10, 10) maps to (0, 0).
    double tx = -source.getX() * sx + target.getX();
    double ty = -source.getY() * sy + target.getY();
    AffineTransform at = new AffineTransform(sx, 0, 0, sy, tx, ty);
    if(toMirrorImage) {
      // Flip horizontally around the center of the target
      AffineTransform mirror = new AffineTransform();
      mirror.translate(target.getCenterX(), 0);
      mirror.scale(-1, 1);
      mirror.translate(-target.getCenterX(), 0);
      // preConcatenate applies the flip after the scaling, so the mapped rectangle is mirrored in
      // place within the target.
      at.preConcatenate(mirror);
    }
		return at;
  }
  
}
