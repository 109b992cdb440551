/*
 * Turns a MessageList into a JSON string using org.json. toJson walks each message and writes its
 * scalar fields with putOpt, so null values are left out. Dates go through formatDate as GMT
 * ISO-8601 text. Recipients, attributes, attachments and links become arrays built by the helper
 * methods. Empty lists are omitted rather than written as empty arrays, so an empty MessageList
 * yields "{}".
 */
package com.minonia.mobilecomponents.android.messageminder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageList;

public class MessageJsonSerializer {

	public MessageJsonSerializer() {
		
	}
	
    /**
     * Writes n as two ASCII digits, so 7 becomes "07"; n must be in 0..99.
     */
    private void appendTwoDigits(StringBuilder sb, int n) {
        sb.append((char)(n / 10 + '0'));
        sb.append((char)(n % 10 + '0'));
    }
	
	/**
	 * Maps each attribute to a {name, value} object, keeping list order.
	 */
	private JSONArray attributesToJson(List<Attribute> attrs) throws JSONException {

		JSONArray res = new JSONArray();

		for (int i = 0; i < attrs.size(); ++i) {

			Attribute attr = attrs.get(i);

			JSONObject obj = new JSONObject();
			obj.put("name", attr.getName());
			obj.put("value", attr.getValue());
			res.put(obj);
		}

		return res;
	}

	/**
	 * Maps each link to a {rel, href} object, keeping list order.
	 */
	private JSONArray linksToJson(List<Link> links) throws JSONException {

		JSONArray res = new JSONArray();

		for (int i = 0; i < links.size(); ++i) {

			Link link = links.get(i);

			JSONObject obj = new JSONObject();
			obj.put("rel", link.getRel());
			obj.put("href", link.getHref());
			res.put(obj);
		}

		return res;
	}

	/**
	 * Formats d in GMT. Bit 1 of formatFlags adds the date as yyyy-MM-dd, and bit 2 adds the time
	 * as HH:mm:ss.SSS followed by Z. Only the exact value 3 puts a T between them, and toJson
	 * always passes 3.
	 */
	protected String formatDate(Date d, int formatFlags) {

        Calendar zulu = Calendar.getInstance();
        zulu.setTimeZone(TimeZone.getTimeZone("GMT"));
        zulu.setTime(d);

        StringBuilder sb = new StringBuilder();
        
        if ((formatFlags & 1) != 0) {
            // Date
            int year = zulu.get(Calendar.YEAR);
            // The year is written as two two-digit halves, so four-digit years print in full.
            appendTwoDigits(sb, year / 100);
            appendTwoDigits(sb, year % 100);

            sb.append('-');
            // Calendar.MONTH counts from 0, hence the +1.
            int month = 0 + zulu.get(Calendar.MONTH) + 1;
            appendTwoDigits(sb, month);
            sb.append('-');
            appendTwoDigits(sb, zulu.get(Calendar.DATE));
            if (formatFlags == 3) {
                sb.append("T");
            }
        }

        if ((formatFlags & 2) != 0) {
            // Time
            appendTwoDigits(sb, zulu.get(Calendar.HOUR_OF_DAY));
            sb.append(':');
            appendTwoDigits(sb, zulu.get(Calendar.MINUTE));
            sb.append(':');
            appendTwoDigits(sb, zulu.get(Calendar.SECOND));

            sb.append('.');
            // Milliseconds take three digits: the hundreds digit, then the last two, so 45 gives
            // "045".
            int milli = zulu.get(Calendar.MILLISECOND);
            sb.append((char)(milli / 100 + '0'));
            appendTwoDigits(sb, milli % 100);

            sb.append('Z');
        }
        return sb.toString();
    }
	
	/**
	 * Generates json string from a collection of messages in given json format.
	 * @param messageCollection - the messages and links to serialize.
	 * @return - json in string format.
	 */
	public String toJson(MessageList messageCollection) throws JSONException {
		
		// The top-level object gets a messages array only when there are messages, and a links
		// array only when the collection has links.
		JSONObject msgCollObj = new JSONObject();

		List<Message> messages = messageCollection.getMessages();

		if (messages.size() > 0) {

			JSONArray allMessages = new JSONArray();

			for (int iter = 0; iter < messages.size(); ++iter) {

				Message p = messages.get(iter);
				JSONObject pObj = new JSONObject();

				// putOpt skips null values, so absent fields are left out instead of being written
				// as JSON null.
				pObj.putOpt("id", p.getId());
				pObj.putOpt("externalId", p.getExternalId());
				pObj.putOpt("correlationId", p.getCorrelationId());
				pObj.putOpt("type", p.getType());
				pObj.putOpt("subType", p.getSubType());
				pObj.putOpt("deviceId", p.getDeviceId());
				pObj.putOpt("duration", p.getDuration());

				if (p.getSent() != null) {
					
					pObj.putOpt("sent", formatDate(p.getSent(), 3));
				}

				if (p.getReceived() != null) {
				
					pObj.putOpt("received", formatDate(p.getReceived(), 3));
				}
				
				pObj.putOpt("direction", p.getDirection());
				pObj.putOpt("status", p.getStatus());
				pObj.putOpt("sender", p.getSender());

				List<String> recipList = p.getRecipients();

				// The recipients, attributes, attachments and links lists are read without null
				// checks, so the model must supply non-null, possibly empty lists.
				if (recipList.size() > 0) {

					JSONArray recips = new JSONArray();

					for (int iter2 = 0; iter2 < recipList.size(); ++iter2) {

						recips.put(recipList.get(iter2));
					}

					pObj.put("recipients", recips);
				}

				pObj.putOpt("title", p.getTitle());
				pObj.putOpt("body", p.getBody());
				pObj.putOpt("language", p.getLanguage());

				List<Attribute> attrList = p.getAttributes();

				if (attrList.size() > 0) {

					pObj.put("attributes", attributesToJson(attrList));
				}

				List<Attachment> attachList = p.getAttachments();

				if (attachList.size() > 0) {

					JSONArray attachments = new JSONArray();

					for (int iter2 = 0; iter2 < attachList.size(); ++iter2) {

						Attachment att = attachList.get(iter2);

						// Each attachment carries its own attributes and links, serialized with
						// the same helpers as the message-level ones.
						JSONObject entry = new JSONObject();
						entry.putOpt("contentToken", att.getContentToken());
						entry.putOpt("content", att.getContent());
						entry.putOpt("filename", att.getFilename());
						entry.putOpt("contentType", att.getContentType());
						entry.putOpt("size", att.getSize());
						entry.putOpt("checksum", att.getChecksum());
						entry.putOpt("type", att.getType());

						List<Attribute> attachAttrList = att.getAttributes();

						if (attachAttrList.size() > 0) {

							entry.put("attributes", attributesToJson(attachAttrList));
						}

						List<Link> attachLinkList = att.getLinks();

						if (attachLinkList.size() > 0) {

							entry.put("links", linksToJson(attachLinkList));
						}

						attachments.put(entry);
					}

					pObj.put("attachments", attachments);
				}

				List<Link> linkList = p.getLinks();

				if (linkList.size() > 0) {

					pObj.put("links", linksToJson(linkList));
				}

				allMessages.put(pObj);
			}

			msgCollObj.put("messages", allMessages);
		}

		List<Link> linkList = messageCollection.getLinks();

		if (linkList.size() > 0) {

			msgCollObj.put("links", linksToJson(linkList));
		}

		return msgCollObj.toString();
	}
}
