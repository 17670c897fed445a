/*
 * Gives the rest of the application its branding and configuration strings through static getters
 * backed by one lazily built instance. Each setting field registers itself with a coded default
 * when the instance is created. The constructor then reads application.properties, follows its
 * ConfigurationFile entry to a resource properties file, and applies that file to all registered
 * settings. If either file cannot be loaded, the branding_default.properties resource is used
 * instead, and if that also fails the coded defaults stay in effect.
 */
package wmt.common.app;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import unnamed.PropertiesLoader;

/**
* This class encapsulates the most common branding and configuration settings
* needed by the applications and UI.
*
*/
public final class BrandingConfig
{
   /*
    * Implementation notes:
    * - To keep things simple, this class is implemented as a lazy singleton
    *   with public static accessors for the settings.
    */

   private static BrandingConfig instance;

   /**
    * Collection of all settings. All settings are loaded during the
    * constructor.
    */
   private final List settings = new ArrayList();

   /*
    * Shortcut references to settings that are frequently used.
    */
   private final PropertySetting productName = createSetting("Product", "Eclipse");
   private final PropertySetting companyName = createSetting("Company", "Example Vendor");
   private final PropertySetting applicationName = createSetting("ApplicationName", "Example Vendor Portal");
   private final PropertySetting applicationShortName = createSetting("ApplicationShortName", "Portal");
   /**
    * The only boolean setting; it is created through createBooleanSetting and defaults to true.
    */
   private final BooleanProperty showXp4Mode = createBooleanSetting("ShowXp4Mode", true);
   private final PropertySetting licenseFile = createSetting("LicenseFile", "license_examplevendor.html");
   private final PropertySetting startupScreenImage = createSetting("StartupScreenImage", "splash_examplevendor.png");
   private final PropertySetting applicationIcon = createSetting("ApplicationIcon", "icon_examplevendor.gif");
   private final PropertySetting customerSupportFile = createSetting("CustomerSupportFile", "customer_support_examplevendor.xml");
   private final PropertySetting copyrightAbout = createSetting("CopyrightAbout", "\u00A9 2007-2008 Example Vendor Corp.");
   private final PropertySetting copyrightStartup = createSetting("CopyrightStartup", "\u00A9 2007-2008 Example Vendor Corp.");
   private final PropertySetting executable = createSetting("Executable", "Eclipse Portal");
   private final PropertySetting helpSetKey = createSetting("HelpSetKey", "/com/stratexnet/help");
   private final PropertySetting help2SetKey = createSetting("Help2SetKey", "/com/stratexnet/help2");

   /**
    * Field initializers run before this body and in declaration order, so every setting is already
    * registered when applyProperties walks the list. The settings list is declared above the
    * setting fields because createSetting adds to it; declared below them, it would still be null
    * at that point.
    */
   private BrandingConfig()
   {
      /*
       * The application properties file names the configuration file
       * that will be used.
       */
      Properties s = PropertiesLoader.loadProperties("application.properties");
      // A null result means application.properties could not be loaded, so no configuration file
      // name is available either.
      if (s == null)
      {
         System.err.println("Failed to load application properties file: application.properties" + " - Reverting to default configuration.");
         loadDefaultConfiguration();
      }
      else
      {
         // Only the file name comes from application.properties; the file itself is loaded as a
         // resource relative to this class.
         String filename = s.getProperty("ConfigurationFile");
         s = PropertiesLoader.loadResourceProperties(filename, this.getClass());
         if (s == null)
         {
            System.err.println(new StringBuffer().append("Failed to load configuration file: ").append(filename).append(" - Reverting to default configuration.").toString());
            loadDefaultConfiguration();
         }
         else
         {
            applyProperties(s);
         }
      }
   }

   /**
    * Retrieve the (singleton) instance of this class. (Used internally only.)
    */
   private static BrandingConfig getInstance()
   {
      // The first call to any getter builds the instance and does all the file loading; every
      // later call reuses that instance.
      if (instance == null)
      {
         instance = new BrandingConfig();
      }
      return instance;
   }

   public static final String getProductName()
   {
      return getInstance().productName.getValue();
   }

   public static final String getCompanyName()
   {
      return getInstance().companyName.getValue();
   }

   public static final String getApplicationName()
   {
      return getInstance().applicationName.getValue();
   }

   public static final String getApplicationShortName()
   {
      return getInstance().applicationShortName.getValue();
   }

   public static boolean isShowXp4Mode()
   {
      return getInstance().showXp4Mode.getValue();
   }

   public static String getLicenseFile()
   {
      return getInstance().licenseFile.getValue();
   }

   public static String getApplicationIcon()
   {
      return getInstance().applicationIcon.getValue();
   }

   public static String getStartupScreenImage()
   {
      return getInstance().startupScreenImage.getValue();
   }

   public static String getCustomerSupportFile()
   {
      return getInstance().customerSupportFile.getValue();
   }

   public static String getCopyrightAbout()
   {
      return getInstance().copyrightAbout.getValue();
   }

   public static String getCopyrightStartup()
   {
      return getInstance().copyrightStartup.getValue();
   }

   public static String[] getExecutableNames()
   {
      // The value is split on commas and each token is trimmed, so "A, B" gives {"A","B"}.
      // Consecutive commas yield no empty token, so "A,,B" also gives two names, and a value with
      // no comma gives a one-element array.
      StringTokenizer st = new StringTokenizer(getInstance().executable.getValue(), ",");
      List list = new ArrayList();
      while (st.hasMoreTokens())
      {
         list.add(st.nextToken().trim());
      }
      return (String[]) list.toArray(new String[list.size()]);
   }

   public static String getHelpSetKey()
   {
      return getInstance().helpSetKey.getValue();
   }

   public static String getHelp2SetKey()
   {
      return getInstance().help2SetKey.getValue();
   }

   /**
    * @return the filename of the customer support stylesheet
    */
   public static String getCustomerSupportStylesheet()
   {
      // A fixed name, not a registered setting, so no properties file can change it.
      return "customer_support.xsl";
   }

   private void loadDefaultConfiguration()
   {
      /* If one of the previous steps fails, this local settings file can
       * always be used to set all the properties to default values.
       */
      Properties s = PropertiesLoader.loadResourceProperties("branding_default.properties", this.getClass());
      // When even this fallback fails, each setting keeps the default given at its createSetting
      // call.
      if (s == null)
      {
         System.err.println("Failed to load default configuration file: branding_default.properties");
      }
      else
      {
         applyProperties(s);
      }
   }

   private PropertySetting createSetting(String key, String defaultValue)
   {
      // Registration order follows field declaration order, and applyProperties loads the settings
      // in that same order.
      PropertySetting sdf = new PropertySetting(key, defaultValue);
      settings.add(sdf);
      return sdf;
   }

   private BooleanProperty createBooleanSetting(String key, boolean defaultValue)
   {
      BooleanProperty setting = new BooleanProperty(key, defaultValue);
      settings.add(setting);
      return setting;
   }

   private void applyProperties(Properties p)
   {
      assert(p != null);
      // Each registered setting in turn is handed p so that it can load the value for its own key.
      for (int i = 0; i < settings.size(); i += 1)
      {
         wmt.common.app.PropertiesLoader s = (wmt.common.app.PropertiesLoader) settings.get(i);
         s.load(p);
      }
   }
}
