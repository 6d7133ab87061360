/*
 * Test of RectangleTransforms: a source rectangle mapped onto a target, plain and mirrored.
 */
package appmain;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RectangleTransformsTest {

  @Test
  public void mapsTheSourceOntoTheTargetAndMirrorsInPlace() {
    Rectangle2D source = new Rectangle2D.Double(10, 10, 100, 50);
    Rectangle2D target = new Rectangle2D.Double(0, 0, 200, 100);
    // The source (10, 10, 100, 50) is scaled by 2 on both axes onto (0, 0, 200, 100). Its corners
    // (10, 10) and (110, 60) land on (0, 0) and (200, 100).
    assertEquals(new Point2D.Double(0, 0), RectangleTransforms.createTransform(source, target).transform(new Point2D.Double(10, 10), null));
    assertEquals(new Point2D.Double(200, 100), RectangleTransforms.createTransform(source, target).transform(new Point2D.Double(110, 60), null));
    // With mirroring on, x is flipped within the target, so (10, 10) lands on (200, 0).
    assertEquals(new Point2D.Double(200, 0), RectangleTransforms.createTransform(source, target, true).transform(new Point2D.Double(10, 10), null));
  }
}
