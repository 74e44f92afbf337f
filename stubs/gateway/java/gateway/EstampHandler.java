/*
 * Gateway stand-in, e-stamps: the stamp programmes (data/estamps.json) with each member's stamp
 * count, programme detail and reward items, adding stamps by a scanned code (data/estamps.json
 * "codes", each usable once, for the member whose id the payload carries, else the code's own),
 * redeeming a reward, which uses up its stamps, sharing stamps with another
 * member (validation, then the transfer with the password), the stamp history, and the bag
 * programmes' lists, feature offers and redemption stores.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class EstampHandler {

    static void register(Gateway gw) {
        gw.api("dratetec/list2", r -> ok(programmes(r, r.member(), null)));
        gw.api("dratetec/stampList", r -> ok(programmes(r, r.memberOrNull(), null)));
        gw.api("watsbagDratetec/list", r -> ok(programmes(r, r.member(), "WATSBAG_DRATETEC")));
        gw.api("dratetec/detail2", r -> ok(programme(r, r.memberOrNull(), r.p("drateTecId", ""))));
        gw.api("dratetec/getValidationMessage", r -> {
            JsonObject p = programme(r, null, r.p("drateTecId", ""));
            return ok(p.get("isExpired").getAsBoolean() ? obj("content", "This e-stamp programme has ended.") : null);
        });
        gw.api("dratetec/detail/items", r -> {
            JsonObject p = programme(r, r.memberOrNull(), r.p("drateTecId", ""));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                boolean enough = p.get("stampsOfUser").getAsInt() >= item.get("tier1DratetecNum").getAsInt();
                item.addProperty("allowRedeem", enough);
                // the bag programmes' reward cards read the stamps needed and whether they can be redeemed now
                item.add("watsbagStampNum1", item.get("tier1DratetecNum"));
                item.addProperty("watsbagRedeemStatus", enough ? "CAN_REDEEM" : "CANNOT_REDEEM");
                item.addProperty("systime", System.currentTimeMillis());
                items.add(item);
            }
            if ("STAMP_ASC".equals(r.p("sortAlgo"))) {
                items.sort((a, b) -> a.get("tier1DratetecNum").getAsInt() - b.get("tier1DratetecNum").getAsInt());
            }
            return ok(items);
        });
        gw.api("dratetec/add", r -> {
            JsonObject codes = r.gw.data("estamps.json").getAsJsonObject().getAsJsonObject("codes");
            String payload = r.p("encryptedData", ""), code = "";
            for (String key : codes.keySet()) {
                code = payload.contains(key) ? key : code;
            }
            Member m = code.isEmpty() ? null : r.gw.find(s(codes.getAsJsonObject(code), "mbid"));
            for (Member other : r.gw.members.values()) {
                m = payload.contains(other.mbid()) ? other : m;
            }
            if (m == null || r.gw.usedCodes.contains(code)) {
                throw new Fail(4033, "This e-stamp code is not valid.");
            }
            r.gw.usedCodes.add(code);
            JsonObject grant = codes.getAsJsonObject(code);
            add(m, s(grant, "drateTecId"), grant.get("stamps").getAsInt(), "IN", "Added by code", null, "drateTec-Scan");
            JsonObject p = programme(r, m, s(grant, "drateTecId"));
            p.add("dratetecId", p.get("id"));
            return ok(p);
        });
        gw.api("dratetec/itemRedeem", r -> ok(redeem(r, r.p("drateTecItemId", ""))));
        gw.api("dratetec/watsbagDratetecRedeem", r -> ok(redeem(r, r.p("dratetecItemId", ""))));
        gw.api("dratetec/transferValidation", r -> ok(transfer(r, false)));
        gw.api("dratetec/transfer", r -> ok(transfer(r, true)));
        gw.api("dratetec/transactionHistory", r -> {
            Member m = r.member();
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject t : m.stampHistory) {
                if (s(t, "campaign").equals(r.p("drateTecId", s(t, "campaign")))) {
                    (s(t, "type").equals("IN") ? in : out).add(t);
                }
            }
            return ok(obj("in", in, "out", out));
        });
        gw.api("watsbagDratetec/featureConfig", r -> ok(r.gw.config.get("watsbagFeatureConfig")));
        gw.api("watsbagDratetec/featureOffer", r -> ok(OfferHandler.offers(r, o -> o.has("watsbagDrateTecId"))));
        gw.api("watsbagDratetec/redeemStoreList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject store : r.gw.list("stores.json")) {
                if (store.has("redeemItems") && store.getAsJsonArray("redeemItems").toString().contains("\"" + r.p("drateTecItemId") + "\"")) {
                    out.add(store);
                }
            }
            return ok(out);
        });
    }

    /** The programmes of one type (or all), with the member's stamps filled in. */
    static List<JsonObject> programmes(Req r, Member m, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.gw.data("estamps.json").getAsJsonObject().getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject();
            if (type == null || type.equals(s(p, "type"))) {
                out.add(fill(p, m));
            }
        }
        return out;
    }

    static JsonObject programme(Req r, Member m, String id) {
        for (JsonObject p : programmes(r, m, null)) {
            if (s(p, "id").equals(id)) {
                return p;
            }
        }
        throw new Fail(4033, "This e-stamp programme cannot be found.");
    }

    static JsonObject fill(JsonObject p, Member m) {
        int stamps = m == null ? 0 : m.stamps.getOrDefault(s(p, "id"), 0);
        p.addProperty("stampsOfUser", stamps);
        p.addProperty("availableStampOfUser", stamps);
        p.addProperty("stampsOfUserString", "" + stamps);
        p.addProperty("allowRedeem", stamps > 0);
        return p;
    }

    /** One row of the member's stamp history; key is the kind that the history list shows (its productNameKey). */
    static void add(Member m, String programme, int stamps, String type, String what, Member other, String key) {
        m.stamps.put(programme, m.stamps.getOrDefault(programme, 0) + (type.equals("IN") ? stamps : -stamps));
        m.stampHistory.add(0, obj("id", Gateway.token().substring(0, 8), "type", type, "campaign", programme,
                "basePoint", "" + stamps, "extraPoint", "0", "date", Gateway.recordDate(), "moneyBackNo", other == null ? null : other.mbid(),
                "productName", what, "productNameKey", key, "storeName", what, "merchant", what, "storeId", null,
                "totalTransaction", "" + stamps, "transactionChannel", "APP", "transferCardNumber", other == null ? null : other.mbid(), "brand", null,
                "pointType", null, "rewardProgram", null, "store", null));
    }

    /** Redeeming a reward uses up the stamps that its first tier needs. */
    static Object redeem(Req r, String itemId) {
        Member m = r.member();
        for (JsonObject p : programmes(r, m, null)) {
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (s(item, "id").equals(itemId)) {
                    int need = item.get("tier1DratetecNum").getAsInt();
                    if (p.get("stampsOfUser").getAsInt() < need) {
                        throw new Fail(4096, "You do not have enough e-stamps for this reward.");
                    }
                    add(m, s(p, "id"), need, "OUT", "Redeemed " + s(item, "title"), null, "Redemption");
                    return null;
                }
            }
        }
        throw new Fail(4033, "This reward cannot be found.");
    }

    /** Validation checks the receiver and amount; the transfer also checks the password and moves the stamps. */
    static Object transfer(Req r, boolean move) {
        Member from = r.member();
        String type = r.p("type", "");
        Member to = r.gw.find(type.equals("E") ? r.p("email") : type.equals("M") ? r.p("phone") : r.p("toMbid"));
        if (to == null) {
            throw new Fail(4025, "The receiver is not a member yet.");
        }
        if (to == from) {
            throw new Fail(4099, "You cannot share e-stamps with yourself.");
        }
        JsonObject p = programme(r, from, r.p("dratetecId", ""));
        int amount = r.num("amount", 0);
        if (amount <= 0 || amount > p.get("stampsOfUser").getAsInt()) {
            throw new Fail(4096, "You do not have enough e-stamps to share.");
        }
        if (move) {
            if (!from.password.equals(r.p("password"))) {
                throw new Fail(4019, "The password is not correct.");
            }
            add(from, s(p, "id"), amount, "OUT", "Shared with " + to.mbid(), to, "Point Transfer");
            add(to, s(p, "id"), amount, "IN", "Shared by " + from.mbid(), from, "Point Transfer");
        }
        return null;
    }
}
