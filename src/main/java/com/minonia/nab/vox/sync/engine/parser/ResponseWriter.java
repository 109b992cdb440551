/*
 * Encodes a DeviceInfo and its commands into binary XML through a WbxmlEncoder. write emits the
 * document header, opens root tag 70 and writes device fields and flag tags. It then writes one
 * block per command: name, id, count, locations, descriptors with nested items through
 * SyncItemWriter, sizes and authentication info. Each block is closed with writeEnd, using mostly
 * the tag numbers ResponseParser reads.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.logging.Logger;

/**
 * The Class ResponseWriter.
 */
public class ResponseWriter {
    
    /** The writer. */
    protected WbxmlEncoder writer;
    
    protected Logger logger;
    
    /**
     * Instantiates a new response writer.
     */
    public ResponseWriter(Logger logger)
    {
    	this.logger = logger;
        writer = new WbxmlEncoder(logger, 500);
    }
        
    /**
     * Write entry.
     * 
     * @param intTag the int tag
     * @param info the info
     */
    private void writeEntry( int intTag, LocationInfo info )
    {
        // A null location writes nothing, so callers can pass optional fields directly.
        if( null != info )
        {
            // The start tag uses the encoder's current code page.
            writer.writeStartTag( writer.codePage, true, intTag );
            
            // The uri goes under 66 and the name under 96, the same mapping ResponseParser uses
            // for LocationInfo.
            writer.writeStringTag(66, info.uri);
            writer.writeStringTag(96, info.locName);
            
            writer.writeEnd();
        }
            
    }
    
    /**
     * Write.
     * 
     * @param info the device info
     */
    public void write(DeviceInfo info )
    {
        writer.startDocument(0x02, 0x1203, false);
        writer.writeOpenTag(70);
        // The version is written as the literal "1.2", not taken from info.verDtd.
        writer.writeStringTag(97, "1.2" );
        writer.writeStringTag(77, info.manufacturer);
        writer.writeStringTag(81, info.model);
        writer.writeStringTag(82, info.deviceType);
        writer.writeStringTag(75, info.firmwareVersion);
        writer.writeStringTag(90, info.deviceId);
        writer.writeStringTag(76, info.oem);
        writer.writeStringTag(69, info.softwareVersion);
        writer.writeStringTag(71, info.hardwareVersion);
        // Flags are written as empty tags only when true, matching the flag tokens that
        // startElement reads.
        if ( info.supportsLargeObjects )
            writer.writeEmptyTag(103);
        if ( info.supportsNumberOfChanges )
            writer.writeEmptyTag(105);
        if ( info.supportsUtc )
            writer.writeEmptyTag(104);
        
        if( null != info.extensions && info.extensions.length > 0 )
        {
            PlaceholderElement extension = info.extensions[0];
            
            writer.writeOpenTag(74);
            throw null;
        }
        
        
        if( null != info.commands )
        {        
            for( int cmdIt = 0 ; cmdIt < info.commands.length ; cmdIt++)
            {
                SyncCommand2 command = info.commands[cmdIt];
                
                writer.writeOpenTag(67);
                writer.writeStringTag(89, command.commandName);                
                // An empty or null id is left out, and a count of zero or less is not written.
                if ( null != command.commandId && command.commandId.length() > 0 )
                        writer.writeStringTag(72, command.commandId);
                if( command.count > 0 )
                    writer.writeStringTag(78, Integer.toString(command.count));
                
                // The single source goes under 86, then each entry of sources goes under 85;
                // targets follow the same pattern with 94 and 93.
                writeEntry(86, command.source );
                
                if( null != command.sources )
                { 
                    for( int srcIt = 0 ; srcIt < command.sources.length ; srcIt++)
                    {
                        writeEntry(85, command.sources[srcIt]);
                    }
                }
                
                writeEntry(94, command.target );
                if( null != command.targets )
                { 
                    for( int srcIt = 0 ; srcIt < command.targets.length ; srcIt++)
                    {
                        writeEntry(93, command.targets[srcIt]);
                    }
                }
                
                if( null != command.items )
                    for( int itIt = 0 ; itIt < command.items.length ; itIt++)
                    {
                        ItemDescriptor item = command.items[itIt];
                        
                        // Each descriptor block holds name, value, flag tags and any nested items,
                        // and is closed by the writeEnd below.
                        writer.writeOpenTag(65);
                        writer.writeStringTag(66, item.name);
                        writer.writeStringTag(96, item.value);
                        if ( item.enabled )
                            writer.writeEmptyTag(117);
                        if ( item.readOnly )
                            writer.writeEmptyTag(264);
                        if ( item.hidden )
                            writer.writeEmptyTag(241);
                        if ( item.items != null )
                            SyncItemWriter.writeItems( writer, item.items);
                        writer.writeEnd();
                    }
                if( command.hasMore )
                    writer.writeEmptyTag(118);
                // Sizes are written as 92 strings inside a 91 block; for example {10, 20} writes
                // "10" then "20".
                if( null != command.sizes && command.sizes.length >0)
                {
                    writer.writeOpenTag(91);
                    for( int sizeIt = 0 ; sizeIt < command.sizes.length ; sizeIt++)
                    {
                        writer.writeStringTag(92,
                                Integer.toString(command.sizes[sizeIt]) );
                    }
                    writer.writeEnd();
                }
                if( null != command.meta )
                {
                    writeEntry(114, command.meta );
                }
                
                if( null != command.metaInfo )
                {
                    // Accepted types go under 116 and formats under 84, the tags ResponseParser
                    // collects for AuthInfo.
                    writer.writeOpenTag(115);
                    {
                        writer.writeStringTag(66, command.metaInfo.authType);
                        writer.writeStringTag(96, command.metaInfo.authFormat);
                        if( null != command.metaInfo.acceptedTypes ) 
                 
                            for( int it = 0 ; it < command.metaInfo.acceptedTypes.length ; it++)
                            {
                                writer.writeStringTag(116, command.metaInfo.acceptedTypes[it]);
                            }
                        if( null != command.metaInfo.supportedFormats )
                        {
                            for( int it = 0 ; it < command.metaInfo.supportedFormats.length ; it++)
                            {
                                writer.writeStringTag(84, command.metaInfo.supportedFormats[it]);
                            }
                        }                        
                        writer.writeEnd();
                    }
                }
                // Closes the command block opened at tag 67.
                writer.writeEnd();
            }
        }        
        // Closes the root tag 70.
        writer.writeEnd();
    }
}
