/*
 * Test of the application texts and system information available before any property source is
 * set.
 */
package appmain;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppPropertiesTest {

  @Test
  public void defaultsAndSystemInfoNeedNoPropertySource() {
    assertEquals("(Opens in new window)", AppProperties.getNewWindowText());
    assertTrue(AppConstants.systemInfo.startsWith("OS: " + System.getProperty("os.name") + ", Version: "));
    assertTrue(AppConstants.systemInfo.endsWith("Java: " + System.getProperty("java.version")));
  }
}
