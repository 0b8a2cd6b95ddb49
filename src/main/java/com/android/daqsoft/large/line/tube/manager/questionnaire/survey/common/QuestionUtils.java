/*
 * Helpers for the questionnaire screens. It turns region JSON into picker lists and a region tree
 * held on MyApplication, and fills MyApplication's pattern map. It also converts answer maps to
 * and from JSON, splits fill-in text around numbered blanks, hides the soft keyboard, and
 * evaluates regex and comparison rules. The region and pattern parsers clear the shared
 * collections and then refill them, so calling them again replaces the data rather than adding to
 * it. One Gson instance is shared by every method.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.LocationEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RegionEntity;
import com.android.daqsoft.large.line.tube.utils.MathUtil;
import com.example.tomasyb.baselib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 问卷工具：解析地区和校验规则、答案与 JSON 互转、填空题拆分、规则和比较式校验
 */
public class QuestionUtils {
    private static final String PLEASE_CHOOSE = "请选择";
    private static final Gson gson = new Gson();

    /**
     * 解析 /rest/region/all 的结果（{datas:[{name, region, sub:[...]}]}，省市县三级），
     * 填充 MyApplication 的 locationList、options1Items~options3Items 和 regionList
     */
    public static void parseRegionData(String body) {
        // A body that is not a JSON object throws from getAsJsonObject. A missing or non-array
        // datas gives an empty province list.
        JsonArray provinces = dataArray(body);
        MyApplication app = MyApplication.getInstance();
        // All four picker lists are cleared before refilling, so a repeated call does not
        // duplicate entries.
        app.locationList.clear();
        app.options1Items.clear();
        app.options2Items.clear();
        app.options3Items.clear();
        // 三级选择器：每级首项为"请选择"，选中它表示不再往下选
        JsonObject none = new JsonObject();
        none.addProperty("name", PLEASE_CHOOSE);
        none.addProperty("region", "");
        // The placeholder sits at index 0 in every list, so province i lines up across
        // locationList, options1Items, options2Items and options3Items.
        app.locationList.add(gson.fromJson(none, LocationEntity.class));
        app.options1Items.add(PLEASE_CHOOSE);
        // The placeholder province gets one city, "请选择", and one county list, ["请选择"].
        app.options2Items.add(choose());
        List<List<String>> noCounty = new ArrayList<>();
        noCounty.add(choose());
        app.options3Items.add(noCounty);
        for (JsonElement element : provinces) {
            JsonObject province = element.getAsJsonObject();
            app.locationList.add(gson.fromJson(province, LocationEntity.class));
            app.options1Items.add(name(province));
            // Every city list starts with "请选择", so city j of the province sits at index j+1.
            // counties starts with a placeholder list to keep the same alignment. For example,
            // province A with city B (counties C and D) and city E (no counties) gives cities
            // ["请选择","B","E"] and counties [["请选择"],["请选择","C","D"],["请选择"]].
            List<String> cities = choose();
            List<List<String>> counties = new ArrayList<>();
            counties.add(choose());
            for (JsonElement city : sub(province)) {
                cities.add(name(city.getAsJsonObject()));
                List<String> cityCounties = choose();
                for (JsonElement county : sub(city.getAsJsonObject())) {
                    cityCounties.add(name(county.getAsJsonObject()));
                }
                counties.add(cityCounties);
            }
            app.options2Items.add(cities);
            app.options3Items.add(counties);
        }
        // 地区弹窗：有下级的标 child，下级首项"全部"（region "0"）表示选整个上级
        JsonArray tree = new JsonArray();
        // A second pass over the same provinces builds the tree for the region dialog.
        for (JsonElement province : provinces) {
            tree.add(regionNode(province.getAsJsonObject()));
        }
        // Gson maps the built tree into RegionEntity objects.
        List<RegionEntity> regions = gson.fromJson(tree, new TypeToken<List<RegionEntity>>() {
        }.getType());
        // regionList is replaced only after the whole tree has been converted.
        app.regionList.clear();
        app.regionList.addAll(regions);
    }

    /**
     * Recursive. A city with two counties gives child true and sub ["全部" with region "0", county1,
     * county2]. A node without sub gives child false and no sub key. A missing region becomes "".
     */
    private static JsonObject regionNode(JsonObject source) {
        JsonObject node = new JsonObject();
        node.addProperty("name", name(source));
        // getAsString accepts both numeric and string JSON values.
        node.addProperty("region", source.has("region") ? source.get("region").getAsString() : "");
        JsonArray children = sub(source);
        node.addProperty("child", children.size() > 0);
        if (children.size() > 0) {
            JsonArray sub = new JsonArray();
            JsonObject whole = new JsonObject();
            whole.addProperty("name", "全部");
            whole.addProperty("region", "0");
            whole.addProperty("child", false);
            sub.add(whole);
            for (JsonElement child : children) {
                sub.add(regionNode(child.getAsJsonObject()));
            }
            node.add("sub", sub);
        }
        return node;
    }

    /**
     * Returns a new mutable list on each call, because callers append to it.
     */
    private static List<String> choose() {
        List<String> list = new ArrayList<>();
        list.add(PLEASE_CHOOSE);
        return list;
    }

    private static String name(JsonObject object) {
        return object.has("name") ? object.get("name").getAsString() : "";
    }

    /**
     * A missing or non-array sub gives an empty array, so loops and size checks work on leaf
     * nodes.
     */
    private static JsonArray sub(JsonObject object) {
        return object.has("sub") && object.get("sub").isJsonArray() ? object.getAsJsonArray("sub") : new JsonArray();
    }

    /**
     * 解析 /rest/pattern/query-all 的结果（{datas:[{code, pattern, description}]}），按 code 放入 patternMap
     */
    public static void parsePattern(String body) {
        // The map is cleared first. Entries without a code are skipped. For a repeated code, the
        // later entry replaces the earlier one.
        MyApplication.getInstance().patternMap.clear();
        for (JsonElement element : dataArray(body)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("code")) {
                MyApplication.getInstance().patternMap.put(object.get("code").getAsString(),
                        gson.fromJson(object, PatternEntity.class));
            }
        }
    }

    /**
     * 接口结果中的列表 datas
     */
    private static JsonArray dataArray(String body) {
        JsonElement datas = new JsonParser().parse(body).getAsJsonObject().get("datas");
        return datas != null && datas.isJsonArray() ? datas.getAsJsonArray() : new JsonArray();
    }

    /**
     * 答案 JSON（{"radio_1":"3","write_2_1":"张三"}）转为 Map
     */
    public static HashMap<String, String> jsonToMap(String json) {
        // Gson returns null for an empty string, which becomes an empty map so callers never get
        // null.
        HashMap<String, String> map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    public static String mapToJson(HashMap<String, String> map) {
        // A null map is written as the text "null".
        return gson.toJson(map);
    }

    /**
     * 填空题内容中各空的编号，如 "姓名{{1___}}，年龄{{2___}}" 给出 1、2
     */
    public static List<Integer> indexSplit(String content) {
        List<Integer> numbers = new ArrayList<>();
        // Null content is treated as "". Group 1 must be digits, or parseInt throws
        // NumberFormatException.
        Matcher matcher = Pattern.compile(QuestionCommon.PATTERN_MATCH).matcher(content == null ? "" : content);
        while (matcher.find()) {
            numbers.add(Integer.parseInt(matcher.group(1)));
        }
        return numbers;
    }

    /**
     * 填空题内容中空之间的文字，如 "姓名{{1___}}，年龄{{2___}}" 给出 "姓名"、"，年龄"；
     * 以空开头时首段为 ""，末尾的文字另成一段
     */
    public static List<String> contentSplit(String content) {
        List<String> list = new ArrayList<>();
        if (content == null) {
            return list;
        }
        // "a{{1___}}b" gives ["a","b"]. Two adjacent blanks produce "" between them. Text without
        // blanks gives [content], and "" gives an empty list.
        Matcher matcher = Pattern.compile(QuestionCommon.PATTERN_MATCH).matcher(content);
        int start = 0;
        while (matcher.find()) {
            list.add(content.substring(start, matcher.start()));
            start = matcher.end();
        }
        // Trailing text is added only when non-empty, so "x{{1___}}" gives just ["x"].
        if (start < content.length()) {
            list.add(content.substring(start));
        }
        return list;
    }

    /**
     * 收起软键盘
     */
    public static void closeInputModel(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view is used when nothing has focus, so a window token is still available.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 值是否整体符合正则；值为空时不符合
     */
    public static boolean isPattern(String regex, String value) {
        // matches() requires the whole value to match: "\\d+" accepts "12" but rejects "12a". The
        // regex is compiled on every call, and an invalid regex throws PatternSyntaxException.
        return value != null && Pattern.compile(regex).matcher(value).matches();
    }

    /**
     * 比较式是否成立，如 "18<=30&&30<=60"：两边可为算式，支持 &gt;= &lt;= == != &gt; &lt; =，
     * 以 && 和 || 连接（&& 优先）；无法计算时不成立
     */
    public static boolean isCompare(String expression) {
        try {
            // For "5>3&&2>4||1==1", the first group gives true and false, so it fails; the second
            // group's 1==1 holds, so the result is true. Once a term is false, && skips the rest
            // of its group, so a malformed later term in that group is never evaluated.
            for (String any : expression.split("\\|\\|")) {
                boolean all = true;
                for (String each : any.split("&&")) {
                    all = all && compare(each);
                }
                if (all) {
                    return true;
                }
            }
        } catch (IllegalArgumentException e) {
            LogUtils.e("比较式无法计算：" + expression);
        }
        return false;
    }

    private static boolean compare(String expression) {
        // The lazy left group splits at the first operator. At each position ">=" and "<=" are
        // tried before ">" and "<", and "==" before "=", so "x+1>=10" splits into "x+1", ">=",
        // "10".
        Matcher matcher = Pattern.compile("(.+?)(>=|<=|==|!=|>|<|=)(.+)").matcher(expression.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException(expression);
        }
        // Both sides are evaluated by MathUtil.eval as doubles, so either side may be an
        // expression rather than a plain number.
        double left = MathUtil.eval(matcher.group(1));
        double right = MathUtil.eval(matcher.group(3));
        switch (matcher.group(2)) {
            case ">=":
                return left >= right;
            case "<=":
                return left <= right;
            case ">":
                return left > right;
            case "<":
                return left < right;
            case "!=":
                return left != right;
            // Covers both "==" and "=", and compares the doubles exactly.
            default:
                return left == right;
        }
    }
}
