// Stands in for the enforcement part of the project-area server: team filters and lists,
// enforcement records, guide reports with their handling, and tourist complaints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.AreaServer.*;

class EnforceApi {
    static void install(AreaServer s) {
        JsonObject conditions = s.data().getAsJsonObject("conditions");
        s.on("GET /rest/appTeamLaw/condition", r -> ok(conditions.get("law")));
        s.on("GET /rest/appTeamTravelAgency/condition", r -> ok(conditions.get("travel")));
        s.on("GET /rest/appTeamTravelAgency/tempCondition", r -> ok(conditions.get("temp")));
        s.on("GET /rest/appTeamLaw/getResult", r -> all(s.rows("lawResults")));
        s.on("GET /rest/appTeamLaw/exceptionType", r -> all(s.rows("exceptionTypes")));
        s.on("GET /rest/appTeamLaw/list", r -> page(r, teams(s, r, "type", "my".equals(r.p("listType")) ? myLawTeams(s, r) : s.rows("teams"))));
        s.on("GET /rest/appTeamLaw/getMyCenter", r -> ok(obj("myHandle", toHandle(s, r).size(), "my", myLawTeams(s, r).size(), "myCreate", myLaws(s, r).size())));
        s.on("GET /rest/appTeamLaw/myCreateList", r -> page(r, filter(myLaws(s, r), l -> has(r.p("search"), l, "lineName", "teamNo")).stream()
                .map(l -> pick(l, "id", "lineName", "teamNo", "isLaw", "travelAgency", "result")).collect(Collectors.toList())));
        s.on("GET /rest/appTeamLaw/checkLaw", r -> {
            JsonObject law = s.find("laws", "id", r.p("id"));
            return law == null ? fail("执法记录不存在") : ok(law);
        });
        s.on("POST /rest/appTeamLaw/save", r -> {
            JsonObject t = r.p("teamId").isEmpty() ? null : s.find("teams", "id", r.p("teamId"));
            if (t == null && r.p("teamNo").isEmpty()) {
                return fail("执法团队不存在");
            }
            JsonObject result = s.find("lawResults", "skey", r.p("result"));
            if (result == null) {
                return fail("请选择执法结果");
            }
            List<String> names = new ArrayList<>();
            for (String key : r.p("exceptionType").split(",")) {
                JsonObject type = s.find("exceptionTypes", "skey", key);
                if (type != null) {
                    names.add(s(type, "name"));
                }
            }
            JsonObject g = t == null ? null : s.find("guides", "no", t.getAsJsonArray("guides").size() == 0 ? "" : t.getAsJsonArray("guides").get(0).getAsString());
            String guideNo = t == null ? r.p("guideNo") : s(g, "no");
            s.add("laws", obj("teamId", t == null ? 0 : i(t, "id"), "teamNo", t == null ? r.p("teamNo") : s(t, "teamNo"),
                    "lineName", t == null ? r.p("lineName") : s(t, "lineName"), "travelAgency", t == null ? r.p("travelAgency") : s(t, "travelAgency"),
                    "guideName", t == null ? r.p("guideName") : s(g, "name"), "guideNo", guideNo, "account", guideNo,
                    "people", t == null ? r.n("people", 0) : i(t, "people"), "days", t == null ? r.n("days", 0) : i(t, "days"),
                    "type", t == null ? "" : typeName(s, s(t, "teamType")), "result", r.p("result"), "resultName", s(result, "name"),
                    "exceptionType", r.p("exceptionType"), "exceptionTypeName", String.join(",", names), "explain", r.p("explain"),
                    "voucher", r.p("voucher"), "address", r.p("address"), "createName", s(r.user, "name"), "createOrgan", s(r.user, "department"),
                    "createUserId", r.me(), "creatTime", now(), "isLaw", 1));
            return obj("code", 0, "message", "执法信息提交成功");
        });
        s.on("GET /rest/appTeamLaw/getErrorList", r -> page(r, filter(sorted(s.rows("teams"), "departureDate"), t -> "teamLawResult2".equals(s(lawOf(s, t), "result")))
                .stream().map(t -> obj("id", i(t, "id"), "lineName", s(t, "lineName"), "teamNo", s(t, "teamNo"), "createUser", s(lawOf(s, t), "createName")))
                .collect(Collectors.toList())));
        for (String url : new String[]{"appTeamGuide", "appTeamLaw"}) {
            s.on("GET /rest/" + url + "/lawList", r -> page(r, filter(sorted(s.rows("laws"), "creatTime"), l -> s(l, "teamId").equals(r.p("cid"))).stream()
                    .map(l -> pick(l, "id", "createName", "createOrgan", "address", "result", "resultName", "creatTime")).collect(Collectors.toList())));
        }

        s.on("GET /rest/appTeamLaw/myHandleList", r -> page(r, toHandle(s, r)));
        s.on("GET /rest/appTeamLaw/getReportList", r -> page(r, filter(sorted(s.rows("reports"), "createTime"), x -> eq(r.p("isHandle"), s(x, "isHandle")))));
        s.on("GET /rest/appTeamGuide/myCreateList", r -> page(r, filter(sorted(s.rows("reports"), "createTime"),
                x -> s(x, "createUserId").equals(r.me()) && eq(r.p("isHandle"), s(x, "isHandle")))));
        s.on("GET /rest/appTeamReport/getByTeamId", r -> page(r, filter(sorted(s.rows("reports"), "createTime"), x -> s(x, "teamId").equals(r.p("teamId")))));
        s.on("GET /rest/appTeamReport/checkReport", r -> {
            JsonObject x = s.find("reports", "id", r.p("id"));
            if (x == null) {
                return fail("举报信息不存在");
            }
            JsonObject d = x.deepCopy();
            d.addProperty("createName", s(x, "informant"));
            d.addProperty("address", s(x, "address") + s(x, "detaileAddress"));
            return ok(d);
        });
        s.on("POST /rest/appTeamReport/save", r -> {
            if (r.p("content").isEmpty()) {
                return fail("请输入举报事由");
            }
            JsonObject t = s.find("teams", "id", r.p("teamId"));
            s.add("reports", obj("teamId", r.p("teamId"), "teamNo", s(t, "teamNo"), "lineName", s(t, "lineName"), "content", r.p("content"),
                    "informant", r.p("informant"), "phone", r.p("phone"), "createTime", now(), "remark", r.p("remark"), "address", r.p("address"),
                    "detaileAddress", r.p("detaileAddress"), "region", r.p("region"), "pictureVoucher", r.p("pictureVoucher"),
                    "voiceVoucher", r.p("voiceVoucher"), "videoVoucher", r.p("videoVoucher"), "isHandle", 0, "handleResult", "", "handleVoucher", "",
                    "createUserId", r.me(), "handlerId", ""));
            return obj("code", 0, "message", "举报成功");
        });
        s.on("POST /rest/appTeamReport/handle", r -> {
            JsonObject x = s.find("reports", "id", r.p("id"));
            if (x == null) {
                return fail("举报信息不存在");
            }
            if (r.p("handleResult").isEmpty()) {
                return fail("请输入处理结果");
            }
            x.addProperty("isHandle", 1);
            x.addProperty("handleResult", r.p("handleResult"));
            x.addProperty("handleVoucher", r.p("handleVoucher"));
            x.addProperty("handlerId", r.me());
            x.addProperty("handleTime", now());
            return obj("code", 0, "message", "处理成功");
        });

        s.on("GET /rest/getByNameTypeList", r -> {
            String key = "guide".equals(r.p("type")) ? "guideCode" : "travel".equals(r.p("type")) ? "travelCode" : "teamNo";
            return all(filter(sorted(s.rows("complaints"), "complaintDate"), c -> eq(r.p("state"), s(c, "state"))
                    && !s(c, key).isEmpty() && eq(r.p("resourceCode"), s(c, key))));
        });
        s.on("GET /rest/complaintdetail", r -> {
            JsonObject c = s.find("complaints", "querycode", r.p("querycode"));
            return c == null ? fail("投诉信息不存在") : ok(c);
        });
    }

    /** Team rows (TeamLawEntity) of the given teams that pass the filters the lists send. */
    static List<JsonObject> teams(AreaServer s, Req r, String typeKey, List<JsonObject> list) {
        return filter(sorted(list, "departureDate"), t -> has(r.p("search"), t, "lineName", "teamNo", "name") && eq(r.p(typeKey), s(t, "teamType"))
                && eq(r.p("mType"), s(t, "mType")) && eq(r.p("states"), s(t, "state")) && s(t, "departureDate").startsWith(r.p("year"))
                && eq(r.p("lawState"), lawOf(s, t) == null ? "0" : "1")).stream().map(t -> {
            JsonObject law = lawOf(s, t);
            JsonObject row = pick(t, "id", "name", "lineName", "teamNo", "state", "teamType", "createUser", "travelAgency");
            row.addProperty("isLaw", law == null ? 0 : 1);
            row.addProperty("lid", law == null ? 0 : i(law, "id"));
            row.addProperty("exceptionTypeName", law == null ? "" : s(law, "exceptionTypeName").isEmpty() ? "正常" : s(law, "exceptionTypeName"));
            return row;
        }).collect(Collectors.toList());
    }

    /** The latest enforcement of a team, or null. */
    static JsonObject lawOf(AreaServer s, JsonObject team) {
        JsonObject last = null;
        for (JsonObject l : s.rows("laws")) {
            if (s(l, "teamId").equals(s(team, "id")) && (last == null || i(l, "id") > i(last, "id"))) {
                last = l;
            }
        }
        return last;
    }

    static List<JsonObject> myLaws(AreaServer s, Req r) {
        return filter(sorted(s.rows("laws"), "creatTime"), l -> s(l, "createUserId").equals(r.me()));
    }

    static List<JsonObject> myLawTeams(AreaServer s, Req r) {
        List<String> ids = myLaws(s, r).stream().map(l -> s(l, "teamId")).collect(Collectors.toList());
        return filter(s.rows("teams"), t -> ids.contains(s(t, "id")));
    }

    /** Guide reports that wait for handling, and those this enforcer handled. */
    static List<JsonObject> toHandle(AreaServer s, Req r) {
        return filter(sorted(s.rows("reports"), "createTime"), x -> i(x, "isHandle") == 0 || s(x, "handlerId").equals(r.me()));
    }

    static String typeName(AreaServer s, String teamType) {
        for (JsonElement m : s.data().getAsJsonObject("conditions").getAsJsonObject("law").getAsJsonArray("mType")) {
            for (JsonElement t : m.getAsJsonObject().getAsJsonArray("type")) {
                if (s(t.getAsJsonObject(), "skey").equals(teamType)) {
                    return s(t.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** Newest first by the given date key. */
    static List<JsonObject> sorted(List<JsonObject> list, String key) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparing((JsonObject o) -> s(o, key)).reversed());
        return copy;
    }
}
