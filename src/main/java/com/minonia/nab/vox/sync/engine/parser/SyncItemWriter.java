/*
 * Encodes SyncItem arrays as tag 109 blocks, each holding its ItemPart children as 110 blocks,
 * with the same tag numbers ItemParser reads. The static writeItems appends to an encoder owned by
 * the caller, as ResponseWriter does for descriptor items. The instance write starts a document on
 * its own encoder and then writes the items.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

public class SyncItemWriter 
{
    protected WbxmlEncoder writer; 

    public SyncItemWriter(Logger logger) {
        super();
        writer = new WbxmlEncoder(logger, 500);
    } 
    
    /**
     * Write items.
     * 
     * @param items the items
     */
    static public void writeItems( WbxmlEncoder writer, SyncItem[] items)
    {
        // A null array writes nothing.
        if ( items != null )
            for ( int i = 0 ; i < items.length ; i++ )
            {
                writeItem( writer, items[i] );
            }
    }
    
    /**
     * Write item.
     * 
     * @param item the item
     */
    static private void writeItem( WbxmlEncoder writer, SyncItem item)
    {   
        writer.writeOpenTag(109);
        // write parent
        
        if ( item.parentUri != null && item.parentUri.length() > 0 )
            writer.writeStringTag(72, item.parentUri);
        //write entry
        writer.writeStringTag(84, item.uri);
        // Count is written only when positive, so zero and negative counts are left out.
        if ( item.count > 0 )
            writer.writeStringTag(88, Integer.toString(item.count));
        // write keys
        if ( item.keys != null )
        {
            for ( int i = 0 ; i < item.keys.length ; i++ )
            {
                // Each key is a separate 95 tag, which ItemParser collects back into keys.
                writer.writeStringTag(95, item.keys[i]);
            }
            
        }
        // write parts
        if ( item.children != null )
        {
            for ( int it = 0 ; it < item.children.length ; it++ )
            {
                // write entry
                writer.writeOpenTag(110);
                // Namespace and display name are left out when empty; the name tag is written
                // unconditionally.
                if ( item.children[it].namespace != null && item.children[it].namespace.length() > 0 )
                    writer.writeStringTag(72, item.children[it].namespace);

                writer.writeStringTag(83, item.children[it].name);
                
                if ( item.children[it].displayName != null && item.children[it].displayName.length() > 0 )
                    writer.writeStringTag(68, item.children[it].displayName);
                
                if ( item.children[it].values != null )
                {
                    for ( int i = 0 ; i < item.children[it].values.length ; i++ )
                    {
                        writer.writeStringTag(95, item.children[it].values[i]);
                    }                    
                }
                writer.writeEnd();
            }
        }
        
        writer.writeEnd();
    }
    
    /**
     * Write.
     * 
     * @param items the items
     */
    public void write( SyncItem[] items)
    {
        // A null array writes nothing, not even the document header.
        if ( items != null )
        {
            writer.startDocument( 0x02, 0x1203, false);
            for ( int i = 0 ; i < items.length ; i++ )
            {
                writeItem( writer, items[i] );
            }
        }
    }
}
