/*
 * Saves and loads named settings sets per unit type in a java.util.prefs tree, one child node per
 * unit type name and one grandchild per set name. Each unit-type node also holds a "default" key
 * naming the last set saved. Backing-store failures are printed, and reads fall back to
 * DefaultSetting or to a list holding only the default entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import wmt.common.framework.CardType;

public final class PreferenceStore
{
   public PreferenceStore(Preferences preferences)
   {
      prefs = preferences;
   }

   public final SettingsSource getNode(CardType unitType,
      String setName)
   {
      Preferences unitPrefs = prefsFor(unitType);
      SettingsSource source = null;
      try
      {
         // The empty-name check matters because nodeExists("") is true for the node itself; an
         // empty or missing name gives DefaultSetting.
         if (unitPrefs.nodeExists(setName) && !"".equals(setName))
         {
            source = new PreferencesKeyList(unitPrefs.node(setName));
         }
         else
         {
            source = new DefaultSetting();
         }
      }
      catch (BackingStoreException failure)
      {
         failure.printStackTrace();
         source = new DefaultSetting();
      }
      return source;
   }

   public final void saveNode(CardType unitType, String setName,
      SettingsSource source)
   {
      // The saved set becomes the unit type's default before its values are written.
      prefsFor(unitType).put("default", setName);
      replaceNode(unitType, setName, source);
   }

   public final void replaceNode(CardType unitType, String
      setName, SettingsSource source)
   {
      Preferences unitPrefs = prefsFor(unitType);
      try
      {
         // Clearing first drops keys that the new source does not write again; only keys are
         // removed, child nodes stay.
         if (unitPrefs.nodeExists(setName))
         {
            // Get rid of all the old key-value pairs.
            unitPrefs.node(setName).clear();
         }
         source.load(unitPrefs.node(setName));
      }
      catch (BackingStoreException failure)
      {
         failure.printStackTrace();
      }
   }

   private Preferences prefsFor(CardType unitType)
   {
      // Each unit type has its own node of settings.
      return prefs.node(unitType.getName());
   }

   public final String getDefault(CardType unitType)
   {
      // Returns "" when no default was saved, matching the default-settings entry that listNodes
      // always puts first.
      return prefsFor(unitType).get("default", "");
   }

   public final List listNodes(CardType unitType)
   {
      List nodes = new ArrayList();
      // There should always be an option to use default settings.
      nodes.add("");
      try
      {
         // Stored set names follow the "" entry in the order the preferences return them.
         nodes.addAll(Arrays.asList(prefsFor(unitType).childrenNames()));
      }
      catch (BackingStoreException failure)
      {
         // Only the default entry is listed then.
      }
      return nodes;
   }

   public final void removeNode(CardType type, String name)
   {
      try
      {
         // node(name) creates the node if it is missing, so removing an unknown name still
         // succeeds.
         prefsFor(type).node(name).removeNode();
      }
      catch (BackingStoreException failure)
      {
         failure.printStackTrace();
      }
   }

   private final Preferences prefs;
}
