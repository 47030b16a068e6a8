package com.obvelin.uml.dialogs;

/**
 * Menu handler that is opened and closed.
 * 
 */
public interface EditorLifecycleHandler extends MenuActionHandler {
   /**
    * Called when the handler is opened. It is paired with close.
    */
   void open();

   void close();
}
