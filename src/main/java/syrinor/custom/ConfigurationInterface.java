package syrinor.custom;

import syrinor.error.ImplementationError;
import syrinor.resource.FontFamily;

import java.awt.Font;

/**
 * Tell the various classes how to work with the configuration.
 */

public abstract class ConfigurationInterface {

  // Class variables

  /**
   * The unique instance of the configuration that "syrinor" runs.
   */
  public static final ConfigurationInterface
    INSTANCE = checkConfiguration();


  // Private methods

  /**
   * Check which virtual machine is running, and for which platform.
   */
  private final static ConfigurationInterface checkConfiguration() {
    // Runs while the class initializes INSTANCE, so a throw here leaves the class unusable for the
    // rest of the run.
    final int
      javaVersion = getJavaVersion();
    final int
      os = getOperatingSystem();
    final int
      vendor = getVirtualMachineVendor();
    String
      configurationClassName = "syrinor.custom.Default";

    // Only Windows NT with the Microsoft vendor selects syrinor.custom.Microsoft; every other
    // combination uses syrinor.custom.Default.
    if ((os == SYSTEM_NT) && (vendor == VENDOR_MICROSOFT)) {
      configurationClassName = "syrinor.custom.Microsoft";
    }

    // The class is loaded by name and must have a public no-argument constructor.
    try {
      return (ConfigurationInterface)
	Class.forName(configurationClassName).newInstance();
    } catch (ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
      throw new ImplementationError("Unexpected");
    } catch (SecurityException se) {
      throw new ImplementationError("Unexpected");
    } catch (InstantiationException ie) {
      throw new ImplementationError("Unexpected");
    } catch (IllegalAccessException iae) {
      throw new ImplementationError("Unexpected");
    }
  }


  /**
   * Get the version of java used by the virtual machine.
   */
  private final static int getJavaVersion() {
    int javaVersion = JAVA_UNKNOWN;

    // The version is JAVA_1_1 only if java.awt.AWTEvent can be loaded; otherwise it stays
    // JAVA_UNKNOWN.
    try {
      Class.forName("java.awt.AWTEvent");
      javaVersion = JAVA_1_1;
    } catch (ClassNotFoundException e1) {
      // No AWTEvent: the version stays unknown
    } catch (SecurityException e2) {
      // That should not happen ...
    }

    return javaVersion;
  }


  /**
   * Get the os used by the virtual machine.
   */
  private final static int getOperatingSystem() {
    final String
      prop = System.getProperty("os.name");

    // Names are matched exactly and case-sensitively; any other name gives SYSTEM_UNKNOWN.
    if (prop.equals("Windows NT")) {
      return SYSTEM_NT;
    } else if (prop.equals("Solaris")) {
      return SYSTEM_SOLARIS;
    } else if (prop.equals("Linux")) {
      return SYSTEM_LINUX;
    } else {
      return SYSTEM_UNKNOWN;
    }
  }


  /**
   * What is the name of the company distributing the virtual machine ?
   */
  private final static int getVirtualMachineVendor() {
    final String
      prop = System.getProperty("java.vendor.url");

    // The vendor URL must match exactly, including the trailing slash.
    if (prop.equals(MICROSOFT_VENDOR_URL)) {
      return VENDOR_MICROSOFT;
    } else {
      return VENDOR_UNKNOWN;
    }
  }


  // Public methods

  public abstract Font newAwtFont(FontFamily f, int style, int size);


  // Private variables

  private static final int
    JAVA_UNKNOWN = 0,
    JAVA_1_1 = 1;
  private static final int
    SYSTEM_UNKNOWN = 0,
    SYSTEM_NT = 1,
    SYSTEM_SOLARIS = 2,
    SYSTEM_LINUX = 3;
  private static final int
    VENDOR_UNKNOWN = 0,
    VENDOR_MICROSOFT = 1;

  private static final String
    MICROSOFT_VENDOR_URL = "http://www.microsoft.com/";

}
