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
        s.on("GET /rest/appTeamLaw/list", r -> page(r, teams(s, r, "type", "my".equals(r.param("listType")) ? myLawTeams(s, r) : s.rows("teams"))));
        s.on("GET /rest/appTeamLaw/getMyCenter", r -> ok(obj("myHandle", toHandle(s, r).size(), "my", myLawTeams(s, r).size(), "myCreate", myLaws(s, r).size())));
        s.on("GET /rest/appTeamLaw/myCreateList", r -> page(r, filter(myLaws(s, r), l -> has(r.param("search"), l, "lineName", "teamNo")).stream()
                .map(l -> pick(l, "id", "lineName", "teamNo", "isLaw", "travelAgency", "result")).collect(Collectors.toList())));
        s.on("GET /rest/appTeamLaw/checkLaw", r -> {
            JsonObject law = s.find("laws", "id", r.param("id"));
            return law == null ? fail("执法记录不存在") : ok(law);
        });
        s.on("POST /rest/appTeamLaw/save", r -> {
            JsonObject t = r.param("teamId").isEmpty() ? null : s.find("teams", "id", r.param("teamId"));
            if (t == null && r.param("teamNo").isEmpty()) {
                return fail("执法团队不存在");
            }
            JsonObject result = s.find("lawResults", "skey", r.param("result"));
            if (result == null) {
                return fail("请选择执法结果");
            }
            List<String> names = new ArrayList<>();
            for (String key : r.param("exceptionType").split(",")) {
                JsonObject type = s.find("exceptionTypes", "skey", key);
                if (type != null) {
                    names.add(stringOf(type, "name"));
                }
            }
            JsonObject g = t == null ? null : s.find("guides", "no", t.getAsJsonArray("guides").size() == 0 ? "" : t.getAsJsonArray("guides").get(0).getAsString());
            String guideNo = t == null ? r.param("guideNo") : stringOf(g, "no");
            s.add("laws", obj("teamId", t == null ? 0 : intOf(t, "id"), "teamNo", t == null ? r.param("teamNo") : stringOf(t, "teamNo"),
                    "lineName", t == null ? r.param("lineName") : stringOf(t, "lineName"), "travelAgency", t == null ? r.param("travelAgency") : stringOf(t, "travelAgency"),
                    "guideName", t == null ? r.param("guideName") : stringOf(g, "name"), "guideNo", guideNo, "account", guideNo,
                    "people", t == null ? r.intParam("people", 0) : intOf(t, "people"), "days", t == null ? r.intParam("days", 0) : intOf(t, "days"),
                    "type", t == null ? "" : typeName(s, stringOf(t, "teamType")), "result", r.param("result"), "resultName", stringOf(result, "name"),
                    "exceptionType", r.param("exceptionType"), "exceptionTypeName", String.join(",", names), "explain", r.param("explain"),
                    "voucher", r.param("voucher"), "address", r.param("address"), "createName", stringOf(r.user, "name"), "createOrgan", stringOf(r.user, "department"),
                    "createUserId", r.me(), "creatTime", now(), "isLaw", 1));
            return obj("code", 0, "message", "执法信息提交成功");
        });
        s.on("GET /rest/appTeamLaw/getErrorList", r -> page(r, filter(sorted(s.rows("teams"), "departureDate"), t -> "teamLawResult2".equals(stringOf(lawOf(s, t), "result")))
                .stream().map(t -> obj("id", intOf(t, "id"), "lineName", stringOf(t, "lineName"), "teamNo", stringOf(t, "teamNo"), "createUser", stringOf(lawOf(s, t), "createName")))
                .collect(Collectors.toList())));
        for (String url : new String[]{"appTeamGuide", "appTeamLaw"}) {
            s.on("GET /rest/" + url + "/lawList", r -> page(r, filter(sorted(s.rows("laws"), "creatTime"), l -> stringOf(l, "teamId").equals(r.param("cid"))).stream()
                    .map(l -> pick(l, "id", "createName", "createOrgan", "address", "result", "resultName", "creatTime")).collect(Collectors.toList())));
        }

        s.on("GET /rest/appTeamLaw/myHandleList", r -> page(r, toHandle(s, r)));
        s.on("GET /rest/appTeamLaw/getReportList", r -> page(r, filter(sorted(s.rows("reports"), "createTime"), x -> eq(r.param("isHandle"), stringOf(x, "isHandle")))));
        s.on("GET /rest/appTeamGuide/myCreateList", r -> page(r, filter(sorted(s.rows("reports"), "createTime"),
                x -> stringOf(x, "createUserId").equals(r.me()) && eq(r.param("isHandle"), stringOf(x, "isHandle")))));
        s.on("GET /rest/appTeamReport/getByTeamId", r -> page(r, filter(sorted(s.rows("reports"), "createTime"), x -> stringOf(x, "teamId").equals(r.param("teamId")))));
        s.on("GET /rest/appTeamReport/checkReport", r -> {
            JsonObject x = s.find("reports", "id", r.param("id"));
            if (x == null) {
                return fail("举报信息不存在");
            }
            JsonObject d = x.deepCopy();
            d.addProperty("createName", stringOf(x, "informant"));
            d.addProperty("address", stringOf(x, "address") + stringOf(x, "detaileAddress"));
            return ok(d);
        });
        s.on("POST /rest/appTeamReport/save", r -> {
            if (r.param("content").isEmpty()) {
                return fail("请输入举报事由");
            }
            JsonObject t = s.find("teams", "id", r.param("teamId"));
            s.add("reports", obj("teamId", r.param("teamId"), "teamNo", stringOf(t, "teamNo"), "lineName", stringOf(t, "lineName"), "content", r.param("content"),
                    "informant", r.param("informant"), "phone", r.param("phone"), "createTime", now(), "remark", r.param("remark"), "address", r.param("address"),
                    "detaileAddress", r.param("detaileAddress"), "region", r.param("region"), "pictureVoucher", r.param("pictureVoucher"),
                    "voiceVoucher", r.param("voiceVoucher"), "videoVoucher", r.param("videoVoucher"), "isHandle", 0, "handleResult", "", "handleVoucher", "",
                    "createUserId", r.me(), "handlerId", ""));
            return obj("code", 0, "message", "举报成功");
        });
        s.on("POST /rest/appTeamReport/handle", r -> {
            JsonObject x = s.find("reports", "id", r.param("id"));
            if (x == null) {
                return fail("举报信息不存在");
            }
            if (r.param("handleResult").isEmpty()) {
                return fail("请输入处理结果");
            }
            x.addProperty("isHandle", 1);
            x.addProperty("handleResult", r.param("handleResult"));
            x.addProperty("handleVoucher", r.param("handleVoucher"));
            x.addProperty("handlerId", r.me());
            x.addProperty("handleTime", now());
            return obj("code", 0, "message", "处理成功");
        });

        s.on("GET /rest/getByNameTypeList", r -> {
            String key = "guide".equals(r.param("type")) ? "guideCode" : "travel".equals(r.param("type")) ? "travelCode" : "teamNo";
            return all(filter(sorted(s.rows("complaints"), "complaintDate"), c -> eq(r.param("state"), stringOf(c, "state"))
                    && !stringOf(c, key).isEmpty() && eq(r.param("resourceCode"), stringOf(c, key))));
        });
        s.on("GET /rest/complaintdetail", r -> {
            JsonObject c = s.find("complaints", "querycode", r.param("querycode"));
            return c == null ? fail("投诉信息不存在") : ok(c);
        });
    }

    /** Team rows (TeamLawEntity) of the given teams that pass the filters the lists send. */
    static List<JsonObject> teams(AreaServer s, Req r, String typeKey, List<JsonObject> list) {
        return filter(sorted(list, "departureDate"), t -> has(r.param("search"), t, "lineName", "teamNo", "name") && eq(r.param(typeKey), stringOf(t, "teamType"))
                && eq(r.param("mType"), stringOf(t, "mType")) && eq(r.param("states"), stringOf(t, "state")) && stringOf(t, "departureDate").startsWith(r.param("year"))
                && eq(r.param("lawState"), lawOf(s, t) == null ? "0" : "1")).stream().map(t -> {
            JsonObject law = lawOf(s, t);
            JsonObject row = pick(t, "id", "name", "lineName", "teamNo", "state", "teamType", "createUser", "travelAgency");
            row.addProperty("isLaw", law == null ? 0 : 1);
            row.addProperty("lid", law == null ? 0 : intOf(law, "id"));
            row.addProperty("exceptionTypeName", law == null ? "" : stringOf(law, "exceptionTypeName").isEmpty() ? "正常" : stringOf(law, "exceptionTypeName"));
            return row;
        }).collect(Collectors.toList());
    }

    /** The latest enforcement of a team, or null. */
    static JsonObject lawOf(AreaServer s, JsonObject team) {
        JsonObject last = null;
        for (JsonObject l : s.rows("laws")) {
            if (stringOf(l, "teamId").equals(stringOf(team, "id")) && (last == null || intOf(l, "id") > intOf(last, "id"))) {
                last = l;
            }
        }
        return last;
    }

    static List<JsonObject> myLaws(AreaServer s, Req r) {
        return filter(sorted(s.rows("laws"), "creatTime"), l -> stringOf(l, "createUserId").equals(r.me()));
    }

    static List<JsonObject> myLawTeams(AreaServer s, Req r) {
        List<String> ids = myLaws(s, r).stream().map(l -> stringOf(l, "teamId")).collect(Collectors.toList());
        return filter(s.rows("teams"), t -> ids.contains(stringOf(t, "id")));
    }

    /** Guide reports that wait for handling, and those this enforcer handled. */
    static List<JsonObject> toHandle(AreaServer s, Req r) {
        return filter(sorted(s.rows("reports"), "createTime"), x -> intOf(x, "isHandle") == 0 || stringOf(x, "handlerId").equals(r.me()));
    }

    static String typeName(AreaServer s, String teamType) {
        for (JsonElement m : s.data().getAsJsonObject("conditions").getAsJsonObject("law").getAsJsonArray("mType")) {
            for (JsonElement t : m.getAsJsonObject().getAsJsonArray("type")) {
                if (stringOf(t.getAsJsonObject(), "skey").equals(teamType)) {
                    return stringOf(t.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** Newest first by the given date key. */
    static List<JsonObject> sorted(List<JsonObject> list, String key) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparing((JsonObject o) -> stringOf(o, key)).reversed());
        return copy;
    }
}
