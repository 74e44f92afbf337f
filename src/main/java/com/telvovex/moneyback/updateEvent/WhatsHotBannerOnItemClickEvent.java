/*
 * Extends BaseAdapterEvent with the details of a banner click: boolean flags plus strings for an
 * encrypted URL, an encrypted mbid, a target mode and a drateTec ID and mode. Every field is
 * public and also reached by a getter and setter, and nothing checks the flags against each other,
 * so any mix of them can be set at once.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotBannerOnItemClickEvent extends BaseAdapterEvent {

    /**
     * Booleans stay false and strings stay null until their setters run.
     */
    public boolean isEncryptUrl;
    public boolean isCitibank;
    public String targetMode;
    public String encryptURL;
    public String encryptMbid;
    public String drateTecId;
    public String drateTecMode;
    public boolean isDratetec;
    public boolean isChangeMode;
    public boolean isPedometer;
    public boolean isCamp;
    public boolean isFromInbox;
    public boolean isNone;

    public String getEncryptMbid() {
        return encryptMbid;
    }

    public String getEncryptURL() {
        return encryptURL;
    }

    public String getTargetMode() {
        return targetMode;
    }

    /**
     * The accessor is named for an eStamp ID but returns drateTecId; seteStampId writes the same
     * field.
     */
    public String geteStampId() {
        return drateTecId;
    }

    /**
     * Named for an eStamp mode, this reads drateTecMode, which seteStampMode sets.
     */
    public String geteStampMode() {
        return drateTecMode;
    }

    public boolean isCamp() {
        return isCamp;
    }

    public boolean isChangeMode() {
        return isChangeMode;
    }

    public boolean isCitibank() {
        return isCitibank;
    }

    public boolean isEncryptUrl() {
        return isEncryptUrl;
    }

    public boolean isDratetec() {
        return isDratetec;
    }

    public boolean isFromInbox() {
        return isFromInbox;
    }

    public boolean isNone() {
        return isNone;
    }

    public boolean isPedometer() {
        return isPedometer;
    }

    public void setCamp(boolean camp) {
        isCamp = camp;
    }

    public void setChangeMode(boolean changeMode) {
        isChangeMode = changeMode;
    }

    public void setCitibank(boolean citibank) {
        isCitibank = citibank;
    }

    public void setEncryptMbid(String encryptMbid) {
        this.encryptMbid = encryptMbid;
    }

    public void setEncryptURL(String encryptURL) {
        this.encryptURL = encryptURL;
    }

    /**
     * setEncryptURL stores the URL string while setEncryptUrl takes a boolean and sets
     * isEncryptUrl; the names differ only in case, so the argument type decides which field
     * changes.
     */
    public void setEncryptUrl(boolean encryptUrl) {
        isEncryptUrl = encryptUrl;
    }

    public void setDratetec(boolean dratetec) {
        isDratetec = dratetec;
    }

    public void setFromInbox(boolean fromInbox) {
        isFromInbox = fromInbox;
    }

    public void setNone(boolean none) {
        isNone = none;
    }

    public void setPedometer(boolean pedometer) {
        isPedometer = pedometer;
    }

    public void setTargetMode(String targetMode) {
        this.targetMode = targetMode;
    }

    public void seteStampId(String drateTecId) {
        this.drateTecId = drateTecId;
    }

    public void seteStampMode(String drateTecMode) {
        this.drateTecMode = drateTecMode;
    }
}
