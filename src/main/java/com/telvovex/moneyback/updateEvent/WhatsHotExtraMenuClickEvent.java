/*
 * Extends BaseAdapterEvent with four button flags for add wallet, share, point transfer and point
 * request, fixed at construction and changeable later through setters.
 */
package com.telvovex.moneyback.updateEvent;

public class WhatsHotExtraMenuClickEvent extends BaseAdapterEvent {

    /**
     * With no no-argument constructor, every instance must be given all four flags up front.
     */
    public boolean withShareButton;
    public boolean withPointRequestButoon;
    public boolean withPointTransferButoon;
    public boolean withAddWalletButoon;

    /**
     * Parameter order is add wallet, share, point transfer, point request, which differs from the
     * field order; passing (true, false, false, false) sets only withAddWalletButoon.
     */
    public WhatsHotExtraMenuClickEvent(boolean withAddWalletButoon,
                                       boolean withShareButton,
                                       boolean withPointTransferButoon,
                                       boolean withPointRequestButoon) {
        this.withAddWalletButoon = withAddWalletButoon;
        this.withShareButton = withShareButton;
        this.withPointTransferButoon = withPointTransferButoon;
        this.withPointRequestButoon = withPointRequestButoon;

    }

    public boolean isWithAddWalletButoon() {
        return withAddWalletButoon;
    }

    public boolean isWithPointRequestButoon() {
        return withPointRequestButoon;
    }

    public boolean isWithPointTransferButoon() {
        return withPointTransferButoon;
    }

    public boolean isWithShareButton() {
        return withShareButton;
    }

    public void setWithAddWalletButoon(boolean withAddWalletButoon) {
        this.withAddWalletButoon = withAddWalletButoon;
    }

    public void setWithPointRequestButoon(boolean withPointRequestButoon) {
        this.withPointRequestButoon = withPointRequestButoon;
    }

    public void setWithPointTransferButoon(boolean withPointTransferButoon) {
        this.withPointTransferButoon = withPointTransferButoon;
    }

    public void setWithShareButton(boolean withShareButton) {
        this.withShareButton = withShareButton;
    }

}
