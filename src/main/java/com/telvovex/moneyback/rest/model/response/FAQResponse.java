/*
 * Carries a list of FAQ groups, each with an id, a name and its own list of question-and-answer
 * entries, exposed through public fields and read-only getters.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class FAQResponse extends BaseStatus {
	public ArrayList<Data> data;
	
	public ArrayList<Data> getData() {
		return data;
	}
	
	/**
	 * Data and FAQS are non-static inner classes, so each instance is tied to an enclosing
	 * instance.
	 */
	public class Data
	{		
		public ArrayList<FAQS> faqs;
		public String id;
		public String name;

		
		public ArrayList<FAQS> getFaqs() {
			return faqs;
		}
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}


		public class FAQS
		{
			public String answer;
			public String id;
			public String question;
			
			public String getAnswer() {
				return answer;
			}
			public String getId() {
				return id;
			}
			public String getQuestion() {
				return question;
			}

		}
	
		
	}

}
