/*
 * Where a child sits in a StackPane, read from "<prefix>.insets" ("top,left,bottom,right", zero
 * when absent) and "<prefix>.alignment" ("x,y" from 0 to 1). The child takes the pane's area less
 * the insets: without an alignment it fills that area, with one it keeps its preferred size and is
 * aligned inside it, so "1,0" puts it in the top right corner.
 */
package appmain;

import java.awt.Insets;
import java.awt.geom.Point2D;

public class PaneConstraints {
  public final Insets insets;
  /** Null when the child fills its area. */
  final Point2D.Float alignment;

  PaneConstraints(Insets insets, Point2D.Float alignment) {
    this.insets = insets;
    this.alignment = alignment;
  }

  public static PaneConstraints fromProperties(PropertyInterface properties, String prefix) {
    Insets insets = new Insets(0, 0, 0, 0);
    String insetsValue = properties.getString(prefix + ".insets");

    if (insetsValue != null) {
      int[] values = numbers(insetsValue, 4);
      insets = new Insets(values[0], values[1], values[2], values[3]);
    }

    Point2D.Float alignment = null;
    String alignmentValue = properties.getString(prefix + ".alignment");

    if (alignmentValue != null) {
      String[] parts = alignmentValue.split(",");
      alignment = new Point2D.Float(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
    }

    return new PaneConstraints(insets, alignment);
  }

  private static int[] numbers(String value, int count) {
    String[] parts = value.split(",");
    int[] result = new int[count];

    for (int i = 0; i < count; i++) {
      result[i] = Integer.parseInt(parts[i].trim());
    }

    return result;
  }
}
