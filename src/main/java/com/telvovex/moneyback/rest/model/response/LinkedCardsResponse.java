/*
 * Lists linked cards, each with a card number, a card type and a shown flag, all readable and
 * writable through getters and setters.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class LinkedCardsResponse extends BaseStatus {
    public ArrayList<LinkedCardInfo> data;

    public ArrayList<LinkedCardInfo> getData() {
        return data;
    }

    public class LinkedCardInfo {
        public String cardNumber;
        public String cardType;
        /**
         * The setter is setShown and the getter isShown, and both work on this field; it reads
         * false when unset.
         */
        public boolean isShown;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardType() {
            return cardType;
        }

        public boolean isShown() {
            return isShown;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setShown(boolean shown) {
            isShown = shown;
        }
    }
}
