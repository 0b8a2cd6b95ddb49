// Stands in for the questionnaire part of the project-area server: plans, survey addresses,
// questionnaires, submitted answers with their audit, and the questionnaire page (HTML_URL).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static server.AreaServer.*;

/**
 * Registers the handlers for plans, survey addresses, questionnaires and submitted answers on the
 * given AreaServer, with each reading or changing the server's in-memory rows. saveQuestionnaire
 * either updates the answer found by its code or creates one, numbering it "WJ" plus today's
 * yyyyMMdd plus a three-digit counter that starts after the current row count and skips codes
 * already in use. Every save resets auditStatus to claimsman_2, and supervisorAudit then sets one
 * of the OPERATES statuses on each comma-separated code. The list and count handlers go through
 * records, which sorts by surveyTime compared as strings, latest first. h5Page renders one answer
 * as HTML, filling each {{n___}} blank from the stored answers.
 */
class QuestionnaireApi {
    static final List<String> OPERATES = Arrays.asList("claimsman_3", "claimsman_4", "claimsman_5");

    static void install(AreaServer s) {
        s.on("GET /rest/planTypeList", r -> all(s.rows("planTypes")));
        s.on("GET /rest/getAuditStatus", r -> all(s.rows("auditStatus")));
        s.on("GET /rest/getSupervisorYear", r -> {
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            s.rows("plans").forEach(p -> years.add(stringOf(p, "startTime").substring(0, 4)));
            return all(years.stream().map(y -> obj("year", y)).collect(Collectors.toList()));
        });
        s.on("GET /rest/supervisorPlanList", r -> page(r, filter(s.rows("plans"), p -> has(r.param("name"), p, "name", "code")
                && eq(r.param("status"), stringOf(p, "staus")) && stringOf(p, "startTime").startsWith(r.param("year"))).stream().map(p -> {
            List<JsonObject> recs = records(s, p, null);
            int passed = count(recs, "claimsman_3");
            JsonObject row = p.deepCopy();
            row.remove("personnel");
            row.addProperty("entering", recs.size());
            row.addProperty("audits", recs.size() - count(recs, "claimsman_2"));
            row.addProperty("crippled", count(recs, "claimsman_5"));
            row.addProperty("passing", recs.isEmpty() ? 0 : Math.round(passed * 1000f / recs.size()) / 10f);
            return row;
        }).collect(Collectors.toList())));
        s.on("GET /rest/getClaimsmanList", r -> {
            JsonObject plan = s.find("plans", "id", r.param("planId"));
            List<String> used = plan == null ? new ArrayList<>() : Arrays.asList(stringOf(plan, "personnel").split(","));
            String role = "ROLE_SUPERVISOR".equals(r.param("role")) ? "ROLE_INVESTIGATOR" : "ROLE_SUPERVISOR";
            return page(r, filter(s.rows("users"), u -> stringOf(u, "role").equals(role) && has(r.param("name"), u, "name")).stream()
                    .map(u -> obj("id", intOf(u, "id"), "name", stringOf(u, "name"), "isUse", used.contains(stringOf(u, "id")) ? 1 : 0)).collect(Collectors.toList()));
        });
        s.on("GET /rest/savePersonnel", r -> {
            JsonObject plan = s.find("plans", "id", r.param("planId"));
            if (plan == null) {
                return ok(obj("status", 0, "msg", "计划不存在"));
            }
            plan.addProperty("personnel", r.param("ids"));
            return ok(obj("status", 1, "msg", "操作成功"));
        });
        s.on("GET /rest/planList", r -> page(r, filter(s.rows("plans"), p -> eq(r.param("type"), stringOf(p, "staus")) && has(r.param("name"), p, "name")
                && Arrays.asList(stringOf(p, "personnel").split(",")).contains(r.me())).stream().map(p -> {
            List<JsonObject> mine = records(s, p, r.me());
            JsonObject row = pick(p, "code", "name", "typeName", "startTime", "endTime");
            row.addProperty("total", records(s, p, null).size());
            row.addProperty("submit", mine.size());
            row.addProperty("notsubmit", count(mine, "claimsman_2"));
            row.addProperty("audited", count(mine, "claimsman_3"));
            row.addProperty("retreat", count(mine, "claimsman_4"));
            row.addProperty("abolish", count(mine, "claimsman_5"));
            return row;
        }).collect(Collectors.toList())));
        s.on("GET /rest/planInfoList", r -> page(r, filter(s.rows("planAddresses"), a -> stringOf(a, "planCode").equals(r.param("code")))));
        s.on("GET /rest/getQuestionnaire", r -> {
            JsonObject q = s.find("questionnaires", "id", r.param("id"));
            return q == null ? fail("问卷不存在") : ok(q);
        });
        s.on("POST /rest/saveQuestionnaire", r -> {
            JsonObject rec = r.param("code").isEmpty() ? null : s.find("answers", "questionnaireCode", r.param("code"));
            if (rec == null) {
                JsonObject address = s.find("planAddresses", "id", r.param("infoId"));
                JsonObject plan = address == null ? null : s.find("plans", "code", stringOf(address, "planCode"));
                JsonObject q = plan == null ? null : s.find("questionnaires", "id", r.param("templateId"));
                if (q == null) {
                    return ok(obj("status", 0, "msg", "调查点位或问卷不存在"));
                }
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
                int n = s.rows("answers").size();
                String code;
                do {
                    code = "WJ" + day + String.format("%03d", ++n);
                } while (s.find("answers", "questionnaireCode", code) != null);
                rec = obj("questionnaireCode", code, "planCode", stringOf(plan, "code"), "templateId", stringOf(q, "id"), "infoId", stringOf(address, "id"),
                        "questionnaireName", stringOf(q.getAsJsonObject("questionInfo"), "title"), "address", stringOf(address, "address"), "region", stringOf(address, "region"),
                        "supervisor", stringOf(plan, "supervisor"), "claimsman", stringOf(r.user, "name"), "claimsmanId", r.me(), "skey", stringOf(plan, "skey"), "type", stringOf(plan, "type"));
                s.data().getAsJsonArray("answers").add(rec);
            }
            rec.add("data", new JsonParser().parse(r.param("data")));
            rec.addProperty("surveyTime", r.param("surveyTime").isEmpty() ? now() : r.param("surveyTime"));
            rec.addProperty("auditStatus", "claimsman_2");
            rec.addProperty("remake", "");
            rec.addProperty("status", 0);
            for (String k : new String[]{"picturePath", "voicePath", "videoPath", "longitude", "latitude"}) {
                if (!r.param(k).isEmpty() || !rec.has(k)) {
                    rec.addProperty(k, r.param(k));
                }
            }
            rec.addProperty("location", r.param("address"));
            return ok(obj("status", 1, "msg", "问卷提交成功"));
        });
        s.on("GET /rest/editQuestionnaire", r -> {
            JsonObject rec = s.find("answers", "questionnaireCode", r.param("code"));
            if (rec == null) {
                return fail("问卷不存在");
            }
            return ok(obj("templateId", stringOf(rec, "templateId"), "code", stringOf(rec, "questionnaireCode"), "picturePath", stringOf(rec, "picturePath"),
                    "data", obj("answer", rec.get("data").toString())));
        });
        mine(s, "retreatList", "claimsman_4");
        mine(s, "crippledList", "claimsman_5");
        mine(s, "claimsmanAllList", "");
        mine(s, "claimsmanNotAuditList", "claimsman_2");
        mine(s, "claimsmanAuditList", "claimsman_3");
        s.on("GET /rest/countQuestionnaire", r -> {
            List<JsonObject> mine = records(s, null, r.me());
            return ok(obj("submit", mine.size(), "notsubmit", count(mine, "claimsman_2"), "audited", count(mine, "claimsman_3"),
                    "retreat", count(mine, "claimsman_4"), "abolish", count(mine, "claimsman_5")));
        });
        s.on("GET /rest/countHome", r -> {
            List<JsonObject> mine = records(s, null, r.me());
            return ok(obj("total", mine.size(), "crippled", count(mine, "claimsman_5")));
        });
        s.on("GET /rest/notAuditList", r -> page(r, rows(filter(records(s, null, null), a -> "claimsman_2".equals(stringOf(a, "auditStatus"))
                && eq(r.param("type"), stringOf(a, "skey")) && has(r.param("name"), a, "questionnaireName", "questionnaireCode", "address")))));
        s.on("GET /rest/supervisorAudit", r -> {
            if (!OPERATES.contains(r.param("operate"))) {
                return fail("审核操作不正确");
            }
            List<JsonObject> recs = filter(s.rows("answers"), a -> Arrays.asList(r.param("code").split(",")).contains(stringOf(a, "questionnaireCode")));
            if (recs.isEmpty()) {
                return fail("问卷不存在");
            }
            for (JsonObject a : recs) {
                a.addProperty("auditStatus", r.param("operate"));
                a.addProperty("remake", r.param("reason"));
                a.addProperty("status", "claimsman_4".equals(r.param("operate")) ? 1 : 0);
            }
            return ok(obj("status", 1, "msg", "审核成功"));
        });
        // the plan details: its survey addresses with their counts, and its questionnaires
        s.on("GET /rest/supervisorPlanInfoList", r -> page(r, filter(s.rows("planAddresses"), a -> stringOf(a, "planCode").equals(r.param("code"))).stream()
                .map(a -> obj("address", stringOf(a, "address"), "total", filter(s.rows("answers"), x -> stringOf(x, "infoId").equals(stringOf(a, "id"))).size()))
                .collect(Collectors.toList())));
        s.on("GET /rest/supervisorQuestionnaireList", r -> page(r, rows(filter(records(s, null, null), a -> stringOf(a, "planCode").equals(r.param("planCode"))))));
        s.on("GET /h5/questionnaire.html", r -> h5Page(s, r));
    }

    /** An investigator's list of their questionnaires, by audit status. */
    static void mine(AreaServer s, String url, String status) {
        s.on("GET /rest/" + url, r -> page(r, rows(filter(records(s, null, r.me()), a -> eq(status, stringOf(a, "auditStatus"))
                && eq(r.param("code"), stringOf(a, "planCode")) && has(r.param("name"), a, "questionnaireName", "questionnaireCode", "address")))));
    }

    /** Submitted questionnaires, newest first, of a plan and of a claimsman when given. */
    static List<JsonObject> records(AreaServer s, JsonObject plan, String claimsman) {
        List<JsonObject> list = filter(s.rows("answers"), a -> (plan == null || stringOf(a, "planCode").equals(stringOf(plan, "code")))
                && (claimsman == null || stringOf(a, "claimsmanId").equals(claimsman)));
        list.sort((a, b) -> stringOf(b, "surveyTime").compareTo(stringOf(a, "surveyTime")));
        return list;
    }

    static int count(List<JsonObject> recs, String status) {
        return filter(recs, a -> stringOf(a, "auditStatus").equals(status)).size();
    }

    static List<JsonObject> rows(List<JsonObject> recs) {
        return recs.stream().map(a -> {
            JsonObject row = a.deepCopy();
            row.remove("data");
            return row;
        }).collect(Collectors.toList());
    }

    /** The questionnaire page: the answers of one submitted questionnaire, with the audit and recording buttons. */
    static Object h5Page(AreaServer s, Req r) {
        JsonObject rec = s.find("answers", "questionnaireCode", r.param("code"));
        JsonObject q = rec == null ? null : s.find("questionnaires", "id", stringOf(rec, "templateId"));
        if (q == null) {
            return html("<p>问卷不存在</p>");
        }
        JsonObject a = rec.getAsJsonObject("data");
        JsonObject status = s.find("auditStatus", "skey", stringOf(rec, "auditStatus"));
        StringBuilder b = new StringBuilder("<h3>" + esc(stringOf(q.getAsJsonObject("questionInfo"), "title")) + "</h3><p>问卷编号：" + esc(stringOf(rec, "questionnaireCode"))
                + "<br>调查地点：" + esc(stringOf(rec, "address")) + "<br>调查员：" + esc(stringOf(rec, "claimsman")) + "<br>调查时间：" + esc(stringOf(rec, "surveyTime"))
                + "<br>审核状态：" + esc(stringOf(status, "name")) + (stringOf(rec, "remake").isEmpty() ? "" : "<br>原因：" + esc(stringOf(rec, "remake"))) + "</p>");
        for (JsonElement e : q.getAsJsonArray("questionData")) {
            JsonObject d = e.getAsJsonObject();
            String id = stringOf(d, "id");
            String type = stringOf(d, "type");
            StringBuffer text = new StringBuffer();
            List<String> chosen = new ArrayList<>();
            Matcher m = Pattern.compile("\\{\\{(\\d+)_+\\}\\}").matcher(esc(stringOf(d, "content")));
            while (m.find()) {
                String v = stringOf(a, "write_" + id + "_" + m.group(1));
                String region = v.matches("\\d{6}") ? s.regionName(v) : "";
                m.appendReplacement(text, Matcher.quoteReplacement("<u>" + esc(region.isEmpty() ? v : region) + "</u>"));
            }
            m.appendTail(text);
            String key = "singleSelect".equals(type) ? "radio_" : "filterSelect".equals(type) ? "filter_" : "multiSelect".equals(type) ? "checked_" : "";
            for (String opt : key.isEmpty() ? new String[0] : stringOf(a, key + id).split(",")) {
                for (JsonElement item : d.getAsJsonArray("items")) {
                    if (stringOf(item.getAsJsonObject(), "id").equals(opt)) {
                        String custom = stringOf(a, "custom_" + id + "_" + opt);
                        chosen.add(esc(stringOf(item.getAsJsonObject(), "content") + (custom.isEmpty() ? "" : "（" + custom + "）")));
                    }
                }
            }
            b.append("<p><b>").append(esc(stringOf(d, "number"))).append(".").append(text).append("</b>")
                    .append(chosen.isEmpty() ? "" : "<br>答：" + String.join("、", chosen)).append("</p>");
        }
        for (String pic : stringOf(rec, "picturePath").split(",")) {
            if (!pic.isEmpty()) {
                b.append("<img src=\"").append(esc(pic)).append("\" width=\"80\"> ");
            }
        }
        String voice = stringOf(rec, "voicePath");
        if (!voice.isEmpty()) {
            voice = voice.startsWith("/") ? s.url() + voice : voice;
            b.append("<p><button id=\"play\" onclick=\"js.playAudio('").append(esc(voice)).append("');audioClick(1)\">播放录音</button> ")
                    .append("<button onclick=\"js.pauseAudio();audioClick(0)\">暂停</button></p>");
        }
        if ("0".equals(r.param("type")) && "claimsman_2".equals(stringOf(rec, "auditStatus"))) {
            b.append("<p><button id=\"audit\" onclick=\"js.setWindow('").append(esc(stringOf(rec, "questionnaireCode"))).append("')\">审核</button></p>");
        }
        b.append("<script>function audioClick(s){var p=document.getElementById('play');if(p)p.innerText=s==0?'播放录音':'播放中';}</script>");
        return html(b.toString());
    }
}
