package com.telvovex.moneyback.updateEvent;

/**
 * The code that a scanner screen read, for the screen that opened it.
 */
public class ScanQRCodeFragmentScannedBarcodeEvent {
    public String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
