/*
 * Response listing stamp campaigns. Each campaign has text, images, raw start and end dates, a
 * stamp size, the user's stamp count and a list of rules. The classes nest two levels deep as
 * non-static inner classes, so a RuleList needs a Data, which in turn needs a DrateTecResponse.
 * Building them by hand therefore needs the outer.new syntax.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class DrateTecResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing DrateTecResponse. startDate and
     * endDate are raw Strings, not parsed here.
     */
    public class Data {
        public String brand;
        public String description;
        public String endDate;
        public String header;
        public String id;
        public String image;
        public ArrayList<DrateTecResponse.Data.RuleList> ruleList;
        public String stampImage;
        /**
         * stampSize and stampsOfUser are separate ints; nothing here caps stampsOfUser at
         * stampSize, so values such as 12 and 15 can both arrive.
         */
        public int stampSize;
        public int stampsOfUser;
        public String startDate;
        public String title;

        public String getBrand() {
            return brand;
        }

        public String getDescription() {
            return description;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getHeader() {
            return header;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<RuleList> getRuleList() {
            return ruleList;
        }

        public String getStampImage() {
            return stampImage;
        }

        public int getStampSize() {
            return stampSize;
        }

        public int getStampsOfUser() {
            return stampsOfUser;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTitle() {
            return title;
        }

        public class RuleList {
            public String description;
            public String image;
            /**
             * place is an int that is only stored here; ruleList keeps whatever order it was
             * filled in and is not sorted by place.
             */
            public int place;
            public String ruleType;
            public String title;

            public String getDescription() {
                return description;
            }

            public String getImage() {
                return image;
            }

            public int getPlace() {
                return place;
            }

            public String getRuleType() {
                return ruleType;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
