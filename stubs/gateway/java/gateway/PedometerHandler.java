/*
 * Gateway stand-in, pedometer campaign (paths under /loyalty_app_api/campaign/pedometer/): the
 * campaigns of data/pedometer.json, the member's challenge settings, joining one with a charity,
 * changing the charity, recording the member's daily steps (by the app's dd/MM/yyyy dates), the
 * activity list, the share link and ending the challenge.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import gateway.Gateway.Fail;
import gateway.Gateway.Member;
import gateway.Gateway.Req;

import static gateway.Gateway.obj;
import static gateway.Gateway.ok;
import static gateway.Gateway.s;

class PedometerHandler {

    static void register(Gateway gw) {
        route(gw, "getCampaignByKey", r -> {
            JsonObject c = campaign(r);
            return ok(obj("campaignStartDate", appDate(s(c, "startDate")) + " 00:00:00",
                    "campaignEndDate", appDate(s(c, "endDate")) + " 23:59:59", "key", s(c, "key")));
        });
        route(gw, "getUserConfig", r -> {
            Member m = r.member();
            JsonObject c = campaign(r);
            String today = Gateway.today().substring(0, 10);
            String charity = "";
            for (JsonObject d : r.gw.list("donations.json")) {
                charity = s(d, "id").equals(m.donationId) ? s(d, "name") : charity;
            }
            return ok(obj("mbid", m.mbid(), "joinAt", m.pedometerJoined ? today : null, "donationName", charity,
                    "isCampaignOn", s(c, "startDate").compareTo(today) <= 0 && s(c, "endDate").compareTo(today) >= 0,
                    "isGrantRight", m.pedometerJoined, "isNotify", m.pedometerJoined));
        });
        route(gw, "getPedometerConfig", r -> ok(campaign(r).get("config")));
        route(gw, "isGoToTAndC", r -> {
            Member m = r.member();
            JsonObject c = campaign(r);
            JsonObject out = ok(obj("isGoToTAndC", !m.pedometerJoined,
                    "isEndedGame", s(c, "endDate").compareTo(Gateway.today()) < 0));
            out.addProperty("deviceUuid", r.header("deviceUuid"));
            return out;
        });
        route(gw, "startPedometer", r -> {
            Member m = r.member();
            campaign(r);
            m.pedometerJoined = true;
            m.donationId = r.p("donationId");
            return ok(obj("campaignKey", r.p("campaignKey"), "donationId", m.donationId, "joinAt", Gateway.today(),
                    "deviceUuid", r.header("deviceUuid")));
        });
        route(gw, "changeCharity", r -> {
            Member m = r.member();
            if (!m.pedometerJoined) {
                throw new Fail(4001, "Please join the challenge first.");
            }
            m.donationId = r.p("donationId");
            return ok(null);
        });
        route(gw, "endChallenge", r -> {
            r.member().pedometerJoined = false;
            return ok(null);
        });
        route(gw, "updateActivityList", r -> {
            Member m = r.member();
            if (!m.pedometerJoined) {
                throw new Fail(4001, "Please join the challenge first.");
            }
            for (JsonElement e : r.body.getAsJsonArray("pedometerActivityForm")) {
                JsonObject day = e.getAsJsonObject();
                m.steps.put(s(day, "date"), Math.max(m.steps.getOrDefault(s(day, "date"), 0), Integer.parseInt(s(day, "steps"))));
            }
            return ok(null);
        });
        route(gw, "getActivityList", r -> {
            Member m = r.member();
            int goal = campaign(r).getAsJsonObject("config").get("goalStep").getAsInt();
            List<JsonObject> days = new ArrayList<>();
            int total = 0;
            for (Map.Entry<String, Integer> day : m.steps.entrySet()) {
                days.add(obj("date", day.getKey(), "steps", "" + day.getValue(), "isReachGoal", day.getValue() >= goal));
                total += day.getValue();
            }
            return ok(obj("performance", days, "totalSteps", total, "donationId", m.donationId));
        });
        route(gw, "shareUrl", r -> {
            Member m = r.member();
            String date = r.p("pedometerDate", Gateway.today().substring(0, 10));
            return ok(obj("link", "https://gateway.loyalty.example/pedometer/share?campaignKey=" + r.p("campaignKey")
                    + "&mbid=" + m.mbid() + "&date=" + date + "&steps=" + m.steps.getOrDefault(date, 0)));
        });
    }

    static void route(Gateway gw, String path, Function<Req, Object> handler) {
        gw.routes.put(Gateway.PEDOMETER + path, handler);
    }

    /** A campaign date (yyyy-MM-dd) as the app reads it (dd/MM/yyyy). */
    static String appDate(String date) {
        return date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4);
    }

    static JsonObject campaign(Req r) {
        for (JsonObject c : r.gw.list("pedometer.json")) {
            if (s(c, "key").equals(r.p("campaignKey", ""))) {
                return c;
            }
        }
        throw new Fail(4004, "This campaign cannot be found.");
    }
}
