package com.telvovex.moneyback.activity.SimplifiedVersion;

import app.dranoto.addvoucher.AddVoucherDialog;

/**
 * The simplified mode's "add e-voucher" screen: the e-voucher add screen of the full mode.
 */
public class SimplifiedAddNewDranotoFragment extends AddVoucherDialog {
}
