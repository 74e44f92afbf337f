/*
 * Tests the status code inside a server response. Each method reads
 * baseStatus.getStatus().getCode() and compares it with fixed values; most check one code, one
 * accepts either of two codes, and one checks an inclusive range. Nothing here checks for null, so
 * both the argument and its status must be non-null or a NullPointerException is thrown.
 */
package app.util2;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class StatusCodeChecks {
    public static boolean isCode4019(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4019;
    }

    public static boolean isCode4020(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4020;
    }

    /**
     * Either code matches: 4025 and 5002 give true, while a neighbouring code such as 4026 gives
     * false.
     */
    public static boolean isCode4025Or5002(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4025 || baseStatus.getStatus().getCode() == 5002;
    }

    public static boolean isCode4033(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4033;
    }

    public static boolean isCode4091(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4091;
    }

    public static boolean isCode4095(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4095;
    }

    public static boolean isCode4096(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4096;
    }

    public static boolean isCode4099(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4099;
    }

    public static boolean isCode4191(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4191;
    }

    public static boolean isCode4192(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4192;
    }

    public static boolean isCode4193(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4193;
    }

    public static boolean isCode4194(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4194;
    }

    public static boolean isCode4195(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4195;
    }

    public static boolean isCode4400(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4400;
    }

    public static boolean isCode4405(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() == 4405;
    }

    /**
     * Both ends are included: 1000 and 1999 match, while 999 and 2000 do not.
     */
    public static boolean isCode1000To1999(BaseStatus baseStatus) {
        return baseStatus.getStatus().getCode() >= 1000 && baseStatus.getStatus().getCode() <= 1999;
    }
}
