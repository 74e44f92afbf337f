package com.telvovex.moneyback.model;

public class OctopusCheckDigit {

    /**
     * Verify a check digit for Luhn mod 10 algorithm.
     *
     * @param Id - ID without check digit.
     * @param checkDigit - Check digit.
     * @return <code>true</code> if check digit and Id match,
     *     <code>false</code> otherwise.
     */
    public boolean verifyCheckDigit(String Id, String checkDigit) {
        // Rejects a null or empty ID, a check digit that is not exactly one character, an all-zero
        // ID, and anything Long.parseLong cannot read. That includes IDs too long for a long.
        if (Id == null || checkDigit == null
                || Id.length() < 1 || checkDigit.length() != 1) {
            return false;
        }
        try {
            if (Long.parseLong(Id) == 0L) {
                return false;
            }
        }
        catch(NumberFormatException e) {
            return false;
        }
        // Subtracting 48 ('0') turns the character into its digit value.
        return this.calculateCheckDigit(Id) ==
                (checkDigit.charAt(0) - 48);
    }

    /**
     * Verify the check digit for Luhn mod 10 algorithm.
     * The check digit is the last digit of the ID.
     *
     * @param Id - ID with check digit.
     * @return <code>true</code> if check digit and Id match,
     *     <code>false</code> otherwise.
     */
    public boolean verifyCheckDigit(String Id) {
        if (Id == null) {
            return false;
        }
        int len = Id.length();
        if (len < 2) {
            return false;
        }
        try {
            if (Long.parseLong(Id) == 0L) {
                return false;
            }
        }
        catch(NumberFormatException e) {
            return false;
        }
        // The last character is the check digit, and the rest is the payload.
        return this.calculateCheckDigit(Id.substring(0, len - 1)) ==
                (Id.charAt(len - 1) - 48);
    }

    /**
     * Calculate the check digit for Luhn mod 10 algorithm.
     *
     * @param Id - ID without check digit.
     */
    private int calculateCheckDigit(String Id) {
        int len = Id.length();
        int sum = 0;
        boolean doubleDigit = true;
        // Walks from the rightmost digit, which is doubled, and doubles every second digit
        // after it. For "12", 2 doubles to 4 and 1 stays, the sum is 5, 5*9 is 45, and the digit
        // is 5.
        for (int i = len-1; i >= 0; i--) {
            int value = Id.charAt(i) - 48;
            if (doubleDigit == true) {
                value = 2 * value;
            }
            // Folds a doubled value into its digit sum, e.g. 14 becomes 1+4 = 5.
            sum += (value / 10) + value % 10;
            doubleDigit = !doubleDigit;
        }
        // (sum*9) % 10 equals (10 - sum % 10) % 10, e.g. a sum of 56 gives 504 and digit 4.
        sum = sum * 9;
        int digit = sum % 10;
        return digit;
    }

    public static void main(String[] args) {
        new OctopusCheckDigit();
    }
}
