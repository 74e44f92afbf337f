/*
 * Holds the values a client sends to register an account: contact details, credentials, profile
 * fields and a set of promotion opt-in flags. A caller builds it in one of two ways: with one of
 * the two full constructors, or with the empty constructor followed by fields or setters. Both
 * full constructors copy receivePromotion into allPmo as well. So those two flags start equal and
 * can drift apart when one of them is later changed on its own.
 */
package com.telvovex.moneyback.rest.model.request;

/**
 * Registration payload. Every field is public and most also have accessors, so a value can change
 * through either route. birthday, gender and receiveWelveNia have no setter and are written
 * only through the field or a constructor.
 */
public class RegisterRequest {
    public String email;
    public String password;
    public String phonePrefix;
    public String phone;
    public boolean receivePromotion;
    public String firstName;
    public String lastName;
    public String userLanguage;
    /**
     * Neither full constructor takes gender, so gender stays null unless the public field is
     * assigned directly.
     */
    public String birthday;
    public String gender;
    /**
     * Neither constructor takes preference either, so it stays null unless setPreference or the
     * field writes it.
     */
    public String preference;
    /**
     * otp is filled only by the second constructor, setOtp or the field; the first constructor
     * leaves it null.
     */
    public String otp;
    public String inviteCode;

    /**
     * Starts as a copy of receivePromotion when built through a full constructor, not from a
     * separate argument.
     */
    public boolean allPmo;
    public boolean fortressPmo;
    public boolean watsonsPmo;
    public boolean telvovexPmo;
    public boolean externalPmo;
    public boolean receiveWelveNia;

    /**
     * Set by the first constructor or setCheckOnly; the second constructor leaves it false.
     */
    public boolean checkOnly;
    /**
     * Filled by the second constructor, setUid or the field; the first constructor leaves it null.
     */
    public String uid;

    /**
     * Leaves every String null and every boolean false, the starting point for filling the request
     * field by field.
     */
    public RegisterRequest() {}

    /**
     * Variant carrying birthday and checkOnly, leaving uid and otp null. The brand flags arrive as
     * fortress, telvovex, watsons, external, which differs from the field order, so positional
     * booleans are easy to swap at a call site.
     */
    public RegisterRequest(String email, String password, String phonePrefix, String phone, boolean receivePromotion,
                           String firstName, String lastName, String userLanguage, String birthday, boolean checkOnly,
                           String inviteCode, boolean _fortressPmo, boolean _telvovexPmo, boolean _watsonsPmo, boolean _externalPmo, boolean _receiveWelveNia) {
        this.email = email;
        this.password = password;
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.receivePromotion = receivePromotion;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userLanguage = userLanguage;
        this.birthday = birthday;
        this.checkOnly = checkOnly;
        this.inviteCode = inviteCode;
        // allPmo mirrors receivePromotion, so receivePromotion=true gives allPmo=true whatever the
        // four brand flags are.
        this.allPmo = receivePromotion;
        this.fortressPmo = _fortressPmo;
        this.watsonsPmo = _watsonsPmo;
        this.telvovexPmo = _telvovexPmo;
        this.externalPmo = _externalPmo;
        this.receiveWelveNia = _receiveWelveNia;
    }

    /**
     * Variant for a request carrying uid and otp. It leaves birthday null and checkOnly false, and
     * takes the brand flags in the same fortress, telvovex, watsons, external order as the first
     * constructor.
     */
    public RegisterRequest(String email, String password, String phonePrefix, String phone, boolean receivePromotion,
                           String firstName, String lastName, String userLanguage, String uid, String otp, String inviteCode,
                           boolean _fortressPmo, boolean _telvovexPmo, boolean _watsonsPmo, boolean _externalPmo, boolean _receiveWelveNia) {
        this.email = email;
        this.password = password;
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.receivePromotion = receivePromotion;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userLanguage = userLanguage;
        this.uid = uid;
        this.otp = otp;
        this.inviteCode = inviteCode;
        // As in the other constructor, allPmo copies receivePromotion here rather than coming from
        // its own argument.
        this.allPmo = receivePromotion;
        this.fortressPmo = _fortressPmo;
        this.watsonsPmo = _watsonsPmo;
        this.telvovexPmo = _telvovexPmo;
        this.externalPmo = _externalPmo;
        this.receiveWelveNia = _receiveWelveNia;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getPreference() {
        return preference;
    }

    /**
     * Boolean accessor named with a get prefix, unlike the is-prefixed boolean accessors below.
     */
    public boolean getReceivePromotion() {
        return receivePromotion;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public boolean isAllPmo() {
        return allPmo;
    }

    public boolean isCheckOnly() {
        return checkOnly;
    }

    public boolean isExternalPmo() {
        return externalPmo;
    }

    public boolean isFortressPmo() {
        return fortressPmo;
    }

    public boolean isTelvovexPmo() {
        return telvovexPmo;
    }

    public boolean isReceiveWelveNia() {
        return receiveWelveNia;
    }

    public boolean isWatsonsPmo() {
        return watsonsPmo;
    }

    /**
     * Overrides the value the constructors derived from receivePromotion; the two flags have to be
     * set separately to stay in step.
     */
    public void setAllPmo(boolean allPmo) {
        this.allPmo = allPmo;
    }

    public void setCheckOnly(boolean checkOnly) {
        this.checkOnly = checkOnly;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalPmo(boolean externalPmo) {
        this.externalPmo = externalPmo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFortressPmo(boolean fortressPmo) {
        this.fortressPmo = fortressPmo;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setTelvovexPmo(boolean telvovexPmo) {
        this.telvovexPmo = telvovexPmo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    /**
     * Changes only receivePromotion; allPmo keeps whatever it held, so a later change here does
     * not carry over.
     */
    public void setReceivePromotion(boolean receivePromotion) {
        this.receivePromotion = receivePromotion;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setWatsonsPmo(boolean watsonsPmo) {
        this.watsonsPmo = watsonsPmo;
    }
}
