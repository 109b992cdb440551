package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that maintains the relationship between client IDs and server IDs.
 */
public interface MessageStateStore {

    /**
     * Return the state for the message with the provided client ID.
     * 
     * @param clientId the unique ID of the client message to retrieve state for
     * @return the state
     */
    MessageRecord getByClientId(String clientId);

    /**
     * Return a cursor of client IDs.
     * 
     * @param type type of messages been backed-up
     * @param subType subType of messages been backed-up
     * @return cursor of clientId
     */
    Cursor queryClientIds(int type, MessageType.Subtype subType);

    /**
     * Return the state for the message with the provided server ID.
     * 
     * @param serverId the unique server-side ID of the message to retrieve state for
     * @param mimeType subtype for which the state should be returned from database
     * @return the state
     */
    MessageRecord getByServerId(String serverId, MessageType.Subtype mimeType) throws MessageException;

    /**
     * Delete all known message state records.
     */
    void clear() throws MessageException;

    /**
     * Close the local database
     */
    void close();

    /**
     * Adds more information to the provided MessageRecord based on information from the message.
     * 
     * @param record message state to be inserted to database
     * @param msg contains more information.
     * @throws MessageException message manager exception.
     */
    void enrich(MessageRecord record, Message msg) throws MessageException;

    /**
     * Return all message state that does not contain any of the message records in the parameter.
     * 
     * @param clientIdsFilter querying client ids.
     * @return a list of message state.
     */
    List<MessageRecord> getAllExcept(String clientIdsFilter);

    /**
     * Delete the state for the specified message from the persistent store.
     * 
     * @param record message state to be deleted
     */
    void remove(MessageRecord record);

    /**
     * Insert a collection of message states in the store.
     * 
     * @param states a list of message states
     */
    void insertAll(ArrayList<MessageRecord> states) throws MessageException;

    /**
     * Insert a message state in the store.
     * 
     * @param state message state to be inserted to database
     * @return true if insert is success
     */
    boolean insert(MessageRecord state);

}
