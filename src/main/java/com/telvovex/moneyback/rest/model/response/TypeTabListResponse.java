/*
 * Holds a list of tab items, each with an id, title, offer count, sequence and update time.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class TypeTabListResponse extends BaseStatus {

    public ArrayList<TypeTabItem> data;

    public ArrayList<TypeTabItem> getData() {
        return data;
    }

    public class TypeTabItem{

        /**
         * The fields are private and have getters but no setters, so nothing in this class can
         * change them after they are filled.
         */
        private String id;
        private int offerCount;
        private int sequence;
        private String title;
        private String updatedAt;

        public String getId() {
            return id;
        }

        public int getOfferCount() {
            return offerCount;
        }

        public int getSequence() {
            return sequence;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
