/*
 * Defines the generator's preference keys in the Activator's preference store, registers their
 * defaults and reads them back. currentValues turns the generation options into a map of strings,
 * and defaultLabels gives a label for each key in that map, so both cover the same eight keys. The
 * log file, synchronisation and ask-before-launch settings are read through their own accessors
 * instead.
 */
package com.obvelin.uml.generation;

import java.util.HashMap;
import java.util.Map;

import org.obvelin.generation.acceleo.Activator;
import org.obvelin.generation.acceleo.messages.Messages;

public class GenPreferences {
    /**
     * Keys are used verbatim as store keys, so renaming one leaves values saved under the old key
     * unread.
     */
    public static final String logFileNameKey = "lof_file_name"; 
    //array
    public static final String genArraysKey = "tuple.genArrays";
    /**
     * The class and import preferences come in pairs: the first names a collection type and the
     * second its qualified import, for example ArrayList with java.util.ArrayList.
     */
    public static final String orderedClassKey = "tuple.ordered.class";
    public static final String orderedClassImportKey = "tuple.ordered.class.import";
    public static final String noOrderedClassKey = "tuple.noOrdered.class";
    public static final String noOrderedClassImportKey = "tuple.noOrdered.class.import";
    
    public static final String genAccessorsKey = "gen.genAccessors";
    public static final String genListAccessorsKey = "gen.genListAccessors";
    public static final String genBiDirectionsKey = "gen.genBiDirections";
    
    public static final String synchronizeCodesKey = "synchronized codes when model change";
  
    /**
     * Stored with the opposite sense to isLaunchWithoutAsking: true here means the dialog is shown
     * first.
     */
    public static final String askBeforeLaunchKey = "ask.to.config.before.launch";
 
    

    public static String logFileName()
    {
        return Activator.getInstance().getPreferenceStore().getString(logFileNameKey);
    }

    /**
     * Only defaults are set, so values the user has already saved are kept; this has to run before
     * the reads for unset keys to return these values instead of the store's false or empty
     * string.
     */
    public static void setDefaults()
    {
        Activator.getInstance().getPreferenceStore().setDefault(logFileNameKey, "acceleo.log");
        //array
        Activator.getInstance().getPreferenceStore().setDefault(genArraysKey, false);
        Activator.getInstance().getPreferenceStore().setDefault(orderedClassKey, "ArrayList");
        Activator.getInstance().getPreferenceStore().setDefault(orderedClassImportKey, "java.util.ArrayList");
        Activator.getInstance().getPreferenceStore().setDefault(noOrderedClassKey, "HashSet");
        Activator.getInstance().getPreferenceStore().setDefault(noOrderedClassImportKey, "java.util.HashSet");
        //accessor
        Activator.getInstance().getPreferenceStore().setDefault(genAccessorsKey, true);
        Activator.getInstance().getPreferenceStore().setDefault(genListAccessorsKey, false);
        Activator.getInstance().getPreferenceStore().setDefault(genBiDirectionsKey, false);
        
        //sync
        Activator.getInstance().getPreferenceStore().setDefault(synchronizeCodesKey, true);
        //ask before launch
        Activator.getInstance().getPreferenceStore().setDefault(askBeforeLaunchKey, false);
        

    }

    /**
     * Every value is a String, with booleans turned into strings by Boolean.toString, which
     * matches the String cast in ChainSupport.writeProperties.
     */
    public static Map currentValues()
    {
        HashMap map = new HashMap();
        //accessors
        map.put(genAccessorsKey, Boolean.toString(Activator.getInstance().getPreferenceStore().getBoolean(genAccessorsKey)));
        map.put(genListAccessorsKey, Boolean.toString(Activator.getInstance().getPreferenceStore().getBoolean(genListAccessorsKey)));
        map.put(genBiDirectionsKey, Boolean.toString(Activator.getInstance().getPreferenceStore().getBoolean(genBiDirectionsKey)));
        //array
        map.put(genArraysKey, Boolean.toString(Activator.getInstance().getPreferenceStore().getBoolean(genArraysKey)));
        map.put(orderedClassKey, Activator.getInstance().getPreferenceStore().getString(orderedClassKey));
        map.put(orderedClassImportKey, Activator.getInstance().getPreferenceStore().getString(orderedClassImportKey));
        map.put(noOrderedClassKey, Activator.getInstance().getPreferenceStore().getString(noOrderedClassKey));
        map.put(noOrderedClassImportKey, Activator.getInstance().getPreferenceStore().getString(noOrderedClassImportKey));

        return map;
    }

    public static Map defaultLabels()
    {
        Map labels = new HashMap();
        labels.put(genAccessorsKey, Messages.AcceleoPreferences_GEN_ACCESSORS);
        labels.put(genListAccessorsKey, Messages.AcceleoPreferences_GEN_IMPLEMENT);
        labels.put(genBiDirectionsKey, Messages.AcceleoPreferences_GEN_IMPLEMENT_BI_DIRECTION);
          //array
        labels.put(genArraysKey, Messages.AcceleoPreferences_GEN_ARRAY);
        labels.put(orderedClassKey, Messages.AcceleoPreferences_GEN_ORDERD);
        labels.put(orderedClassImportKey, Messages.AcceleoPreferences_GEN_ORDERD_IMPORT);
        labels.put(noOrderedClassKey, Messages.AcceleoPreferences_GEN_NO_ORDERD);
        labels.put(noOrderedClassImportKey, Messages.AcceleoPreferences_GEN_NO_ORDERD_IMPORT);
        return labels;
    }
    
    /**
     * Defaults to true through setDefaults.
     */
    public static boolean isSynchronizingCodes()
    {
        return Activator.getInstance().getPreferenceStore().getBoolean(synchronizeCodesKey);
    }
    

  
    /**
     * Inverted read: with askBeforeLaunchKey at its default of false this returns true, so
     * ChainRunner.launch skips the dialog.
     */
    public static boolean isLaunchWithoutAsking()
    {
        return !Activator.getInstance().getPreferenceStore().getBoolean(askBeforeLaunchKey);
    }
}
