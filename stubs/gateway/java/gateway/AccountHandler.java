/*
 * Gateway stand-in, account area: login (password, auto-login, biometric token), logout, device
 * ids and trusted devices, registration and password reset by OTP, the profile and username
 * changes, transaction history and point expiry, and the point jobs that move points between
 * members (transfer, request, donation, conversion to partners). The OTP that the SMS or email
 * would carry is data/config.json "otp"; it is also printed to the gateway's output.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class AccountHandler {

    static final int ATTEMPTS = 5;
    /** Wrong passwords in a row, and when the lock ends, per member. */
    static final Map<Member, int[]> failures = new HashMap<>();
    static final Map<Member, Long> lockedUntil = new HashMap<>();
    /** Registrations, resets and username changes waiting for their OTP, by appUserId. */
    static final Map<String, Map<String, String>> pending = new HashMap<>();
    static String lastId;

    static void register(Gateway gw) {
        gw.api("member/login2", AccountHandler::login);
        gw.api("member/loginAuto2", AccountHandler::autoLogin);
        gw.api("member/touchIdLogin", AccountHandler::touchIdLogin);
        gw.api("member/logout", r -> {
            r.member().token = null;
            return ok(null);
        });
        gw.api("member/userProfile", r -> ok(profile(r.member())));
        gw.api("device/getDeviceId", r -> ok(obj("deviceId", Gateway.token(), "moneybackId", null, "touchIdToken", null)));
        gw.api("device/getTouchIdToken", AccountHandler::touchIdToken);
        gw.api("device/removeTouchIdToken", r -> {
            Member m = r.gw.find(r.p("mbid"));
            if (m != null) {
                m.touchIdToken = null;
            }
            return ok(null);
        });
        gw.api("push/regToken", r -> ok(null));
        gw.api("device/isDeviceTrusted", r -> {
            Member m = r.memberOrNull();
            if (m == null) {
                throw new Fail(4006, "Login expired, please log in again.");
            }
            if (!m.trustedDevices.contains(r.header("deviceModel"))) {
                throw new Fail(2053, "Please verify this device by SMS before you continue.");
            }
            return ok(null);
        });
        gw.api("trustDevice/sendOtp", r -> {
            Member m = r.gw.find(r.p("mbid", r.header("mbid")));
            if (m == null) {
                throw new Fail(4005, "Member not found.");
            }
            return ok(otp(r, "TRUST_DEVICE", m, m.str("email"), m.str("mobilePrefix"), m.str("mobile")));
        });
        gw.api("trustDevice/verifyOtp", r -> {
            Member m = r.member();
            Map<String, String> p = checkOtp(r);
            m.trustedDevices.add(r.header("deviceModel"));
            return ok(otpData(p));
        });
        gw.api("member/register", AccountHandler::register);
        gw.api("member/registerVerify", AccountHandler::register);
        gw.api("otp/resend", r -> {
            Map<String, String> p = pendingFor(r);
            System.out.println("gateway: OTP for " + p.get("email") + p.get("phone") + " is " + r.gw.config.get("otp").getAsString());
            return ok(otpData(p));
        });
        gw.api("member/forgetPassword", r -> {
            Member m = byLoginId(r);
            return ok(otp(r, "FORGET_PASSWORD", m, m.str("email"), m.str("mobilePrefix"), m.str("mobile")));
        });
        gw.api("member/forgetPasswordVerify", r -> ok(otpData(checkOtp(r))));
        gw.api("member/forgetPasswordSubmit", r -> {
            Map<String, String> p = checkOtp(r);
            r.gw.members.get(p.get("mbid")).password = r.p("newPassword", r.p("password"));
            pending.values().remove(p);
            return ok(otpData(p));
        });
        gw.api("member/changePassword", r -> {
            Member m = r.member();
            if (!m.password.equals(r.p("oldPassword"))) {
                throw new Fail(4019, "The current password is not correct.");
            }
            m.password = r.p("newPassword");
            return ok(obj());
        });
        gw.api("member/updateProfile", AccountHandler::updateProfile);
        gw.api("member/actionToken", r -> {
            Member m = r.member();
            checkPassword(r, m);
            m.actionToken = Gateway.token();
            return ok(obj("actionToken", m.actionToken, "actionType", r.p("action", r.p("actionType")), "expiryDate", null));
        });
        gw.api("member/updateUsername", r -> {
            Member m = r.member();
            if (m.actionToken == null || !m.actionToken.equals(r.p("actionToken"))) {
                throw new Fail(4020, "Please confirm with your password again.");
            }
            String email = r.p("email", ""), phone = r.p("phone", r.p("mobile", ""));
            if (r.gw.find(email.isEmpty() ? phone : email) != null) {
                throw new Fail(4010, "This email or mobile number is already registered.");
            }
            return ok(otp(r, "UPDATE_USERNAME", m, email, r.p("phonePrefix", ""), phone));
        });
        gw.api("member/updateUsernameVerify", r -> {
            Member m = r.member();
            Map<String, String> p = checkOtp(r);
            if (!p.get("email").isEmpty()) {
                m.userProfile.addProperty("email", p.get("email"));
            } else {
                m.userProfile.addProperty("mobilePrefix", p.get("phonePrefix"));
                m.userProfile.addProperty("mobile", p.get("phone"));
            }
            pending.values().remove(p);
            return ok(otpData(p));
        });
        gw.api("member/transactionHistory", r -> ok(r.member().history));
        gw.api("member/expiryPointList", r -> ok(balance(r.member())));
        gw.api("member/getSubscription", r -> {
            JsonObject u = r.member().userProfile;
            return ok(obj("iclubSubcribeVIP", u.get("iclubSubcribeVIP"), "showBirthdayZone", false,
                    "receiveWelveNia", u.get("receiveWelveNia"), "bebeClubSubscribe", u.get("bebeClubSubscribe"),
                    "iclubSubcribe", u.get("iclubSubcribe")));
        });
        gw.api("member/bbSubscribe", r -> {
            r.member().userProfile.addProperty("bebeClubSubscribe", true);
            return ok(null);
        });
        gw.api("simplifiedVersion/update", r -> {
            r.member().userProfile.addProperty("selectedSimplify", Boolean.parseBoolean(r.p("enable")));
            return ok(null);
        });
        gw.api("pointTransfer/transfer", r -> ok(transfer(r, false)));
        gw.api("pointTransfer/transferVerify", r -> ok(transfer(r, true)));
        gw.api("pointTransfer/request", AccountHandler::requestPoints);
        gw.api("pointTransfer/detail", AccountHandler::transferDetail);
        gw.api("pointTransfer/suggestion", r -> {
            // The preset amounts and limits of the type asked (POINT_TRANSFER, POINT_REQUEST).
            JsonElement suggestions = r.gw.config.getAsJsonObject("pointTransferSuggestion").get(r.p("type", ""));
            if (suggestions == null) {
                throw new Fail(4001, "No suggestions of this type.");
            }
            return ok(suggestions);
        });
        gw.api("donation/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.gw.list("donations.json")) {
                if (r.p("donationType") == null || r.p("donationType").equals(s(d, "type"))) {
                    out.add(d);
                }
            }
            return ok(out);
        });
        gw.api("donation/detail", r -> ok(donation(r)));
        gw.api("donation/donate", r -> {
            Member m = r.member();
            checkPassword(r, m);
            JsonObject d = donation(r);
            int points = amount(r);
            move(m, null, points, "DONATION", s(d, "name"));
            return ok(null);
        });
        gw.api("asiaMiles/init", r -> ok(r.gw.config.get("asiaMiles")));
        gw.api("asiaMiles/checkDailyLimit", r -> {
            Member m = r.member();
            int limit = r.gw.config.getAsJsonObject("asiaMiles").get("dailyLimit").getAsInt();
            return ok(obj("dailyLimit", limit, "memberNumber", m.str("asiaMileCardNo"),
                    "outStandingDailyLimit", limit - convertedToday(m, "ASIA_MILES")));
        });
        gw.api("asiaMiles/delink", r -> {
            r.member().userProfile.addProperty("asiaMileCardNo", "-");
            return ok(null);
        });
        // The Asia Miles sign-in (a partner's sign-in service) stands in as one that always lets the
        // member in: the link page goes straight on to the result page, which names the member's
        // Asia Miles number and the token that the transfer must bring back.
        gw.api("asiaMiles/generateURL", r -> {
            Member m = r.member();
            String am = r.p("amMemberID", "12" + m.mbid().substring(2));
            String target = "targetURL?partnerMemberID=" + m.mbid() + "&amMemberID=" + am + "&authToken=" + Gateway.token();
            return page(null, null, "<a href=\"" + target + "\">Continue</a><script>location.href='" + target + "'</script>");
        });
        gw.api("asiaMiles/targetURL", r -> {
            Member m = r.gw.members.get(r.p("partnerMemberID", ""));
            m.userProfile.addProperty("asiaMileCardNo", r.p("amMemberID"));
            amTokens.put(m, r.p("authToken"));
            return "<html><body>" + Gateway.GSON.toJson(ok(obj("actionCode", "LINK", "amMemberID", r.p("amMemberID"),
                    "authToken", r.p("authToken"), "partnerMemberID", m.mbid(), "statusCode", "0", "timestamp", Gateway.today(),
                    "checksum", null, "customText", null, "locale", "en", "partnerCode", "MB"))) + "</body></html>";
        });
        gw.api("asiaMiles/transfer", r -> {
            Member m = r.member();
            if (!r.p("authToken", "").equals(amTokens.get(m)) || !r.p("amMemberID", "").equals(m.str("asiaMileCardNo"))) {
                throw new Fail(4058, "Please link your Asia Miles membership again.");
            }
            if (amount(r) > r.gw.config.getAsJsonObject("asiaMiles").get("dailyLimit").getAsInt() - convertedToday(m, "ASIA_MILES")) {
                throw new Fail(4058, "This is more than you can convert to Asia Miles today.");
            }
            return ok(convert(r, "ASIA_MILES"));
        });
        gw.api("esso/transfer", r -> ok(convert(r, "ESSO")));
        // The Citibank conversion pages (the app loads them under mapiAppApiUrl + "/pointTransfer/citibank/..."):
        // the member gives a Citibank card and the bank points to convert; each 10 bank points bring one point.
        gw.api("/pointTransfer/citibank/home", r -> conversionPage(r, "Citibank", null, "web/redeem"));
        gw.api("/pointTransfer/citibank/web/redeem", r -> {
            Member m = conversions.get(r.p("session", ""));
            int bankPoints = r.num("points", 0);
            if (m == null || !r.p("cardNo", "").matches("\\d{16}") || bankPoints < 10 || bankPoints % 10 != 0) {
                return conversionPage(r, "Citibank", "Please give a 16-digit Citibank card number and bank points in tens.", "redeem");
            }
            conversions.remove(r.p("session"));
            move(null, m, bankPoints / 10, "CITIBANK", "Citibank card " + r.p("cardNo").substring(12));
            return done(r.path.replace("web/redeem", "success") + "?convertSuccess=true&points=" + bankPoints / 10);
        });
        gw.api("/pointTransfer/citibank/success", r -> page(null, null,
                "<span id=\"app_receive_para\">page=Citibank;</span><p>You received " + r.p("points") + " points.</p>"));
        // Another partner's conversion page (menu items GENERIC_POINT_CONVERSION, url pointConversion/partner/<code>/home):
        // the member's number at the partner and the points to send there.
        gw.api("pointConversion/partner/*", r -> {
            String partner = r.path.replaceAll(".*/partner/([^/]*)/.*", "$1");
            if (!"POST".equals(r.method)) {
                return conversionPage(r, partner, null, "home");
            }
            Member m = conversions.get(r.p("session", ""));
            int points = amount(r);
            if (m == null || !r.p("cardNo", "").matches("\\d{8,16}") || points <= 0 || points > m.points) {
                return conversionPage(r, partner, "Please give your " + partner + " number and up to the points you have.", "home");
            }
            conversions.remove(r.p("session"));
            move(m, null, points, "PARTNER", partner + " " + r.p("cardNo"));
            return done("home?gotoPointConversionHome=true");
        });
        gw.api("member/quickRegSMSVerificationSend", r -> {
            Member m = r.member();
            return ok(otp(r, "QUICK_REGISTER", m, "", m.str("mobilePrefix"), m.str("mobile")));
        });
        gw.api("member/quickRegSMSVerificationCheck", r -> {
            r.member();
            return ok(otpData(checkOtp(r)));
        });
        gw.api("member/quickRegUpdateProfile", r -> {
            Member m = r.member();
            for (String key : new String[] {"email", "firstName", "lastName", "birthday", "gender"}) {
                if (r.p(key) != null) {
                    m.userProfile.addProperty(key, r.p(key));
                }
            }
            if (r.p("password") != null) {
                m.password = r.p("password");
            }
            m.partial = false;
            return ok(otp(r, "QUICK_REGISTER_DONE", m, m.str("email"), m.str("mobilePrefix"), m.str("mobile")));
        });
        gw.api("member/linkCardList", r -> {
            Member m = r.member();
            List<JsonObject> cards = new ArrayList<>();
            // The member's own card, then the physical cards that match the member (household),
            // each under the member record that its household's cards share, its primary card flagged Y.
            cards.add(card(m.str("fullCardNumber"), m.mbid(), "Y", false));
            for (JsonObject c : r.gw.list("cards.json")) {
                if (s(c, "household").equals(m.mbid())) {
                    cards.add(card(s(c, "fullCardNumber"), s(c, "memberId"), s(c, "primaryCardFlag"),
                            !m.linkedCards.contains(s(c, "fullCardNumber"))));
                }
            }
            return ok(Gateway.page(cards, r));
        });
        gw.api("member/linkCard", r -> {
            Member m = r.member();
            JsonObject c = physicalCard(r, r.p("cardNo", r.p("cardNumber", "")));
            otp(r, "LINK_CARD", m, "", s(c, "phonePrefix"), s(c, "phone"));
            pending.get(lastId).put("cardNo", s(c, "fullCardNumber"));
            return ok(otpData(pending.get(lastId)));
        });
        gw.api("member/linkCardVerify", r -> {
            Member m = r.member();
            pending.forEach((id, c) -> {
                if (r.p("linkCardId", "").equals(c.get("cardNo"))) {
                    r.params.put("appUserId", id);
                }
            });
            Map<String, String> p = checkOtp(r);
            JsonObject c = physicalCard(r, p.get("cardNo"));
            pending.values().remove(p);
            m.linkedCards.add(s(c, "fullCardNumber"));
            move(null, m, c.get("points").getAsInt(), "LINK_CARD", "Points of card " + s(c, "fullCardNumber").substring(7));
            return ok(profile(m));
        });
        gw.api("linkedcards/list", r -> {
            Member m = r.member();
            List<JsonObject> out = new ArrayList<>();
            out.add(obj("cardNumber", m.str("fullCardNumber"), "cardType", "MONEYBACK", "isShown", true));
            for (String card : m.linkedCards) {
                boolean digits = Character.isDigit(card.charAt(0));
                out.add(obj("cardNumber", digits ? card : card.substring(1), "cardType",
                        card.startsWith("O") ? "OCTOPUS" : card.startsWith("V") ? "VISA PLATINUM" : "MONEYBACK", "isShown", true));
            }
            return ok(out);
        });
        gw.api("octopus/link", r -> {
            Member m = r.member();
            String no = r.p("cardNo", "");
            if (!no.matches("\\d{8,9}") || !r.p("checkSum", "").matches("\\d")) {
                throw new Fail(4001, "Please check the Octopus number and the digit in brackets.");
            }
            m.linkedCards.removeIf(c -> c.startsWith("O"));
            m.linkedCards.add("O" + no);
            return ok(null);
        });
        gw.api("octopus/delink", r -> {
            r.member().linkedCards.removeIf(c -> c.startsWith("O"));
            return ok(null);
        });
        gw.api("visaOffer/HSBC/generateURL", r -> ok(obj("url", "https://gateway.loyalty.example/visa/enrol?mbid=" + r.member().mbid()
                + "&info=EUID:E" + r.member().mbid() + ",MID:MONEYBACK")));
        gw.api("visaOffer/HSBC/smsVerificationSend", r -> {
            Member m = r.member();
            otp(r, "VISA", m, "", m.str("mobilePrefix"), m.str("mobile"));
            pending.get(lastId).put("cardId", r.p("cardId", ""));
            return ok(obj("otpToken", lastId, "otpExpiryTime", "300"));
        });
        gw.api("visaOffer/HSBC/smsVerificationSubmit", r -> {
            Member m = r.member();
            r.params.put("appUserId", r.p("otpToken", ""));
            Map<String, String> p = checkOtp(r);
            pending.values().remove(p);
            String card = "V" + p.get("cardId");
            m.linkedCards.add(card);
            return ok(obj("cardNumber", card.substring(1)));
        });
        gw.api("visaOffer/HSBC/unEnroll", r -> {
            r.member().linkedCards.removeIf(c -> c.startsWith("V"));
            return ok(null);
        });
        // Digital receipts reach only a member who takes them.
        gw.api("welveNia/list", r -> ok("true".equals(r.member().str("receiveWelveNia")) ? r.member().receipts : new ArrayList<>()));
        gw.api("welveNia/update", r -> {
            r.member().userProfile.addProperty("receiveWelveNia", "1".equals(r.p("receiveWelveNia")));
            return ok(null);
        });
        gw.api("member/mywallet/vipInfo", r -> {
            Member m = r.memberOrNull();
            return ok(obj("descTitle", "VIP", "descContent", "Spend HK$8,000 in a year to become VIP.",
                    "memberBenefitUrl", "https://gateway.loyalty.example/benefits", "vipCurrentAmount", "0", "vipRequireAmount", "8000",
                    "vipExpireDate", m != null && m.userProfile.get("isVip").getAsBoolean() ? "12/31/2027" : null,
                    "vipSiebelExpireDate", null, "vipUpgradeDate", null));
        });
        gw.api("lucky/fivb2017Chk", r -> ok(obj("status", r.member().luckyDraw ? "REGISTERED" : "READY")));
        gw.api("lucky/fivb2017Reg", r -> {
            r.member().luckyDraw = true;
            return ok(obj());
        });
        gw.api("member/web/register", AccountHandler::webRegister);
        gw.api("member/web/forgetPassword", AccountHandler::webForgetPassword);
        gw.api("member/web/updatePreference", AccountHandler::webUpdatePreference);
        gw.api("mgm/config", r -> {
            JsonObject mgm = r.gw.config.getAsJsonObject("mgm").deepCopy();
            mgm.addProperty("invitationCode", r.member().str("inviteCode"));
            return ok(mgm);
        });
    }

    static JsonObject login(Req r) {
        Member m = byLoginId(r);
        Long until = lockedUntil.get(m);
        if (until != null && until > System.currentTimeMillis()) {
            throw new Fail(4068, "Your account is locked.",
                    obj("toReleaseTime", "" + (until - System.currentTimeMillis()) / 1000, "availableAttempt", 0));
        }
        if (!m.password.equals(r.p("password"))) {
            int[] count = failures.computeIfAbsent(m, k -> new int[1]);
            count[0]++;
            int left = ATTEMPTS - count[0];
            if (left <= 0) {
                failures.remove(m);
                lockedUntil.put(m, System.currentTimeMillis() + 15 * 60 * 1000L);
            }
            throw new Fail(4069, "The login information is not correct.", obj("availableAttempt", Math.max(left, 0)));
        }
        failures.remove(m);
        JsonObject answer = loggedIn(m, r.p("deviceId", r.p("deviceUuid", "")));
        if (m.partial) {
            throw new Fail(2100, "Please complete your profile to continue.", answer.get("data"));
        }
        return answer;
    }

    static JsonObject autoLogin(Req r) {
        Member m = r.gw.find(r.p("mbid"));
        if (m == null || m.autoToken == null || !m.autoToken.equals(r.p("autoToken", r.p("autoLoginToken")))) {
            throw new Fail(4028, "Your login has expired, please log in again.");
        }
        return loggedIn(m, r.p("deviceId", ""));
    }

    static JsonObject touchIdLogin(Req r) {
        Member m = r.gw.find(r.p("mbid"));
        if (m == null || m.touchIdToken == null || !m.touchIdToken.equals(r.p("touchIdToken"))) {
            throw new Fail(4062, "Please set up biometric login again.");
        }
        return loggedIn(m, r.p("deviceId", ""));
    }

    static JsonObject touchIdToken(Req r) {
        Member m = r.gw.find(r.p("mbid", r.header("mbid")));
        if (m == null || m.token == null || !m.token.equals(r.p("token", r.header("token")))) {
            throw new Fail(4006, "Login expired, please log in again.");
        }
        m.touchIdToken = Gateway.token();
        return ok(obj("deviceId", r.p("deviceId"), "moneybackId", m.mbid(), "touchIdToken", m.touchIdToken));
    }

    /** The member that a login or reset names by email, mobile number or MoneyBack id. */
    static Member byLoginId(Req r) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            Member m = e.getKey().toLowerCase().contains("password") ? null : r.gw.find(e.getValue());
            if (m != null) {
                return m;
            }
        }
        throw new Fail(4005, "The login information is not correct.");
    }

    static JsonObject loggedIn(Member m, String deviceId) {
        m.token = Gateway.token();
        m.autoToken = Gateway.token();
        JsonObject out = profile(m);
        out.getAsJsonObject("device").addProperty("deviceUuid", deviceId);
        return ok(out);
    }

    /** The member in the EntireUserProfile shape. */
    static JsonObject profile(Member m) {
        if (!m.userProfile.has("asiaMileCardNo")) {
            m.userProfile.addProperty("asiaMileCardNo", "-");
        }
        // The id that the member's signed partner pages take (Scan & Go); as the banners' encryptedMBID, the mbid.
        m.userProfile.addProperty("encryptMbid", m.mbid());
        JsonObject card = obj("cardStatus", "ACTIVE", "programName", "MoneyBack", "memberStatus", "ACTIVE",
                "visibleCardNumber", m.str("fullCardNumber"), "primaryCardFlag", "Y", "memberId", m.mbid(),
                "cardType", "APP", "fullCardNumber", m.str("fullCardNumber"), "showLinkCardList", false);
        List<JsonObject> cards = new ArrayList<>();
        cards.add(card);
        boolean vip = m.userProfile.has("isVip") && m.userProfile.get("isVip").getAsBoolean();
        return obj("uid", Math.abs(m.mbid().hashCode()),
                "loginToken", obj("loginToken", m.token == null ? "" : m.token, "expiryDate", null),
                "device", obj("acceptPush", "Y", "autoLoginToken", m.autoToken, "autoLoginTokenExpiryDate", null,
                        "deviceTokenType", "ANDROID", "deviceUuid", null, "pushToken", null, "updatedAt", Gateway.today()),
                "userProfile", m.userProfile, "moneyBackBalance", balance(m),
                "userProfileImage", m.str("profileImage"), "cardList", cards, "vip", obj("vip", vip),
                "fullProfile", true, "availableAttempt", ATTEMPTS, "toReleaseTime", null);
    }

    /** The balance; half the points (rounded down) expire at the end of this year, the rest at the end of next year. */
    static JsonObject balance(Member m) {
        int year = Integer.parseInt(Gateway.recordDate().substring(6, 10));
        String soon = "12/31/" + year, expiry = "12/31/" + (year + 1);
        int early = m.points / 2;
        return obj("pointBalance", m.points, "expirationDate", soon, "orginalExpirationDate", soon,
                "pointWillExpire", early, "vipCurrentAmount", "0", "vipExpireDate", null,
                "vipRequireAmount", "8000", "vipUpgradeDate", null,
                "expireBalanceList", new JsonObject[] {obj("pointWillExpire", "" + early,
                        "expirationDate", soon, "orginalExpirationDate", soon),
                        obj("pointWillExpire", "" + (m.points - early), "expirationDate", expiry, "orginalExpirationDate", expiry)});
    }

    /** Starts an OTP check and answers with the OTPData the screens read. */
    static JsonObject otp(Req r, String action, Member m, String email, String prefix, String phone) {
        Map<String, String> p = new HashMap<>(r.params);
        String id = Gateway.token().substring(0, 8);
        p.put("appUserId", id);
        p.put("otpAction", action);
        p.put("email", email);
        p.put("phonePrefix", prefix);
        p.put("phone", phone);
        p.put("mbid", m == null ? "" : m.mbid());
        pending.put(id, p);
        lastId = id;
        System.out.println("gateway: OTP for " + email + phone + " is " + r.gw.config.get("otp").getAsString());
        return otpData(p);
    }

    static JsonObject card(String number, String memberId, String primary, boolean linkable) {
        return obj("cardStatus", "ACTIVE", "programName", "MoneyBack", "memberStatus", "ACTIVE", "memberPhase", "2",
                "visibleCardNumber", number, "primaryCardFlag", primary, "memberId", memberId, "cardType", "PHYSICAL",
                "fullCardNumber", number, "showLinkCardList", linkable);
    }

    static JsonObject physicalCard(Req r, String number) {
        for (JsonObject c : r.gw.list("cards.json")) {
            if (s(c, "fullCardNumber").equals(number)) {
                for (Member m : r.gw.members.values()) {
                    if (m.linkedCards.contains(number)) {
                        throw new Fail(4050, "This card is already linked to an account.");
                    }
                }
                return c;
            }
        }
        throw new Fail(4008, "This card number cannot be found.");
    }

    static JsonObject otpData(Map<String, String> p) {
        return obj("id", p.get("appUserId"), "appUserId", p.get("appUserId"), "email", p.get("email"),
                "phone", p.get("phone"), "phonePrefix", p.get("phonePrefix"), "receivePromotion", p.get("receivePromotion"),
                "otpChannel", p.get("email").isEmpty() ? "SMS" : "EMAIL", "otpAction", p.get("otpAction"),
                "otpPrefix", "MB", "updatedAt", Gateway.today());
    }

    /** The pending check that this call's appUserId names, once its OTP matches. */
    static Map<String, String> checkOtp(Req r) {
        Map<String, String> p = pendingFor(r);
        if (!r.gw.config.get("otp").getAsString().equals(r.p("otp"))) {
            throw new Fail(4012, "The verification code is not correct.");
        }
        return p;
    }

    /** The pending check that the call names by its appUserId, or by the email or mobile number it was sent to. */
    static Map<String, String> pendingFor(Req r) {
        Map<String, String> p = pending.get(r.p("appUserId", r.p("userId", r.p("id", ""))));
        for (Map<String, String> candidate : pending.values()) {
            if (p == null && (r.params.containsValue(candidate.get("email")) && !candidate.get("email").isEmpty()
                    || r.params.containsValue(candidate.get("phone")) && !candidate.get("phone").isEmpty())) {
                p = candidate;
            }
        }
        if (p == null) {
            throw new Fail(4011, "The verification has expired, please start again.");
        }
        return p;
    }

    /** member/register checks the form and sends the OTP; member/registerVerify with the OTP creates the member. */
    static JsonObject register(Req r) {
        String email = r.p("email", ""), phone = r.p("phone", "");
        if (r.p("otp") == null) {
            if ((!email.isEmpty() && r.gw.find(email) != null) || (!phone.isEmpty() && r.gw.find(phone) != null)) {
                throw new Fail(4010, "This email or mobile number is already registered.");
            }
            if (Boolean.parseBoolean(r.p("checkOnly"))) {
                return ok(null);
            }
            return ok(otp(r, "REGISTER", null, email, r.p("phonePrefix", ""), phone));
        }
        Map<String, String> p = checkOtp(r);
        pending.values().remove(p);
        Member m = new Member();
        m.password = p.get("password");
        String mbid = String.valueOf(8000000000L + r.gw.members.size() + 1);
        m.userProfile = obj("moneyBackId", mbid, "fullCardNumber", "9" + mbid, "email", p.get("email"),
                "mobilePrefix", p.get("phonePrefix"), "mobile", p.get("phone"), "firstName", p.get("firstName"),
                "lastName", p.get("lastName"), "birthday", p.get("birthday"), "gender", p.get("gender"),
                "language", p.get("userLanguage"), "inviteCode", mbid.substring(4), "isVip", false,
                "allowChangeEMail", true, "allowChangeMobile", true);
        r.gw.members.put(mbid, m);
        Member inviter = r.gw.find(p.get("inviteCode"));
        for (Member other : r.gw.members.values()) {
            if (p.get("inviteCode") != null && p.get("inviteCode").equals(other.str("inviteCode"))) {
                inviter = other;
            }
        }
        if (inviter != null) {
            move(null, inviter, r.gw.config.getAsJsonObject("mgm").get("point").getAsInt(), "MGM", "Invite a friend");
        }
        return ok(otpData(p));
    }

    static JsonObject updateProfile(Req r) {
        Member m = r.member();
        String[][] names = {{"firstName"}, {"lastName"}, {"birthday"}, {"gender"}, {"address1"}, {"address2"},
                {"maritalStatus"}, {"vocation", "occupation"}, {"education"}, {"language"}, {"title"},
                {"noOfChild"}, {"nationality"}, {"email"}};
        for (String[] name : names) {
            if (r.p(name[0]) != null) {
                m.userProfile.addProperty(name.length > 1 ? name[1] : name[0], r.p(name[0]));
            }
        }
        if (r.p("physicalStore") != null) {
            m.userProfile.addProperty("physicalStore", Boolean.parseBoolean(r.p("physicalStore")));
        }
        if ("true".equals(r.p("updateImage")) && r.p("image") != null) {
            m.userProfile.addProperty("profileImage", "https://gateway.loyalty.example/img/profile/" + m.mbid() + ".jpg");
        }
        // interests: the picked keys, comma-joined, as the profile's preferences
        if (r.p("preference") != null) {
            List<String> picked = Arrays.asList(r.p("preference").split(","));
            List<JsonObject> preferences = new ArrayList<>();
            for (JsonElement c : r.gw.data("constants.json").getAsJsonObject().getAsJsonArray("PROFILE_PREFERENCE")) {
                String key = s(c.getAsJsonObject(), "key");
                preferences.add(obj("key", key, "value", "" + picked.contains(key)));
            }
            m.userProfile.add("userPreference", Gateway.array(preferences));
        }
        for (JsonObject d : r.gw.list("districts.json")) {
            if (s(d, "id").equals(r.p("districtId"))) {
                m.userProfile.add("district", obj("districtCode", s(d, "districtCode"), "id", d.get("id"),
                        "name", s(d, "name"), "regionId", d.get("regionId")));
            }
        }
        for (JsonObject region : r.gw.list("regions.json")) {
            if (s(region, "id").equals(r.p("regionId"))) {
                m.userProfile.add("region", region);
            }
        }
        return ok(profile(m));
    }

    /** The caller's password (or biometric token) for a point job; 4019 when it is wrong. */
    static void checkPassword(Req r, Member m) {
        String password = r.p("password"), touch = r.p("touchIdToken", r.p("biometricToken"));
        boolean good = password != null ? m.password.equals(password) : touch != null && touch.equals(m.touchIdToken);
        if (!good) {
            throw new Fail(4019, "The password is not correct.");
        }
    }

    /** The member that a point job names by MoneyBack id, email or mobile number. */
    static Member receiver(Req r, Member from) {
        String type = r.p("type", r.p("transferType", "B"));
        String key = "E".equals(type) ? r.p("email") : "M".equals(type) ? r.p("phone", r.p("mobile"))
                : r.p("toMbid", r.p("mbidTo", r.p("receiver", r.p("toMoneybackId"))));
        Member to = r.gw.find(key);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            Member m = e.getKey().toLowerCase().matches(".*(password|token).*") ? null : r.gw.find(e.getValue());
            to = to == null && m != from ? m : to;
        }
        if (to == null) {
            throw new Fail(4025, "The receiver is not a MoneyBack member yet.");
        }
        if (to == from) {
            throw new Fail(4029, "You cannot share points with yourself.");
        }
        return to;
    }

    /** The points that a point job moves. */
    static int amount(Req r) {
        return r.num("point", r.num("points", r.num("amount", r.num("transferPoints", r.num("transactionAmount", 0)))));
    }

    /** Step one checks the receiver and amount; step two (transferVerify) checks the password and moves the points. */
    static JsonObject transfer(Req r, boolean verify) {
        Member from = r.member();
        Member to = receiver(r, from);
        int points = amount(r);
        if (points <= 0 || points > from.points) {
            throw new Fail(4030, "You do not have enough points.");
        }
        if (verify) {
            checkPassword(r, from);
            String ref = move(from, to, points, "POINT_TRANSFER", "Share points");
            transfers.put(ref, detail("POINT_TRANSFER", from, to, points));
            ContentHandler.message(r.gw, to, "POINT_TRANSFER", ref, "You received " + points + " points",
                    "From " + from.str("firstName") + " " + from.str("lastName"));
        }
        return obj("point", points, "pointBalance", "" + from.points, "toMbid", to.mbid());
    }

    static JsonObject requestPoints(Req r) {
        Member from = r.member();
        Member to = receiver(r, from);
        int points = amount(r);
        String ref = Gateway.token().substring(0, 10);
        transfers.put(ref, detail("POINT_REQUEST", to, from, points));
        ContentHandler.message(r.gw, to, "POINT_REQUEST", ref, from.str("firstName") + " asks you for " + points + " points",
                "Open to accept or reject the request.");
        return ok(null);
    }

    static final Map<String, JsonObject> transfers = new HashMap<>();
    /** The open partner conversions (Citibank, other partners), by the session that their page carries. */
    static final Map<String, Member> conversions = new HashMap<>();
    /** The token that each member's last Asia Miles link handed out. */
    static final Map<Member, String> amTokens = new HashMap<>();

    /** A transfer or request as its inbox message shows it: who pays (from), who receives (to), how much. */
    static JsonObject detail(String type, Member from, Member to, int points) {
        return obj("email", to.str("email"), "exchangeType", type,
                "fromFirstName", from.str("firstName"), "fromLastName", from.str("lastName"), "fromMoneybackId", from.mbid(),
                "toFirstName", to.str("firstName"), "toLastName", to.str("lastName"), "toMoneybackId", to.mbid(),
                "toMbBalance", to.points, "transactionAmount", points, "phonePrefix", to.str("mobilePrefix"),
                "phone", to.str("mobile"));
    }

    static JsonObject transferDetail(Req r) {
        r.member();
        JsonObject detail = transfers.get(r.p("refId", r.p("id", "")));
        if (detail == null) {
            throw new Fail(4004, "This transfer cannot be found.");
        }
        return ok(detail);
    }

    static JsonObject donation(Req r) {
        for (JsonObject d : r.gw.list("donations.json")) {
            if (s(d, "id").equals(r.p("id", r.p("donationId", "")))) {
                return d;
            }
        }
        throw new Fail(4004, "This donation campaign has ended.");
    }

    static JsonObject convert(Req r, String partner) {
        Member m = r.member();
        checkPassword(r, m);
        int points = amount(r);
        if (points <= 0 || points > m.points) {
            throw new Fail(4030, "You do not have enough points.");
        }
        move(m, null, points, partner, partner.equals("ESSO") ? "Esso Smiles " + r.p("cardNo", "") : "Asia Miles");
        return obj("point", points, "pointBalance", "" + m.points);
    }

    static int convertedToday(Member m, String partner) {
        int sum = 0;
        for (JsonObject t : m.history) {
            if (partner.equals(s(t, "transactionChannel")) && s(t, "date").startsWith(Gateway.recordDate().substring(0, 10))) {
                sum -= t.get("basePoint").getAsInt();
            }
        }
        return sum;
    }

    /** Moves points from one member to another (either may be outside: null) and writes both histories. */
    static String move(Member from, Member to, int points, String channel, String what) {
        String ref = Gateway.token().substring(0, 10);
        if (from != null) {
            from.points -= points;
            from.history.add(0, entry(ref, from, -points, channel, to == null ? what : what + " to " + to.mbid()));
        }
        if (to != null) {
            to.points += points;
            to.history.add(0, entry(ref, to, points, channel, from == null ? what : what + " from " + from.mbid()));
        }
        return ref;
    }

    /** The transaction kind that the history screen reads from productNameKey, by channel (others are adjustments). */
    static final Map<String, String> KEYS = Map.of("DONATION", "Donation", "ASIA_MILES", "Point Exchange",
            "ESSO", "Point Exchange", "CITIBANK", "Point Exchange", "PARTNER", "Point Exchange", "POINT_TRANSFER", "Point Transfer");

    static JsonObject entry(String ref, Member m, int points, String channel, String what) {
        return obj("id", ref, "moneyBackNo", m.mbid(), "date", Gateway.recordDate(), "type", points < 0 ? "REDEEM" : "EARN",
                "pointType", "BASE", "storeId", null, "productName", what, "productNameKey", KEYS.getOrDefault(channel, "Adjustment"),
                "productNameConcert", null, "totalTransaction", "0", "totalTransactionWithCurrency", "HK$0",
                "extraPoint", 0, "basePoint", points, "rewardProgram", null, "transferCardNumber", null,
                "storeName", what, "transactionChannel", channel, "store", null, "brand", null);
    }

    /** A partner's conversion form (the member's card there, the points), for the member of the call or of its session. */
    static String conversionPage(Req r, String title, String error, String action) {
        String session = r.p("session");
        if (session == null) {
            conversions.put(session = Gateway.token(), r.member());
        }
        return "<html><body><span id=\"app_receive_para\">page=" + title + ";</span>" + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + action + "\">" + field("session", session) + field("cardNo", "") + field("points", "")
                + "<button type=\"submit\">Convert</button></form></body></html>";
    }

    static String done(String link) {
        return page(null, null, "<a href=\"" + link + "\">Done</a><script>location.href='" + link + "'</script>");
    }

    /** The hosted pages: a form posts back to its own address; the app follows the links named app* (RegisterWebViewFragment). */
    static String page(String error, String fields, String links) {
        return "<html><body>" + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + (fields == null ? "" : "<form method=\"post\">" + fields + "<button type=\"submit\">Continue</button></form>")
                + links + "</body></html>";
    }

    static String field(String name, String value) {
        return "<input name=\"" + name + "\" value=\"" + value + "\"" + (value.isEmpty() ? "" : " type=\"hidden\"") + ">";
    }

    /** Web registration: the form, then the OTP sent to the email or phone, then a new member logged in on this device. */
    static Object webRegister(Req r) {
        String links = "<a href=\"appLogin\">Log in</a> <a href=\"appLinkCard\">Link a card</a>"
                + " <a href=\"appContactUs\">Contact us</a> <a href=\"appLeaveRegister\">Leave</a>";
        String deviceId = r.p("deviceId", "");
        String form = field("deviceId", deviceId) + field("email", "") + field("phonePrefix", "") + field("phone", "")
                + field("password", "") + field("firstName", "") + field("lastName", "");
        if (!"POST".equals(r.method)) {
            return page(null, form, links);
        }
        try {
            if (r.p("otp") == null) {
                Object sent = register(r).get("data");
                return page(null, field("deviceId", deviceId) + field("appUserId", s((JsonObject) sent, "appUserId")) + field("otp", ""), links);
            }
            Map<String, String> p = pendingFor(r);
            String id = p.get("email").isEmpty() ? p.get("phone") : p.get("email");
            register(r);
            Member m = r.gw.find(id);
            m.autoToken = Gateway.token();
            String done = "appRegisterSuccess?mbid=" + m.mbid() + "&autoLoginToken=" + m.autoToken + "&deviceUuid=" + deviceId
                    + "&registration_type=" + (m.str("email").isEmpty() ? "mobile" : "email");
            return page(null, null, "<a id=\"done\" href=\"" + done + "\">Done</a><script>location.href='" + done + "'</script>");
        } catch (Fail f) {
            return page(f.getMessage(), r.p("otp") == null ? form : field("deviceId", deviceId) + field("appUserId", r.p("appUserId", ""))
                    + field("otp", ""), links);
        }
    }

    /** Web password reset: the email or mobile number, then the OTP with the new password. */
    static Object webForgetPassword(Req r) {
        String links = "<a href=\"appLeaveForgetPassword\">Leave</a>";
        if (!"POST".equals(r.method)) {
            return page(null, field("loginId", ""), links);
        }
        try {
            if (r.p("otp") == null) {
                Member m = byLoginId(r);
                JsonObject sent = otp(r, "FORGET_PASSWORD", m, m.str("email"), m.str("mobilePrefix"), m.str("mobile"));
                return page(null, field("appUserId", s(sent, "appUserId")) + field("otp", "") + field("newPassword", ""), links);
            }
            Map<String, String> p = checkOtp(r);
            r.gw.members.get(p.get("mbid")).password = r.p("newPassword");
            pending.values().remove(p);
            return page("Your password is changed.", null, links);
        } catch (Fail f) {
            return page(f.getMessage(), r.p("otp") == null ? field("loginId", "")
                    : field("appUserId", r.p("appUserId", "")) + field("otp", "") + field("newPassword", ""), links);
        }
    }

    /** Web preferences after registration: the member's marketing choices; the page is opened with mbid and token headers. */
    static Object webUpdatePreference(Req r) {
        Member m = r.gw.find(r.p("mbid", r.header("mbid")));
        if (m == null || m.token == null || !m.token.equals(r.p("token", r.header("token")))) {
            return page("Login expired, please log in again.", null, "<a href=\"appLogin\">Log in</a>");
        }
        if (!"POST".equals(r.method)) {
            return page(null, field("mbid", m.mbid()) + field("token", m.token)
                    + "<input type=\"checkbox\" name=\"receivePromotion\" value=\"true\">", "");
        }
        m.userProfile.addProperty("receivePromotion", "true".equals(r.p("receivePromotion")));
        return page(null, null, "<a id=\"done\" href=\"appUpdatePreferenceSuccess\">Done</a><script>location.href='appUpdatePreferenceSuccess'</script>");
    }
}
