/*
 * Gateway stand-in, e-vouchers and e-coupons: each member's vouchers grouped by store (data
 * members.json "vouchers", store looks from data/vouchers.json "stores"), adding vouchers by an
 * activation token and its verification code (data/vouchers.json "codes", each usable once), the
 * QR code that redeems vouchers at the till (they are used up), sharing vouchers with another
 * member (validation, then the transfer with the password, within each store's daily transfer
 * limit), the voucher history, and the member's e-coupons.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class VoucherHandler {

    static void register(Gateway gw) {
        gw.api("dranoTo/list", VoucherHandler::list);
        gw.api("dranoTo/featureConfig", r -> ok(r.gw.config.get("dranoToFeatureConfig")));
        gw.api("dranoTo/add", r -> {
            Member m = r.member();
            String code = r.p("activationToken", "");
            JsonObject codes = r.gw.data("vouchers.json").getAsJsonObject().getAsJsonObject("codes");
            if (!codes.has(code) || r.gw.usedCodes.contains(code)
                    || !s(codes.getAsJsonObject(code), "verificationCode").equals(r.p("verificationCode", ""))) {
                throw new Fail(4033, "This activation code is not valid.");
            }
            r.gw.usedCodes.add(code);
            JsonObject grant = codes.getAsJsonObject(code);
            List<JsonObject> added = new ArrayList<>();
            for (int i = 0; i < grant.get("count").getAsInt(); i++) {
                JsonObject v = obj("referenceNo", "EV" + Gateway.token().substring(0, 10).toUpperCase(), "evbu", s(grant, "evbu"),
                        "faceValue", grant.get("faceValue").getAsInt(), "currAmount", grant.get("faceValue").getAsInt(),
                        "validUntilDate", grant.get("validUntilDate").getAsLong(), "status", "ACTIVE");
                m.vouchers.add(v);
                added.add(look(r, v));
                history(r, m, "ADDED", null, v);
            }
            return ok(added);
        });
        gw.api("dranoTo/qrCode/generate", r -> {
            Member m = r.member();
            List<JsonObject> qr = new ArrayList<>();
            for (String ref : r.p("referenceNo", "").split(",")) {
                JsonObject v = voucher(m, ref.trim());
                v.addProperty("status", "USED");
                history(r, m, "USED", null, v);
                qr.add(obj("qrCode", "MBEV:" + s(v, "referenceNo") + ":" + s(v, "faceValue"), "referenceNo", s(v, "referenceNo"),
                        "expiryTime", System.currentTimeMillis() + 10 * 60 * 1000, "status", "USED"));
            }
            return ok(obj("list", qr));
        });
        gw.api("dranoTo/transactionHistoryWithExpired", r -> {
            Member m = r.member();
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject t : m.voucherHistory) {
                (s(t, "transactionType").equals("ADDED") || s(t, "transactionType").equals("RECIEVE") ? in : out).add(t);
            }
            for (JsonObject v : m.vouchers) {
                if (s(v, "status").equals("ACTIVE") && v.get("validUntilDate").getAsLong() < System.currentTimeMillis()) {
                    JsonObject t = obj("transactionType", "EXPIRED", "storeName", s(store(r, s(v, "evbu")), "storeName"),
                            "totalAmount", v.get("faceValue"), "currencyCode", "HKD", "referenceNo", s(v, "referenceNo"),
                            "expiryDateStr", new java.text.SimpleDateFormat("dd/MM/yyyy").format(v.get("validUntilDate").getAsLong()));
                    out.add(t);
                }
            }
            return ok(obj("inListVO", in, "outListVO", out));
        });
        gw.api("dranoTo/shareFriendValidation", r -> {
            receiver(r);
            return ok(null);
        });
        gw.api("dranoTo/shareFriend", VoucherHandler::share);
        gw.api("eCoupon/list", r -> {
            // Each coupon shows the brand of the offer it comes from.
            for (JsonObject c : r.member().coupons) {
                for (JsonObject o : OfferHandler.offers(r, x -> s(x, "id").equals(s(c, "offerId")))) {
                    c.add("brand", o.getAsJsonArray("brand").get(0));
                }
            }
            return ok(r.member().coupons);
        });
        gw.api("eCoupon/detail", r -> {
            for (JsonObject c : r.member().coupons) {
                if (s(c, "id").equals(r.p("id", r.p("couponId", r.p("eCouponId", ""))))) {
                    return ok(c);
                }
            }
            throw new Fail(4004, "This e-coupon cannot be found.");
        });
    }

    /** The member's vouchers, active ones grouped by store, then the used and expired ones. */
    static Object list(Req r) {
        Member m = r.member();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> used = new ArrayList<>(), expired = new ArrayList<>();
        for (JsonObject v : m.vouchers) {
            JsonObject full = look(r, v);
            if (s(v, "status").equals("USED")) {
                used.add(full);
            } else if (v.get("validUntilDate").getAsLong() < System.currentTimeMillis()) {
                expired.add(full);
            } else {
                JsonObject g = groups.computeIfAbsent(s(v, "evbu"), bu -> {
                    JsonObject store = store(r, bu).deepCopy();
                    store.addProperty("evbu", bu);
                    store.addProperty("totalAmount", 0);
                    store.addProperty("transferLimitRemain", store.get("transferLimitMax").getAsInt() - sharedToday(m, bu));
                    store.add("dranotoList", new JsonArray());
                    return store;
                });
                g.addProperty("totalAmount", g.get("totalAmount").getAsInt() + v.get("currAmount").getAsInt());
                g.addProperty("newTotalAmount", g.get("totalAmount").getAsInt());
                g.getAsJsonArray("dranotoList").add(full);
            }
        }
        return ok(obj("normalList", groups.values(), "usedList", used, "expiredList", expired));
    }

    static JsonObject store(Req r, String evbu) {
        JsonObject stores = r.gw.data("vouchers.json").getAsJsonObject().getAsJsonObject("stores");
        if (!stores.has(evbu)) {
            throw new Fail(4033, "This voucher store cannot be found.");
        }
        return stores.getAsJsonObject(evbu);
    }

    /** A voucher with its store's names, colours and terms. */
    static JsonObject look(Req r, JsonObject v) {
        JsonObject full = store(r, s(v, "evbu")).deepCopy();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            full.add(e.getKey(), e.getValue());
        }
        full.addProperty("code", s(v, "referenceNo"));
        full.addProperty("validUntilDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd").format(v.get("validUntilDate").getAsLong()));
        full.addProperty("isUsed", s(v, "status").equals("USED"));
        full.addProperty("isExpired", v.get("validUntilDate").getAsLong() < System.currentTimeMillis());
        return full;
    }

    static JsonObject voucher(Member m, String ref) {
        for (JsonObject v : m.vouchers) {
            if (s(v, "referenceNo").equals(ref) && s(v, "status").equals("ACTIVE")) {
                return v;
            }
        }
        throw new Fail(4033, "This voucher has been used or cannot be found.");
    }

    static Member receiver(Req r) {
        Member from = r.member();
        String type = r.p("type", "B");
        Member to = r.gw.find(type.equals("E") ? r.p("email") : type.equals("M") ? r.p("phone") : r.p("toMbid"));
        if (to == null) {
            throw new Fail(4025, "The receiver is not a member yet.");
        }
        if (to == from) {
            throw new Fail(4099, "You cannot share vouchers with yourself.");
        }
        return to;
    }

    /** Moves the named vouchers to the receiver once the password is right. */
    static Object share(Req r) {
        Member from = r.member();
        Member to = receiver(r);
        boolean biometric = r.p("biometricToken") != null && r.p("biometricToken").equals(from.touchIdToken);
        if (!biometric && !from.password.equals(r.p("password"))) {
            throw new Fail(4019, "The password is not correct.");
        }
        List<JsonObject> moved = new ArrayList<>();
        if (!r.body.has("referenceNo") || r.body.getAsJsonArray("referenceNo").size() == 0) {
            throw new Fail(4096, "Please choose the vouchers to share.");
        }
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JsonElement ref : r.body.getAsJsonArray("referenceNo")) {
            moved.add(voucher(from, ref.getAsString()));
            amounts.merge(s(moved.get(moved.size() - 1), "evbu"), moved.get(moved.size() - 1).get("currAmount").getAsInt(), Integer::sum);
        }
        for (Map.Entry<String, Integer> a : amounts.entrySet()) {
            if (sharedToday(from, a.getKey()) + a.getValue() > store(r, a.getKey()).get("transferLimitMax").getAsInt()) {
                throw new Fail(4096, "These vouchers are over today's transfer limit.");
            }
        }
        for (JsonObject v : moved) {
            from.vouchers.remove(v);
            to.vouchers.add(v);
            history(r, from, "SHARE", to, v);
            history(r, to, "RECIEVE", from, v);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : moved) {
            JsonObject full = look(r, v);
            full.addProperty("shareMessageWhatsapp", "I shared a " + s(full, "storeName") + " e-voucher with you.");
            out.add(full);
        }
        return ok(out);
    }

    /** The amount of a store's vouchers that the member has shared today (the daily limit counts it). */
    static int sharedToday(Member m, String evbu) {
        int sum = 0;
        for (JsonObject t : m.voucherHistory) {
            if (s(t, "transactionType").equals("SHARE") && s(t, "evbu").equals(evbu)
                    && s(t, "createDateStr").startsWith(Gateway.today().substring(0, 10))) {
                sum += t.get("totalAmount").getAsInt();
            }
        }
        return sum;
    }

    static void history(Req r, Member m, String type, Member other, JsonObject v) {
        // the app's own type names ("RECIEVE" as it spells it)
        boolean in = type.equals("ADDED") || type.equals("RECIEVE");
        m.voucherHistory.add(0, obj("transactionType", type, "fromMbid", in && other != null ? other.mbid() : m.mbid(),
                "toMbid", !in && other != null ? other.mbid() : m.mbid(), "storeName", s(store(r, s(v, "evbu")), "storeName"),
                "totalAmount", v.get("faceValue"),
                "evbu", s(v, "evbu"), "createDate", System.currentTimeMillis(), "createDateStr", Gateway.today(),
                "updateDate", System.currentTimeMillis(), "updateDateStr", Gateway.today(),
                "totalList", new JsonObject[] {obj("faceValue", v.get("faceValue"), "quantity", 1)},
                "referenceNoList", new String[] {s(v, "referenceNo")}, "referenceNo", s(v, "referenceNo"),
                "currencyCode", "HKD", "expiryDate", v.get("validUntilDate"), "expiryDateStr", null));
    }
}
