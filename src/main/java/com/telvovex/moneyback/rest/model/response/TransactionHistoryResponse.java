/*
 * Holds a transaction-history reply: a list of Data records, each with its own Store and Brand
 * objects. Nothing in these classes assigns the public fields, and the getters mostly hand them
 * back unchanged. The few getters that derive a value are the two date formatters, getType and
 * getBasePointByString. The date formatters read the raw date text and the shared
 * AppState.languageCode, and both fall back to the raw text when anything fails.
 */
package com.telvovex.moneyback.rest.model.response;

import android.text.TextUtils;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.AppState;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TransactionHistoryResponse extends BaseStatus {
    /**
     * getData returns this same list rather than a copy, so a caller that edits it also changes
     * the response.
     */
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so each record is bound to an enclosing
     * TransactionHistoryResponse instance.
     */
    public class Data {
        public String id;
        public String moneyBackNo;
        /**
         * The formatting getters expect this text to be in the month-first form "MM/dd/yyyy
         * HH:mm:ss"; any other shape is returned untouched.
         */
        public String date;
        /**
         * Kept as text here; getType turns it into an int.
         */
        public String type;
        public String pointType;
        public String storeId;
        public String productName;
        public String productNameKey;
        public String productNameConcert;
        public String totalTransaction;
        public String totalTransactionWithCurrency;
        /**
         * Unlike most fields these are primitive ints, so they read as 0 when never assigned.
         */
        public int extraPoint;
        public int basePoint;
        public String rewardProgram;
        public String transferCardNumber;
        public String storeName;
        public String transactionChannel;

        public String getId() {
            return id;
        }

        public String getMoneyBackNo() {
            return moneyBackNo;
        }

        public String getDate() {
            return date;
        }

        /**
         * Reorders the stored month-first timestamp to day-first and keeps the seconds, so
         * "MM/dd/yyyy HH:mm:ss" input comes out as "dd/MM/yyyy HH:mm:ss" with the same time.
         */
        public String getDate_format() {
            SimpleDateFormat sdf = null;
            SimpleDateFormat targetSdf = null;
            // A new parser is built on every call because SimpleDateFormat instances are not
            // thread-safe; the English locale fixes how the input is read.
            sdf =new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
            try {
                Date date = sdf.parse(this.date);
                // Only the exact value "en" picks the English locale; every other language code
                // picks Traditional Chinese, and both branches use the same numeric pattern.
                if(AppState.languageCode.equals("en")){
                    targetSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
                }else{
                    targetSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.TRADITIONAL_CHINESE);
                }
                return targetSdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.date;
        }

        /**
         * Works like getDate_format but drops the seconds, so a time of 14:05:09 is shown as
         * 14:05. On any failure it also returns the raw stored text.
         */
        public String getSimplified_Date_format() {
            SimpleDateFormat sdf = null;
            SimpleDateFormat targetSdf = null;
            sdf =new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
            try {
                Date date = sdf.parse(this.date);
                if(AppState.languageCode.equals("en")){
                    targetSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
                }else{
                    targetSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.TRADITIONAL_CHINESE);
                }
                return targetSdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.date;
        }

        /**
         * Returns 0 for a null or empty type, so callers can treat a missing value as type 0.
         */
        public int getType() {
            if(TextUtils.isEmpty(type))
                return 0;

            // Text that is not a whole number throws NumberFormatException, which is not caught
            // here.
            return Integer.parseInt(type);
        }

        public String getPointType() {
            return pointType;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNameKey() {
            return productNameKey;
        }

        public String getProductNameConcert() {
            return productNameConcert;
        }

        public String getTotalTransaction() {
            return totalTransaction;
        }

        public String getTotalTransactionWithCurrency() {
            return totalTransactionWithCurrency;
        }

        public int getExtraPoint() {
            return extraPoint;
        }

        public int getBasePoint() {
            return basePoint;
        }

        /**
         * Formats with US digit grouping regardless of the app language, so a basePoint of 12345
         * becomes "12,345".
         */
        public String getBasePointByString(){
            return NumberFormat.getNumberInstance(Locale.US).format(basePoint);
        }

        public String getRewardProgram() {
            return rewardProgram;
        }

        public String getTransferCardNumber() {
            return transferCardNumber;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getTransactionChannel() {
            return transactionChannel;
        }

        /**
         * Nested objects that stay null unless assigned, so getStore and getBrand can return null.
         */
        public Store store;
        public Brand brand;

        public Store getStore() {
            return store;
        }

        /**
         * Store keeps every value as text, including longitude and latitude; nothing here parses
         * or checks them.
         */
        public class Store {
            public String id;
            public String bu;
            public String brand;
            public String region;
            public String district;
            public String name;
            public String address;
            public String storeCode;
            public String openScheduleHour;
            public String longitude;
            public String latitude;
            public String telList;
            public String feature;

            public String getId() {
                return id;
            }

            public String getBu() {
                return bu;
            }

            public String getBrand() {
                return brand;
            }

            public String getRegion() {
                return region;
            }

            public String getDistrict() {
                return district;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getStoreCode() {
                return storeCode;
            }

            public String getOpenScheduleHour() {
                return openScheduleHour;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getTelList() {
                return telList;
            }

            public String getFeature() {
                return feature;
            }
        }

        /**
         * Brand also keeps counts, sequence and flags as strings, unlike Data's int point fields.
         */
        public class Brand {
            public String id;
            public String name;
            public String nameEN;
            public String phonePrefix1;
            public String phone1;
            public String phonePrefix2;
            public String phone2;
            public String fax;
            public String websiteLink;
            public String email;
            public String appPrefix;
            public String logoImage;
            public String horizontalLogoImage;
            public String brandImage;
            public String merchantImage;
            public String appLinkIos;
            public String appLinkAndroid;
            public String htmlPath;
            public String description;
            public String sequence;
            public String walletCount;
            public String walletCountByHistory;
            public String isCkcBrand;
            public String colorCode;
            public String bannerImage;
            public String storeListBrand;
            public String unreadCount;
            /**
             * Reuses the offer tag type from BrandListItem rather than defining its own.
             */
            public BrandListItem.OfferTagBean offerTag;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNameEN() {
                return nameEN;
            }

            public String getPhonePrefix1() {
                return phonePrefix1;
            }

            public String getPhone1() {
                return phone1;
            }

            public String getPhonePrefix2() {
                return phonePrefix2;
            }

            public String getPhone2() {
                return phone2;
            }

            public String getFax() {
                return fax;
            }

            public String getWebsiteLink() {
                return websiteLink;
            }

            public String getEmail() {
                return email;
            }

            public String getAppPrefix() {
                return appPrefix;
            }

            public String getLogoImage() {
                return logoImage;
            }

            public String getHorizontalLogoImage() {
                return horizontalLogoImage;
            }

            public String getBrandImage() {
                return brandImage;
            }

            public String getMerchantImage() {
                return merchantImage;
            }

            public String getAppLinkIos() {
                return appLinkIos;
            }

            public String getAppLinkAndroid() {
                return appLinkAndroid;
            }

            public String getHtmlPath() {
                return htmlPath;
            }

            public String getDescription() {
                return description;
            }

            public String getSequence() {
                return sequence;
            }

            public String getWalletCount() {
                return walletCount;
            }

            public String getWalletCountByHistory() {
                return walletCountByHistory;
            }

            public String getIsCkcBrand() {
                return isCkcBrand;
            }

            public String getColorCode() {
                return colorCode;
            }

            public String getBannerImage() {
                return bannerImage;
            }

            public String getStoreListBrand() {
                return storeListBrand;
            }

            public String getUnreadCount() {
                return unreadCount;
            }

            public BrandListItem.OfferTagBean getOfferTag() {
                return offerTag;
            }
        }

        public Brand getBrand() {
            return brand;
        }
    }
}
