/*
 * Runnable passed to syncExec that shows a message naming the Erwin model whose schema import
 * threw after its file was read.
 */
package com.obvelin.uml.database;

class ErwinImportFailureNotice implements Runnable
{
    final ErwinModelLoader owner;
    
    private final String name;
    
    ErwinImportFailureNotice(ErwinModelLoader owner, String name)
    {
    	this.owner = owner;
	this.name = name;
    }
    
    public void run()
    {
	ResourceLocator.showMessage(Messages2.getString(1722), 
		Messages2.getString(1926) + " " + name);
    }
}
