/*
 * Builds SyncItem objects, each with nested ItemPart objects, from a stream of start-element, text
 * and end-element callbacks keyed by integer tokens. startElement opens an entry for item or part
 * tokens and stores every token in depth. text uses the open entry's tag and depth to pick the
 * field that receives the string, then sets depth back to zero, so only the first text after a
 * start tag is kept. endElement turns collected strings into arrays, moves finished parts into
 * subItems and finished items into items, and getItems drains items as an array.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.ArrayList;

/**
 * The Class ItemParser.
 */
public class ItemParser extends ParserBase 
{
    /** The items. */
    protected ArrayList<Object> items = new ArrayList<Object>();
    
    /** The sub items. */
    protected ArrayList<Object> subItems = new ArrayList<Object>();
    
    public ItemParser(Logger logger) {
        super(logger);
    }

	/**
	 * Stores a text value in the field chosen by the open entry's tag and by depth, which holds
	 * the token of the latest start element.
	 */
	public void text(String value)
    {
        // Text outside any item has no target and is dropped, for example before the first 109
        // start or after a 109 end, which sets current to null.
        if (null == current)return;

        switch (current.tag)
        {
            // item
            case 109:
                // For example, a start 68 followed by the text "Inbox" sets the item's title to
                // "Inbox".
                switch (depth)
                {                
                    case 68:
                        ((SyncItem)current.value).title = value;
                        break;
                    
                    case 84:
                        ((SyncItem)current.value).uri = value;
                        break;
                        
                    case 72:
                        ((SyncItem)current.value).parentUri = value;
                        break;
                        
                    case 95:
                        // Tag 95 strings collect in order in the entry's children list and become
                        // the keys array when the item ends.
                        current.children.add(value);
                        break;
                    
                    case 88:
                        // Text that is not an integer is logged, and count keeps its earlier
                        // value, which is zero for a new item.
                        try {
                            ((SyncItem)current.value).count = Integer.parseInt(value);
                        }
                        catch( NumberFormatException exception)
                        {
                            logger.error(CoreConfig.LOG_TAG, "SYNC - property: exception", exception);
                        }
                        break;
                        
                    case 111:
                        try {
                            ((SyncItem)current.value).maxSize = Integer.parseInt(value);
                        }
                        catch( NumberFormatException exception)
                        {
                            logger.error(CoreConfig.LOG_TAG, "SYNC - property: exception", exception);
                        }
                        break;
                }
                break;

            // item part
            case 110:
                switch (depth)
                {
                    case 72:
                        ((ItemPart)current.value).namespace = value;
                        break;
                        
                    case 83:
                        ((ItemPart)current.value).name = value;
                        break;
                        
                    case 68:
                        ((ItemPart)current.value).displayName = value;
                        break;
                        
                    case 95:
                        // A part's tag 95 strings become its values array when the part ends.
                        current.children.add(value);
                        break;
                    
                }
                break;
        }
        
        // With depth at zero, a second text chunk under the same start tag matches no case and is
        // ignored.
        depth = 0;
    }
    
    /**
     * End element.
     * 
     * @param token the token
     */
    public void endElement(int token)
    {
        switch (token)
        {
            // Ending an item requires an open item entry, because current is read without a null
            // check.
            case 109:
                // Keys are built only when strings were collected; otherwise keys stays null.
                if ( current.children.size() > 0 )
                {
                    ((SyncItem)current.value).keys = new String[current.children.size()];
                    current.children.toArray(((SyncItem)current.value).keys);
                    current.children.clear();
                }
                // Parts closed since this item began become its children in arrival order, and
                // clearing subItems stops them from joining the next item.
                if ( subItems.size() > 0 )
                {
                    ((SyncItem)current.value).children = new ItemPart[subItems.size()];
                    subItems.toArray(((SyncItem)current.value).children);
                    current.children.clear();
                    subItems.clear();
                }
                // The finished item is queued for getItems, and clearing current makes text
                // between items ignored.
                items.add(current.value);
                current = null;
                break;
            case 110:
                // A part start pushed the enclosing item, so popping here restores it; each 110
                // end therefore needs a matching 110 start.
                Entry parent = stack.pop();
                if ( current.children.size() > 0 )
                {
                    ((ItemPart)current.value).values = new String[current.children.size()];
                    current.children.toArray(((ItemPart)current.value).values);
                    current.children.clear();
                }
                // The finished part waits in subItems until its item ends.
                subItems.add(current.value);
                current = parent;
                break;
               
            default:
        }        
        depth = 0;
    }
     
    /**
     * Items.
     * 
     * @return the sync item[]
     */
    public SyncItem[] getItems()
    {
        // Returns null, not an empty array, when no item has ended.
        if ( items.size() == 0 )return null;
        SyncItem[] it = new SyncItem[items.size()]; 
        items.toArray(it);
        // Both lists are cleared, so a second call returns null until more items end.
        items.clear();
        subItems.clear();
        return it;
    }


	public void startElement(int token)
    {
        switch (token)
        {
            case 109:
                // A new item replaces current without a push, so items do not nest inside each
                // other.
                current = new Entry(new SyncItem(), token);
                break;
            case 110:
                // The enclosing item is pushed so that the 110 end can restore it.
                stack.push(current);
                current = new Entry(new ItemPart(), token);
                break;
            // Token 113 marks the open item as flagged; it does nothing when no entry is open or
            // when a part is open.
            case 113:
            	if ( current != null )
            	{
	            	if( current.value.getClass().isAssignableFrom(SyncItem.class))
	            	{
	            		((SyncItem)current.value).flagged = true;
	            	}
            	}
                break;
        }
        // Unknown tokens are stored as well, so the text after them matches no case in text.
        depth = token;        
    }

    
}
