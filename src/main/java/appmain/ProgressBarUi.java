/*
 * Basic progress bar look coloured from settings: "<prefix>.foreground" for the filled part and
 * "<prefix>.background" for the track, as colours such as "#3c8dde"; an absent key keeps the look
 * and feel's colour.
 */
package appmain;

import java.awt.Color;

import javax.swing.plaf.basic.BasicProgressBarUI;

class ProgressBarUi extends BasicProgressBarUI {
  final PropertyInterface properties;
  final String prefix;

  ProgressBarUi(PropertyInterface properties, String prefix) {
    this.properties = properties;
    this.prefix = prefix;
  }

  @Override
  protected void installDefaults() {
    super.installDefaults();
    progressBar.setForeground(color("foreground", progressBar.getForeground()));
    progressBar.setBackground(color("background", progressBar.getBackground()));
  }

  private Color color(String name, Color defaultColor) {
    String value = properties.getString(prefix + "." + name);
    return value == null ? defaultColor : Color.decode(value.trim());
  }
}
