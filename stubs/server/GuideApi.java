// Stands in for the guide and travel-agency part of the project-area server: team trips with
// their itineraries and sign-ins, evaluations, emergencies, guide changes and trip templates.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.AreaServer.*;

/**
 * Registers the handlers for team trips, evaluations, emergencies and guide changes on the given
 * AreaServer, each answering from the server's in-memory rows. Most team handlers go through
 * myTeams and mine, which restrict teams by the caller's role: a guide sees teams whose "guides"
 * array holds their resourceCode, a travel agency sees teams whose travelCode matches, and other
 * roles see all teams. The sign handler changes a sign record inside a team's nested itinerary,
 * which signs reaches through tripTypeInfoList, datas, tripTypes and signs. The evaluation
 * handlers build their counts and averages from evaluations, score and grade.
 */
class GuideApi {
    static final String[] TITLE_TYPES = {"travelAgency", "sencery", "hotel", "guide", "traffic"};

    static void install(AreaServer s) {
        s.on("GET /rest/appTeamGuide/list", r -> page(r, filter(myTeams(s, r), t -> eq(r.param("state"), stringOf(t, "state"))
                && has(r.param("search"), t, "name", "lineName", "teamNo")).stream()
                .map(t -> pick(t, "id", "state", "name", "lineName", "teamNo", "createUser")).collect(Collectors.toList())));
        for (String url : new String[]{"appTeamGuide", "appTeamLaw", "appTeamTravelAgency"}) {
            s.on("GET /rest/" + url + "/checkTeam", r -> {
                JsonObject t = s.find("teams", "id", r.param("id"));
                return t == null ? fail("团队不存在") : ok(teamMsg(s, t));
            });
        }
        s.on("GET /rest/appTeamGuide/guideNoGetTeam", r -> {
            List<JsonObject> teams = filter(EnforceApi.sorted(s.rows("teams"), "departureDate"), t -> t.getAsJsonArray("guides").contains(tree(r.param("guideNo"))));
            teams.sort((a, b) -> (intOf(b, "state") == 3 ? 1 : 0) - (intOf(a, "state") == 3 ? 1 : 0));
            return teams.isEmpty() ? fail("未查询到该导游的带团信息") : ok(teamMsg(s, teams.get(0)));
        });
        s.on("POST /rest/appTeamGuide/sign", r -> {
            for (JsonObject t : s.rows("teams")) {
                for (JsonObject sign : signs(t)) {
                    if (stringOf(sign, "id").equals(r.param("id"))) {
                        if (intOf(sign, "isSign") == 1) {
                            return fail("已签到，请勿重复操作");
                        }
                        sign.addProperty("isSign", 1);
                        sign.addProperty("isDeviate", r.intParam("isDeviate", 0));
                        sign.addProperty("address", r.param("address"));
                        sign.addProperty("latitude", r.param("latitude"));
                        sign.addProperty("longitude", r.param("longitude"));
                        sign.addProperty("signDate", now());
                        return obj("code", 0, "message", "成功");
                    }
                }
            }
            return fail("签到记录不存在");
        });
        s.on("GET /rest/appTeamGuide/getFrontUrl", r -> ok(s.url() + "/h5/"));
        s.on("GET /rest/appTeamGuide/otherList", r -> page(r, EnforceApi.teams(s, r, "teamType", filter(myTeams(s, r),
                t -> "1".equals(r.param("type")) ? deviated(t) : EnforceApi.lawOf(s, t) != null))));
        s.on("GET /rest/appTeamTravelAgency/teamList", r -> page(r, EnforceApi.teams(s, r, "type", myTeams(s, r))));
        s.on("GET /rest/appTeamTravelAgency/tempList", r -> page(r, filter(s.rows("templates"), t -> mine(r, t) && eq(r.param("type"), stringOf(t, "teamType"))
                && eq(r.param("mType"), stringOf(t, "mType")) && eq(r.param("year"), stringOf(t, "year")) && eq(r.param("days"), stringOf(t, "days"))).stream()
                .map(t -> obj("ID", stringOf(t, "id"), "TEMP_NAME", stringOf(t, "tempName"), "DAYS", stringOf(t, "days"), "DEPARTURE_CITY_NAME", stringOf(t, "departureCityName")))
                .collect(Collectors.toList())));
        s.on("GET /rest/appTeamTravelAgency/checkTemp", r -> {
            JsonObject t = s.find("templates", "id", r.param("id"));
            return t == null ? fail("行程模板不存在") : ok(obj("info", pick(t, "teamTypeName", "tempName", "name", "days", "departureCityName",
                    "travelAgency", "traffic", "remark"), "tripTypeInfoList", t.get("tripTypeInfoList")));
        });
        s.on("GET /rest/appTeamGuide/getMy", r -> {
            List<JsonObject> teams = myTeams(s, r);
            List<JsonObject> evals = evaluations(s, teams, "");
            String code = stringOf(r.user, "resourceCode");
            double avg = score(evals);
            return ok(obj("lawCount", filter(teams, t -> EnforceApi.lawOf(s, t) != null).size(),
                    "complantCount", filter(s.rows("complaints"), c -> stringOf(c, "guideCode").equals(code)).size(),
                    "myCreate", filter(s.rows("reports"), x -> stringOf(x, "createUserId").equals(r.me())).size(),
                    "deviateCount", filter(teams, GuideApi::deviated).size(),
                    "emerCount", filter(s.rows("emergencies"), e -> stringOf(e, "resourceCode").equals(code)).size(),
                    "AllCount", evals.size(), "ACount", grade(evals, "A"), "BCount", grade(evals, "B"), "CCount", grade(evals, "C"),
                    "stars", Math.round(avg), "score", evals.isEmpty() ? "" : String.format("%.1f", avg)));
        });

        s.on("GET /rest/appTeamEvaluate/checkEvaluateInfos", r -> {
            List<JsonObject> team = filter(s.rows("teams"), t -> stringOf(t, "id").equals(r.param("tid")));
            List<JsonObject> evals = evaluations(s, team, "");
            List<Object> title = new ArrayList<>();
            if (!evals.isEmpty()) {
                title.add(obj("type", "all", "data", list(obj("name", "综合评分", "score", Math.round(score(evals))))));
            }
            for (String type : TITLE_TYPES) {
                Map<String, List<Integer>> scores = new LinkedHashMap<>();
                for (JsonObject e : evals) {
                    for (JsonElement item : e.getAsJsonArray("items")) {
                        if (stringOf(item.getAsJsonObject(), "type").equals(type)) {
                            scores.computeIfAbsent(stringOf(item.getAsJsonObject(), "name"), k -> new ArrayList<>()).add(intOf(item.getAsJsonObject(), "score"));
                        }
                    }
                }
                if (!scores.isEmpty()) {
                    title.add(obj("type", type, "data", scores.entrySet().stream().map(n -> obj("name", n.getKey(),
                            "score", Math.round(n.getValue().stream().mapToInt(x -> x).average().orElse(0)))).collect(Collectors.toList())));
                }
            }
            return ok(obj("ALLcount", evals.size(), "Acount", grade(evals, "A"), "Bcount", grade(evals, "B"), "Ccount", grade(evals, "C"), "title", title,
                    "details", evaluations(s, team, r.param("grade")).stream()
                            .map(e -> pick(e, "touristName", "phone", "time", "content", "photo", "url", "score")).collect(Collectors.toList())));
        });
        s.on("GET /rest/appTeamEvaluate/findByCid", r -> {
            JsonObject e = null;
            for (JsonObject x : s.rows("evaluations")) {
                if (stringOf(x, "teamId").equals(r.param("cid")) && stringOf(x, "phone").equals(r.param("phone"))) {
                    e = x;
                }
            }
            if (e == null) {
                return fail("暂无评价");
            }
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            groups.put("all", list(obj("touristName", stringOf(e, "touristName"), "time", stringOf(e, "time"), "name", "综合评价", "content", stringOf(e, "content"),
                    "url", stringOf(e, "url"), "score", intOf(e, "score"))));
            for (JsonElement item : e.getAsJsonArray("items")) {
                JsonObject it = item.getAsJsonObject();
                groups.computeIfAbsent(stringOf(it, "type"), k -> new ArrayList<>()).add(obj("touristName", stringOf(e, "touristName"), "time", stringOf(e, "time"),
                        "name", stringOf(it, "name"), "content", stringOf(it, "content"), "url", stringOf(it, "url"), "score", intOf(it, "score")));
            }
            return ok(obj("photo", stringOf(e, "photo"), "list", groups.entrySet().stream().map(g -> obj("type", g.getKey(), "data", g.getValue()))
                    .collect(Collectors.toList())));
        });
        s.on("GET /rest/appTeamGuide/getEvaluate", r -> {
            List<JsonObject> evals = evaluations(s, myTeams(s, r), "");
            double avg = score(evals);
            return ok(obj("stars", Math.round(avg * 10) / 10.0, "score", evals.isEmpty() ? "" : String.format("%.1f", avg),
                    "ALLcount", evals.size(), "Acount", grade(evals, "A"), "Bcount", grade(evals, "B"), "Ccount", grade(evals, "C"),
                    "details", evaluations(s, myTeams(s, r), r.param("grade")).stream().map(e -> obj("touristName", stringOf(e, "touristName"), "phone", stringOf(e, "phone"),
                            "content", stringOf(e, "content"), "time", stringOf(e, "time"), "url", stringOf(e, "photo"), "score", intOf(e, "score"))).collect(Collectors.toList())));
        });

        s.on("GET /rest/getbyenertypelist", r -> all(s.rows("emergencyTypes")));
        s.on("GET /rest/getbyenereventlist", r -> all(filter(EnforceApi.sorted(s.rows("emergencies"), "eventDate"), e -> eq(r.param("resourceCode"), stringOf(e, "resourceCode"))
                && stringOf(e, "state").equals("1".equals(r.param("state")) ? "已处理" : "未处理")).stream().map(e -> {
            JsonObject row = pick(e, "id", "teamName", "address", "content", "state", "typeName");
            row.addProperty("eventdate", stringOf(e, "eventDate"));
            return row;
        }).collect(Collectors.toList())));
        s.on("GET /rest/getbyenerdetail", r -> {
            JsonObject e = s.find("emergencies", "id", r.param("enventId"));
            return e == null ? fail("事件不存在") : ok(e);
        });
        s.on("POST /rest/emereventupdate", r -> {
            JsonObject type = s.find("emergencyTypes", "skey", r.param("type"));
            if (type == null) {
                return fail("请选择事件类型");
            }
            if (r.param("content").isEmpty()) {
                return fail("请输入事件描述");
            }
            s.add("emergencies", obj("teamId", r.param("teamId"), "teamName", r.param("teamName"), "resourceCode", r.param("resourceCode"), "address", r.param("address"),
                    "content", r.param("content"), "type", r.param("type"), "typeName", stringOf(type, "name"), "region", r.param("region"), "regionName", s.regionName(r.param("region")),
                    "eventDate", r.param("eventDate"), "reporter", r.param("reporter"), "images", r.param("images"), "video", r.param("video"), "voice", r.param("voice"),
                    "handlePople", r.param("handlePople"), "state", "未处理", "handleList", new JsonArray(), "handleImages", ""));
            return obj("code", 0, "message", "上报成功");
        });
        s.on("POST /rest/guideChange/save", r -> {
            if (r.param("reason").isEmpty()) {
                return fail("请填写更换的原因");
            }
            s.add("guideChanges", obj("teamId", r.param("teamId"), "reason", r.param("reason"), "photoVoucher", r.param("photoVoucher"), "videoVoucher", r.param("videoVoucher"),
                    "voiceVoucher", r.param("voiceVoucher"), "phone", r.param("phone"), "name", r.param("name"), "createUserId", r.me(), "createTime", now(), "state", "待审核"));
            return obj("code", 0, "message", "提交成功");
        });
    }

    /** The guide's teams, the agency's teams, or every team for the other roles; newest first. */
    static List<JsonObject> myTeams(AreaServer s, Req r) {
        return filter(EnforceApi.sorted(s.rows("teams"), "departureDate"), t -> mine(r, t));
    }

    static boolean mine(Req r, JsonObject t) {
        String code = stringOf(r.user, "resourceCode");
        String role = stringOf(r.user, "role");
        return "ROLE_GUIDE".equals(role) ? t.getAsJsonArray("guides").contains(tree(code))
                : !"ROLE_QNTRAVEL".equals(role) || stringOf(t, "travelCode").equals(code);
    }

    static JsonObject teamMsg(AreaServer s, JsonObject t) {
        JsonObject info = t.deepCopy();
        for (String k : new String[]{"guides", "tourists", "bus", "tripTypeInfoList"}) {
            info.remove(k);
        }
        info.addProperty("isLaw", EnforceApi.lawOf(s, t) == null ? "0" : "1");
        List<Object> guides = new ArrayList<>();
        for (JsonElement no : t.getAsJsonArray("guides")) {
            guides.add(pick(s.find("guides", "no", no.getAsString()), "sex", "name", "no", "valiTime", "phone"));
        }
        return obj("info", info, "guides", guides, "tourists", t.get("tourists"), "bus", t.get("bus"), "tripTypeInfoList", t.get("tripTypeInfoList"));
    }

    /** The sign-in and sign-out records of every station of a team. */
    static List<JsonObject> signs(JsonObject t) {
        List<JsonObject> signs = new ArrayList<>();
        for (JsonElement day : t.getAsJsonArray("tripTypeInfoList")) {
            for (JsonElement site : day.getAsJsonObject().getAsJsonArray("datas")) {
                for (JsonElement station : site.getAsJsonObject().getAsJsonArray("tripTypes")) {
                    for (JsonElement sign : station.getAsJsonObject().getAsJsonArray("signs")) {
                        signs.add(sign.getAsJsonObject());
                    }
                }
            }
        }
        return signs;
    }

    static boolean deviated(JsonObject t) {
        return signs(t).stream().anyMatch(x -> intOf(x, "isDeviate") == 1);
    }

    static List<JsonObject> evaluations(AreaServer s, List<JsonObject> teams, String grade) {
        List<String> ids = teams.stream().map(t -> stringOf(t, "id")).collect(Collectors.toList());
        return filter(EnforceApi.sorted(s.rows("evaluations"), "time"), e -> ids.contains(stringOf(e, "teamId")) && eq(grade, stringOf(e, "grade")));
    }

    /** The average score of the evaluations, 0 when there are none. */
    static double score(List<JsonObject> evals) {
        return evals.stream().mapToInt(e -> intOf(e, "score")).average().orElse(0);
    }

    static int grade(List<JsonObject> evals, String grade) {
        return filter(evals, e -> grade.equals(stringOf(e, "grade"))).size();
    }
}
