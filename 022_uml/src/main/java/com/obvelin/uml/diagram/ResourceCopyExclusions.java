/*
 * Adds the diagram file patterns to the JDT builder's resource copy exclusion filter, which is a
 * comma-separated entry in the JavaCore options. Patterns already present are kept, and only the
 * missing ones are appended. When the entry is absent or empty, it is set to all the patterns.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.DiagramFileExtensions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.JavaCore;

public class ResourceCopyExclusions 
{
  public static void addCopyExclusionFilter() 
  {
    Hashtable options = JavaCore.getOptions();
    String arguments = (String)options.get("org.eclipse.jdt.core.builder.resourceCopyExclusionFilter");

    if ((arguments == null) || ("".equals(arguments)))
    {
      arguments = joinFilters(DiagramFileExtensions.FILTER_PATTERNS);
    }
    else
    {
      // Existing entries are compared exactly after splitting on commas, so an entry with
      // surrounding spaces does not count as present.
      List values = Arrays.asList(arguments.split(","));

      List filters = new ArrayList();
      for (String filter : DiagramFileExtensions.FILTER_PATTERNS)
      {
        if (!values.contains(filter))
        {
          filters.add(filter);
        }
      }

      if (filters.isEmpty())
      {
        // Nothing is written when every pattern is already present, so setOptions is not called.
        return;
      }

      arguments = arguments + ",";
      arguments = arguments + joinFilters((String[])filters.toArray(new String[filters.size()]));
    }

    options.put("org.eclipse.jdt.core.builder.resourceCopyExclusionFilter", arguments);

    JavaCore.setOptions(options);
  }

  private static String joinFilters(String[] args)
  {
    StringBuffer result = new StringBuffer(200);

    for (String arg : args)
    {
      result.append(arg).append(",");
    }

    // Drops the trailing comma, so {"*.a", "*.b"} gives "*.a,*.b".
    return result.substring(0, result.length() - ",".length());
  }
}
