package com.obvelin.uml.database;

/**
 * Told by a PropertyList of the rows added, removed and updated.
 */
interface PropertyListener
{
  void propertyAdded(Property item);

  void propertyRemoved(Property item);

  void propertyUpdated(Property item);
}
