/*
 * Returns false only when os.arch is i386 and os.name is Linux; true elsewhere.
 */
package com.obvelin.uml.diagram;

public class PlatformUtil {
 public static boolean isSupportedPlatform() {
  String processor = System.getProperty("os.arch");
  String os = System.getProperty("os.name");
  if (processor.equals("i386") && os.equals("Linux")) {
   return false;
  }
  return true;
 }

}
