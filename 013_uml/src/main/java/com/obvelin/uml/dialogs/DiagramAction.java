/*
 * Adds no members and only pairs the contributor base with the provider interface.
 */
package com.obvelin.uml.dialogs;

public class DiagramAction
  extends EditPartActionContributor
  implements ContentActionProvider
{}
