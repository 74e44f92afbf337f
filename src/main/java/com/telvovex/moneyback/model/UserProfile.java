/*
 * Holds one member's profile as mutable fields: identity, contact and address details,
 * demographics, subscription and promotion flags, card numbers and encrypted identifiers. Nested
 * types model promotion consent, region, district, favourite items and key/value preferences.
 * Almost every method is a plain getter or setter. A few helpers turn list fields into strings:
 * the child list becomes JSON through Gson, and each favourite list becomes its keys run together.
 * The favourite-list helpers require their list to be set first.
 */
package com.telvovex.moneyback.model;

import com.google.gson.Gson;
import com.telvovex.moneyback.rest.model.response.ChildList;

import java.util.ArrayList;

/**
 * Getters hand back the stored reference itself, so a list returned by getChildList,
 * getFavorTopics, getFavorCuisine or getUserPreference can be changed by the caller, and the
 * change shows up in this profile.
 */
public class UserProfile {

    /**
     * A non-static inner class, so creating one with new needs an enclosing UserProfile, written
     * as profile.new ReceivePromotion(). All five flags start false, and the public fields can be
     * written directly as well as through the setters.
     */
    public class ReceivePromotion {
        /**
         * Nothing here links all to the other four flags: setAll(true) leaves fortress, telvovex,
         * watsons and external unchanged, so any "all implies each" rule must be kept by the
         * caller.
         */
        public boolean all = false;
        public boolean fortress = false;
        public boolean telvovex = false;
        public boolean watsons = false;
        public boolean external = false;

        public boolean isAll() {
            return this.all;
        }
        public boolean isExternal() {
            return this.external;
        }
        public boolean isFortress() {
            return this.fortress;
        }
        public boolean isTelvovex() {
            return this.telvovex;
        }
        public boolean isWatsons() {
            return watsons;
        }

        public void setAll (boolean all) { this.all = all; }
        public void setExternal (boolean external) { this.external = external; }
        public void setFortress (boolean fortress) { this.fortress = fortress; }
        public void setTelvovex (boolean telvovex) { this.telvovex = telvovex; }
        public void setWatsons (boolean watsons) { this.watsons = watsons; }
    }

    /**
     * A static nested class, so it can be created without a UserProfile. Until set, id is 0 and
     * name and regionCode are null.
     */
    public static class Region {
        public int id;
        public String name;
        public String regionCode;

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getRegionCode() {
            return this.regionCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The parameter is named regionName, but the value goes into regionCode; the name field
         * changes only through setName.
         */
        public void setRegionCode(String regionName) {
            this.regionCode = regionName;
        }
    }

    /**
     * regionId is a plain int, and nothing in this class checks it against the Region held in the
     * profile's region field. Keeping the two consistent is the caller's job.
     */
    public static class District {
        public String districtCode;
        public int id;
        public String name;
        public int regionId;

        public String getDistrictCode() {
            return this.districtCode;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public int getRegionId() {
            return this.regionId;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }
    }

    /**
     * The string helpers getFavorTopicsString and getFavorCuisineString read only key and ignore
     * value. An item whose value is false still adds its key to those strings.
     */
    public static class FavorItem {
        public String key;
        public boolean value;

        public String getKey() {
            return this.key;
        }

        public boolean isValue() {
            return this.value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * A non-static inner class with getters only, so key and value change only by writing the
     * public fields. Creating one with new needs an enclosing UserProfile instance.
     */
    public class UserPreference{
        public String key;
        public String value;

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }

    private String moneyBackId;
    private String email;
    private String title;
    private String firstName;
    private String lastName;
    private String birthday;
    private String gender;
    private String mobilePrefix;
    private String mobile;
    private String address1;
    private String address2;
    private String room;
    private String floor;
    private String block;
    private String building;
    private String estate;
    private String streetNo;
    private String streetName;
    /**
     * district and region stay null until their setters run, and callers that read nested values
     * such as getDistrict().getName() must handle that.
     */
    private District district;
    private Region region;
    private String maritalStatus;
    private String occupation;
    private String education;
    private String language;
    private boolean physicalStore;
    /**
     * Separate from the isReceivePromotion boolean declared below. The two overloads of
     * setReceivePromotion write different fields, and neither updates the other.
     */
    private ReceivePromotion receivePromotion;
    private boolean iclubSubcribeVIP;
    private boolean iclubSubcribe;
    private boolean bebeClubSubscribe;
    private ArrayList<FavorItem> favorTopics;
    private ArrayList<FavorItem> favorCuisine;
    private ArrayList<UserPreference> userPreference;
    private String nationality;
    private String income;
    private String noOfChild;
    private String houseHoldSize;
    private String helper;
    private boolean carOwner;
    private boolean catOwner;
    private boolean dogOwner;
    private String othersOwner;
    private ArrayList<ChildList>childList;

    private String fullCardNumber;
    private boolean employeeFlag;
    private String asiaMileLinkCard;
    private String asiaMileCardNo;

    private String inviteCode;

    private boolean isVip;
    private boolean isReceivePromotion;

    /**
     * The explicit false gives the same value a boolean field gets by default; it changes only
     * through setMb10Upgrade20.
     */
    private boolean isMb10Upgrade20 = false;

    private String encryptMbid;

    private String hotelencryptMbid;
    private boolean enableSimplify;
    private boolean selectedSimplify;

    public boolean isEnableSimplify() {
        return enableSimplify;
    }

    public void setHotelencryptMbid(String hotelencryptMbid) {
        this.hotelencryptMbid = hotelencryptMbid;
    }

    public String getHotelencryptMbid() {
        return hotelencryptMbid;
    }

    private boolean receiveWelveNia;
    private boolean allowChangeEMail;
    private boolean allowChangeMobile;

    public String getAddress1() {
        return this.address1;
    }

    public String getAddress2() {
        return this.address2;
    }

    public String getAsiaMileCardNo() {
        return this.asiaMileCardNo;
    }

    public String getAsiaMileLinkCard() {
        return this.asiaMileLinkCard;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getBlock() {
        return this.block;
    }

    public String getBuilding() {
        return this.building;
    }

    public ArrayList<ChildList> getChildList() {
        return this.childList;
    }

    /**
     * Returns an empty string rather than null when no list was set. Otherwise Gson writes the
     * list as a JSON array, so an empty list gives "[]" and not "". The JSON element shape follows
     * the fields of ChildList.
     */
    public String getChildListString() {
        if (childList == null)
            return "";
        else
            return new Gson().toJson(childList);
    }

    public District getDistrict() {
        return this.district;
    }

    public String getEducation() {
        return this.education;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEncryptMbid() {
        return this.encryptMbid;
    }

    public String getEstate() {
        return this.estate;
    }

    public ArrayList<FavorItem> getFavorCuisine() {
        return this.favorCuisine;
    }

    // Keys of all items joined without separators
    public String getFavorCuisineString() {
        // Collects the key of each item in list order, then builds the result from
        // ArrayList.toString. For example, keys "A" and "B" give "[A, B]", which becomes "A, B"
        // once the brackets are removed and "AB" once ", " is removed.
        ArrayList<String> alString = new ArrayList<String>();
        for (FavorItem item:
                this.favorCuisine) {
            alString.add(item.getKey());
        }

        // The replacements work on the whole text, so brackets or ", " inside a key are removed
        // too. A null key appears as "null", and trim removes only leading and trailing
        // whitespace.
        return alString.toString().replace("[","").replace("]","").replace(", ","").trim();
    }


    public ArrayList<FavorItem> getFavorTopics() {
        return this.favorTopics;
    }

    // Keys of all items joined without separators
    public String getFavorTopicsString() {
        // Same steps as getFavorCuisineString applied to favorTopics: it needs a non-null list,
        // and keys "X", "Y", "Z" come out as "XYZ".
        ArrayList<String> alString = new ArrayList<String>();
        for (FavorItem item:
                this.favorTopics) {
            alString.add(item.getKey());
        }

        return alString.toString().replace("[","").replace("]","").replace(", ","").trim();
  }
    public String getFirstName() {
        return this.firstName;
    }

    public String getFloor() {
        return this.floor;
    }

    public String getFullCardNumber() {
        return this.fullCardNumber;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHelper() {
        return this.helper;
    }

    public String getHouseHoldSize() {
        return this.houseHoldSize;
    }

    public String getIncome() {
        return this.income;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMaritalStatus() {
        return this.maritalStatus;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getMobilePrefix() {
        return this.mobilePrefix;
    }

    public String getMoneyBackId() {
        return this.moneyBackId;
    }

    public String getNationality() {
        // Only this getter maps null to an empty string. The other String getters return null when
        // their field was never set.
        if (nationality == null)
            return "";
        return this.nationality;
    }

    public String getNoOfChild() {
        return this.noOfChild;
    }

    public String getOccupation() {

        return this.occupation;
    }

    public String getOthersOwner() {
        return this.othersOwner;
    }

    /**
     * Returns the per-brand consent object, which may be null. The separate boolean from
     * setReceivePromotion(boolean) is read through isReceivePromotion.
     */
    public ReceivePromotion getReceivePromotion() {
        return this.receivePromotion;
    }

    public Region getRegion() {
        return this.region;
    }

    public String getRoom() {
        return this.room;
    }

    public String getStreetName() {
        return this.streetName;
    }

    public String getStreetNo() {
        return this.streetNo;
    }

    public String getTitle() {
        return this.title;
    }

    public ArrayList<UserPreference> getUserPreference() {
        return this.userPreference;
    }

    public boolean isAllowChangeEMail() {
        return this.allowChangeEMail;
    }

    public boolean isAllowChangeMobile() {
        return this.allowChangeMobile;
    }

    public boolean isBebeClubSubscribe() {
        return this.bebeClubSubscribe;
    }

    public boolean isCarOwner() {
        return this.carOwner;
    }

    public boolean isCatOwner() {
        return this.catOwner;
    }

    public boolean isDogOwner() {
        return this.dogOwner;
    }

    public boolean isEmployeeFlag() {
        return this.employeeFlag;
    }

    public boolean isIclubSubcribe() {
        return this.iclubSubcribe;
    }

    public boolean isIclubSubcribeVIP() {
        return this.iclubSubcribeVIP;
    }

    public boolean isPhysicalStore() {
        return this.physicalStore;
    }

    public boolean isReceiveWelveNia() {
        return this.receiveWelveNia;
    }

    /**
     * Reads the plain boolean flag, not the ReceivePromotion object. Its value is independent of
     * any flag inside getReceivePromotion().
     */
    public boolean isReceivePromotion() {
        return isReceivePromotion;
    }

    /**
     * Paired with setVIP, and both use the isVip field; iclubSubcribeVIP is a separate flag with
     * its own accessors.
     */
    public boolean isVIP(){
        return isVip;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setBebeClubSubscribe(boolean bebeClubSubscribe) {
        this.bebeClubSubscribe = bebeClubSubscribe;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCarOwner(boolean carOwner) {
        this.carOwner = carOwner;
    }

    public void setCatOwner(boolean catOwner) {
        this.catOwner = catOwner;
    }

    public void setChildList(ArrayList<ChildList> childList) {
        this.childList = childList;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public void setDogOwner(boolean dogOwner) {
        this.dogOwner = dogOwner;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEncryptMbid(String encryptMbid) {
        this.encryptMbid = encryptMbid;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public void setFavorCuisine(ArrayList<FavorItem> favorCuisine) {
        this.favorCuisine = favorCuisine;
    }

    public void setFavorTopics(ArrayList<FavorItem> favorTopics) {
        this.favorTopics = favorTopics;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFullCardNumber(String fullCardNumber) {
        this.fullCardNumber = fullCardNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public void setHouseHoldSize(String houseHoldSize) {
        this.houseHoldSize = houseHoldSize;
    }

    public void setIclubSubcribe(boolean iclubSubcribe) {
        this.iclubSubcribe = iclubSubcribe;
    }

    public void setIclubSubcribeVIP(boolean iclubSubcribeVIP) {
        this.iclubSubcribeVIP = iclubSubcribeVIP;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobilePrefix(String mobilePrefix) {
        this.mobilePrefix = mobilePrefix;
    }

    public void setMoneyBackId(String moneyBackId) {
        this.moneyBackId = moneyBackId;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNoOfChild(String noOfChild) {
        this.noOfChild = noOfChild;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOthersOwner(String othersOwner) {
        this.othersOwner = othersOwner;
    }

    /**
     * This overload stores the consent object. The boolean overload further down writes
     * isReceivePromotion instead, so a call with a literal true or false picks that overload.
     */
    public void setReceivePromotion(ReceivePromotion receivePromotion) {
        this.receivePromotion = receivePromotion;
    }

    public void setPhysicalStore(boolean physicalStore) {
        this.physicalStore = physicalStore;
    }

    public void setReceiveWelveNia(boolean receiveWelveNia) {
        this.receiveWelveNia = receiveWelveNia;
    }

    /**
     * Writes only the boolean flag and leaves the ReceivePromotion object and its five flags
     * untouched.
     */
    public void setReceivePromotion(boolean receivePromotion) {
        isReceivePromotion = receivePromotion;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPreference(ArrayList<UserPreference> userPreference) {
        this.userPreference = userPreference;
    }

    /**
     * Stores into isVip, which isVIP returns and toString prints as isVip.
     */
    public void setVIP(boolean VIP) {
        isVip = VIP;
    }

    public boolean isMb10Upgrade20() {
        return isMb10Upgrade20;
    }

    public void setMb10Upgrade20(boolean mb10Upgrade20) {
        // The only place that changes the flag after construction, where it starts false.
        isMb10Upgrade20 = mb10Upgrade20;
    }

    /**
     * hotelencryptMbid, receiveWelveNia, allowChangeEMail, allowChangeMobile,
     * isReceivePromotion, isMb10Upgrade20, enableSimplify and selectedSimplify are left out.
     * District, Region, ReceivePromotion, FavorItem and UserPreference do not override toString,
     * so they print as class name and hash rather than their contents.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null' inside
        // quotes. Booleans, nested objects and lists are appended bare, so a null list prints as
        // null and an empty one as [].
        return "UserProfile{" +
                "moneyBackId='" + moneyBackId + '\'' +
                ", email='" + email + '\'' +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", mobilePrefix='" + mobilePrefix + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", room='" + room + '\'' +
                ", floor='" + floor + '\'' +
                ", block='" + block + '\'' +
                ", building='" + building + '\'' +
                ", estate='" + estate + '\'' +
                ", streetNo='" + streetNo + '\'' +
                ", streetName='" + streetName + '\'' +
                ", district=" + district +
                ", region=" + region +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", occupation='" + occupation + '\'' +
                ", education='" + education + '\'' +
                ", language='" + language + '\'' +
                ", physicalStore=" + physicalStore +
                ", receivePromotion=" + receivePromotion +
                ", iclubSubcribeVIP=" + iclubSubcribeVIP +
                ", iclubSubcribe=" + iclubSubcribe +
                ", bebeClubSubscribe=" + bebeClubSubscribe +
                ", favorTopics=" + favorTopics +
                ", favorCuisine=" + favorCuisine +
                ", userPreference=" + userPreference +
                ", nationality='" + nationality + '\'' +
                ", income='" + income + '\'' +
                ", noOfChild='" + noOfChild + '\'' +
                ", houseHoldSize='" + houseHoldSize + '\'' +
                ", helper='" + helper + '\'' +
                ", carOwner=" + carOwner +
                ", catOwner=" + catOwner +
                ", dogOwner=" + dogOwner +
                ", othersOwner='" + othersOwner + '\'' +
                ", childList=" + childList +
                ", fullCardNumber='" + fullCardNumber + '\'' +
                ", employeeFlag=" + employeeFlag +
                ", asiaMileLinkCard='" + asiaMileLinkCard + '\'' +
                ", asiaMileCardNo='" + asiaMileCardNo + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", isVip=" + isVip +
                ", encryptMbid='" + encryptMbid + '\'' +
                '}';
    }
}
