/*
 * Runnable passed to syncExec that shows a message naming the Hibernate configuration whose import
 * threw after its file was read.
 */
package com.obvelin.uml.database;

class HibernateImportErrorNotice implements Runnable
{
    final HibernateConfigLoader owner;

    private final String name;

    HibernateImportErrorNotice(HibernateConfigLoader owner, String name)
    {
    	this.owner = owner;
	this.name = name;
    }

    public void run()
    {
	ResourceLocator.showMessage(Messages2.getString(1722), 
		Messages2.getString(1310) + " " + name);
    }
}
