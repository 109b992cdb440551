/*
 * Parses a binary XML device-information response into the DeviceInfo object given to the
 * constructor. processData runs a WbXmlParser over the bytes with this object as the handler.
 * startTag and setCodePage decode tokens and pass nonzero ones to startElement and endElement.
 * startElement pushes the enclosing entry and opens a typed one, text fills fields by the open tag
 * and depth, and endElement attaches the finished object to its parent command or to the root,
 * then pops back. Inside an item descriptor, an ItemParser receives unhandled tags and all text,
 * and its items attach when the descriptor ends.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The Class ResponseParser.
 */
public class ResponseParser extends ParserBase implements ProtocolHandler
{
	/**
	 * The Class ParamLists.
	 */
	private static class ParamLists {
		
		/** The names. */
		public ArrayList<String> names = new ArrayList<String>();
		
		/** The value list. */
		public ArrayList<String> valueList = new ArrayList<String>();
	}

	/** The values. */
	protected ArrayList<String> values;

	/** The pending. */
	protected ParamLists        pending;

	/** The sub parser. */
	protected ItemParser subParser;

	/** The response. */
	protected DeviceInfo response;

	/**
	 * Instantiates a new response parser.
	 * 
	 * @param logger
	 *            the logger
	 * @param response
	 *            the response
	 */
	public ResponseParser(Logger logger, DeviceInfo response) {
		super(logger);
		// This object is filled in place; a 70 start makes it the root entry.
		this.response = response;
	}

	/**
	 * On payload.
	 * 
	 * @param data
	 *            the data
	 */
	@Override
	public void onPayload(byte[] data) {
		// Null or empty payloads are skipped; other payloads are decoded with the platform default
		// charset and handled as text.
		if (data != null && data.length > 0) {
			text(new String(data));
		}
	}

	@Override
	public ParseResult startTag(int codePage, boolean hasContent, int token, Hashtable<Integer, WbXmlParser.Attribute> attributes) {
		// A decoded token of zero counts as unknown and opens no element; the method returns null
		// in all cases.
		int newToken = ((CodePages.TokenMap) null).decodeToken(codePage, token);
		if (newToken != 0) {
			startElement(newToken);
		}
		return null;
	}

	@Override
	public void setCodePage(int codePage, int token) {
		// A nonzero decoded token here closes an element through endElement.
		int newToken = ((CodePages.TokenMap) null).decodeToken(codePage, token);
		if (newToken != 0) {
			endElement(newToken);
		}
	}

	@Override
	public boolean isKnownString(String value) {
		// Nonempty strings are handled as text, and the method reports false in every case.
		if (value != null && value.length() > 0) {
			text(value);
		}
		return false;
	}

	/**
	 * text.
	 * 
	 * @param value
	 *            the value
	 */
	public void text(String value)
	{
		if (null == current)return;

		switch (current.tag)
		{
		// device info
		case 70:
			switch (depth)
			{
			case 77:
				((DeviceInfo)current.value).manufacturer = value;
				break;
			case 81: 
				((DeviceInfo)current.value).model = value;
				break;
			case 75:
				((DeviceInfo)current.value).firmwareVersion = value;
				break;
			case 90:
				((DeviceInfo)current.value).deviceId = value;
				break;
			case 97:
				((DeviceInfo)current.value).verDtd = value;
				break;
			case 69:
				((DeviceInfo)current.value).softwareVersion = value;
				break;
			case 71:
				((DeviceInfo)current.value).hardwareVersion = value;
				break;

			default:
				break;
			}

			break;

		// command
		case 67:
			switch (depth)
			{
			case 89:
				((SyncCommand2)current.value).commandName = value;
				break;
			case 72:
				((SyncCommand2)current.value).commandId = value;
				break;
			case 78:
				((SyncCommand2)current.value).count = Integer.parseInt(value);
				break;
			case 92:
				// Size strings are kept only while a 91 list is open, because values is null
				// outside one.
				if ( values != null )
				{
					values.add(value);
				}
				break;
			default:
				break;
			}
			break;

		// item descriptor
		case 65:
			switch (depth)
			{
			case 66:
				((ItemDescriptor)current.value).name = value;
				break;
			case 96: 
				((ItemDescriptor)current.value).value = value;
				break;
			default:
				break;
			}
			// Every text inside a descriptor also goes to the item parser, which routes it by its
			// own depth, after the name and value cases above.
			if ( subParser != null )
				subParser.text(value);
                break;

		// progress
		case 73:
			switch (depth)
			{
			case 79:
				((Progress)current.value).total = Integer.parseInt(value);
				break;
			case 80: 
				((Progress)current.value).current = Integer.parseInt(value);
				break;
			default:
				break;
			}

			break;

		// location
		case 86:
		// Source, target and meta locations share one LocationInfo layout; endElement decides
		// which command field receives it.
		case 94:
		case 114:
			switch (depth)
			{
			case 66:
				((LocationInfo)current.value).uri = value;
				break;
			case 96: 
				((LocationInfo)current.value).locName = value;
				break;
			}
			break;

		// authentication info
		case 115:
			switch (depth)
			{
			case 66:
				((AuthInfo)current.value).authType = value;
				break;
			case 96: 
				((AuthInfo)current.value).authFormat = value;
				break;
			// Tag 84 values and tag 116 names collect in pending until the 115 end copies them
			// into arrays.
			case 84: 
				pending.valueList.add(value);
                break;
			case 116:
                pending.names.add(value);
                break;
			}

			break;
		}
		this.depth=0;
	}

	/**
	 * endElement.
	 * 
	 * @param token
	 *            the token
	 */
	public void endElement(int token)
	{
		Entry parent;

		switch (token)
		{
		case 67:
			// Descriptors, added as children when they start, become the command's items array in
			// document order.
			if ( this.current.children.size() > 0 )
			{
				((SyncCommand2)this.current.value).items = new ItemDescriptor[this.current.children.size()];
				this.current.children.toArray(((SyncCommand2)this.current.value).items);
				this.current.children.clear();
			}
			// Restores the root entry that was pushed when the command started.
			current=stack.pop();
			break;

		case 70:
			// The root entry stays current after its end, so the caller's response keeps the
			// commands array.
			if ( current.children.size() > 0 )
			{
				((DeviceInfo)current.value).commands = new SyncCommand2[this.current.children.size()];
				this.current.children.toArray(((DeviceInfo)current.value).commands);
				this.current.children.clear();
			}
			break;

		case 65:
			current.children.clear();
			((ItemDescriptor)current.value).items = subParser.getItems();
			current=stack.pop();
			subParser = null;
			break;

		case 86:
		case 94:
		case 114:
			// Pops the owning command; the closing entry's own tag picks source, target or meta.
			parent = stack.pop();
			switch (current.tag)
			{
			case 86:
				((SyncCommand2)parent.value).source = (LocationInfo)current.value;
				this.current = parent;
				break;
			case 94:
				((SyncCommand2)parent.value).target = (LocationInfo)current.value;
				this.current = parent;
				break;
			case 114:
				((SyncCommand2)parent.value).meta = (LocationInfo)current.value;
				this.current = parent;
				break;
			}

			break;

		case 73:
			parent = stack.pop();
			((SyncCommand2)parent.value).payload = (Progress)current.value;
			this.current = parent;
			break;

		case 115:
			parent = stack.pop();
			// Names become acceptedTypes and values become supportedFormats; each array stays null
			// when nothing was collected.
			if ( this.pending.names.size() > 0 )
			{
				((AuthInfo)this.current.value).acceptedTypes = new String[this.pending.names.size()];
				this.pending.names.toArray(((AuthInfo)this.current.value).acceptedTypes);
			}
			if ( this.pending.valueList.size() > 0 )
			{
				((AuthInfo)this.current.value).supportedFormats = new String[this.pending.valueList.size()];
				this.pending.valueList.toArray(((AuthInfo)this.current.value).supportedFormats);
			}
			((SyncCommand2)parent.value).metaInfo = (AuthInfo)current.value;
			current =parent;
			pending = null;
			break;

		case 91:
			if (this.values != null)
            {
                // For example, collected "10" and "20" give sizes {10, 20}; clearing values
                // afterwards makes later 92 text ignored.
                int count = this.values.size();
                if ( count > 0 )
                {
                    ((SyncCommand2)current.value).sizes = new int[this.values.size()];
                    for (int i = 0 ; i < count ; i++)
                    {
                        ((SyncCommand2)current.value).sizes[i] = Integer.parseInt(this.values.get(i));
                    }
                }
                this.values = null;
            }                
			break;
		default:
			// tags inside an item descriptor belong to the item parser
			if (this.subParser != null)
			{
				if (current != null)
				{
					if (current.tag == 65)
					{
						subParser.endElement(token);
					}
				}
			}
		}
		this.depth=0;            
	}


	/**
	 * Process data.
	 * 
	 * @param data
	 *            the data
	 * @param length
	 *            the length
	 */
	public void processData(byte[] data, int length) 
	{
		// Each call builds a new parser on the devInf12Id code page; an IOException is logged and
		// not rethrown, and the response keeps any fields already set.
		WbXmlParser p = new WbXmlParser(logger, this, CodePages.devInf12Id);
		try {
			p.parse(data, length);
		} catch (IOException exception) {
			logger.error(CoreConfig.LOG_TAG, "SYNC - processData: exception", exception);
		}
	}

	public void startElement(int token)
	{
		switch (token)
		{
		case 70:
			// The root entry wraps the caller's response, so fields are written straight into it.
			this.current = new Entry(this.response, token);
			break;

		case 67:
			// The command is added to the root's children at once, so the 70 end can collect it.
			stack.push(current);
			Entry child = new Entry(new SyncCommand2(),token);
			current.children.add(child.value);
			current = child;
			break;

		case 65:
			stack.push(current);
			child = new Entry(new ItemDescriptor(),token);
			current.children.add(child.value);
			current = child;
			// Each descriptor gets a fresh item parser, so items from an earlier descriptor do not
			// carry over.
			subParser = new ItemParser(this.logger);
			break;

		case 73:
			// Progress, location and authentication entries are not added to children; endElement
			// assigns them to fields of the parent command.
			stack.push(current);
			current = new Entry(new Progress(), token);
			break;

		case 86:
		case 94:
		case 114:
			stack.push(current);
			current = new Entry(new LocationInfo(), token);
			break;

            case 115:
                stack.push(current);
                current = new Entry(new AuthInfo(), token);
                this.pending = new ParamLists();
                break;

            case 91:
                // Opening a size list starts a new list and drops any earlier one.
                this.values = new ArrayList<String>();
                break;

		case 87:
			// Flag tokens set a boolean only when the open entry holds the matching class, and do
			// nothing otherwise.
			if ( current != null )
			{
				if( current.value.getClass().isAssignableFrom(Progress.class))
				{
					((Progress)current.value).done= true;
				}
			}			
			break;

		case 118:
		    if ( current != null )
			{
				if( current.value.getClass().isAssignableFrom(SyncCommand2.class))
				{
					((SyncCommand2)current.value).hasMore= true;
				}
			}			
			break;

			
		case 105:
		    if ( current != null )
			{
				if( current.value.getClass().isAssignableFrom(DeviceInfo.class))
				{
					((DeviceInfo)current.value).supportsNumberOfChanges= true;
				}
			}			
			break;
			
		case 104:
		    if ( current != null )
			{
				if( current.value.getClass().isAssignableFrom(DeviceInfo.class))
				{
					((DeviceInfo)current.value).supportsUtc= true;
				}
			}			
			break;
			
		// Token 103 is matched here so that it is not forwarded to the item parser.
		case 103:
		    break;
        case 117:
            if ( current != null )
            {
                if( current.value.getClass().isAssignableFrom(ItemDescriptor.class))
                {
                    ((ItemDescriptor)current.value).enabled= true;
                }
            }                       
            break;
        case 264:
            if ( current != null )
            {
                if( current.value.getClass().isAssignableFrom(ItemDescriptor.class))
                {
                    ((ItemDescriptor)current.value).readOnly= true;
                }
            }                       
            break;
        case 241:
            if ( current != null )
            {
                if( current.value.getClass().isAssignableFrom(ItemDescriptor.class))
                {
                    ((ItemDescriptor)current.value).hidden= true;
                }
            }                       
            break;
		default:
			// tags inside an item descriptor belong to the item parser
			if (this.subParser != null)
			{
				if (current != null)
				{
					if (current.tag == 65 )
					{
						subParser.startElement(token);
					}
				}
			}
			break;
		}
		// Recording the token lets the next text call choose its field.
		depth = token;        
	}

	@Override
	public void writeBytes(byte[] buf, int count) {
	}
}
