/*
 * Holds the inbox message list. Each entry carries a subject, content and preview, a type, a
 * section and related ids, plus offer details, as plain data with getters only.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class InboxListResponse extends BaseStatus 
{
	public ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data
	{
		public String brandId;
		public String content;
		public String contentPreview;
		public String homebannerId;
		/**
		 * The only numeric field. Every other value, ids and dates included, is a String, so
		 * callers must parse postDate and offerValidUntilDate before comparing dates.
		 */
		public int id;
		public String offerDesc;
		public String offerId;
		public String offerTitle;
		public String offerValidUntilDate;
		public String postDate;	
		public String refPushId;	
		/**
		 * section and sectionRefID are separate strings; nothing here ties them to type or to the
		 * offer fields.
		 */
		public String section;
		public String sectionRefID;
		public String status;
		public String subject;
		public String type;
		public String url;

		public String getBrandId() {
			return brandId;
		}

		public String getContent() {
			return content;
		}

		public String getContentPreview() {
			return contentPreview;
		}

		public String getHomebannerId() {
			return homebannerId;
		}

		public int getId() {
			return id;
		}

		public String getOfferDesc() {
			return offerDesc;
		}

		public String getOfferId() {
			return offerId;
		}

		public String getOfferTitle() {
			return offerTitle;
		}

		public String getOfferValidUntilDate() {
			return offerValidUntilDate;
		}

		public String getPostDate() {
			return postDate;
		}

		public String getRefPushId() {
			return refPushId;
		}

		public String getSection() {
			return section;
		}

		public String getSectionRefID() {
			return sectionRefID;
		}

		public String getStatus() {
			return status;
		}

		public String getSubject() {
			return subject;
		}

		public String getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}		
	}
}
