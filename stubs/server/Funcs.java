// Stand-in for the business logic of the company web services: the signed-JSON funcs of
// TaskForJsonSign.ashx and IPPDWebService.ashx, login, version check, feedback, task pages and attachments.
package server;

import static server.Store.day;
import static server.Store.str;
import static server.Store.within;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.zentaria.itss.libs.utils.DigestUtils;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the app's web-service requests from the data held in the shared Store `st`, and replies
 * with JSON strings, an XML string, HTML or bytes. For the signed endpoints, `signed` first has
 * `value` check that the json form field's text matches its MD5 signature and parse it, then
 * `call` routes the func name to a handler. The handlers look up users through `st.user`, then
 * read or change the Store's lists in place (tasks, apps, abnormity, agents, devices, bindings,
 * feedback). Each handler wraps its result in a msgHead envelope: code "0" for success, "1" from
 * `fail`, and "2" or "11" from some handlers. The other public entry points (authenticate, page,
 * attachment, version, feedback, rf, action) read their form map directly, without a signature.
 */
class Funcs {
	private static final Gson GSON = new Gson();
	private static final String[] TASK_KEYS = {"Task", "Title", "Requestor", "CreateTime", "Priority", "ServiceName",
			"SystemEName", "IsUpdate", "ServiceID"};
	private static final String[] LEAVE_KEYS = {"reqNo", "empID", "leaveType", "startDate", "startTime", "endDate",
			"endTime", "reason", "logonBy", "currentSign", "signState"};
	private static final String[] OT_KEYS = {"reqNo", "Empid", "otdate", "otHours", "submitype", "oustarttime",
			"oustartfree", "ouEndtime", "ouEndfree", "odstarttime", "odstartfree", "odEndtime", "odEndfree", "otstarttime",
			"otstartfree", "otEndtime", "otEndfree", "otreason", "logonBy", "currentSign", "signState"};
	private static final String[] A_KEYS = {"A1", "A2", "A3", "A5", "A6", "A7", "A9", "A10", "A11", "A13", "A14", "A15"};
	private static final String[] COUNTS = {"lateTimes", "earlyTimes", "truancyTimes", "overlateTimes", "overearlyTimes",
			"overtruancyTimes", "Continuousworkdays"};
	private static final String PENDING = "签核中";

	final Store st;

	Funcs(Store st) {
		this.st = st;
	}

	// ---------------------------------------------------------------- replies

	static JsonObject reply(String code, String msg) {
		JsonObject r = new JsonObject();
		r.add("msgHead", obj("code", code, "msg", msg));
		return r;
	}

	static JsonObject fail(String msg) {
		return reply("1", msg);
	}

	static JsonObject ok(String key, JsonElement body) {
		return done("", key, body);
	}

	static JsonObject done(String msg, String key, JsonElement body) {
		JsonObject r = reply("0", msg);
		r.add(key, body);
		return r;
	}

	static JsonArray arr(JsonElement... items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			a.add(e);
		}
		return a;
	}

	/** An object of key, value pairs; a value is a JsonElement, string, number or boolean. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			r.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonPrimitive(k.endsWith("free") ? "0" : ""));
		}
		return r;
	}

	// ---------------------------------------------------------------- signed posts

	/**
	 * The parameters of a signed json form field {"value":<text>,"signature":"<digest of text>"}: an empty
	 * object for none, null for a bad signature, JsonNull when the text is not JSON (single quotes pass).
	 */
	static JsonElement value(String json) {
		if (json == null || json.isEmpty()) {
			return new JsonObject();
		}
		int i = json.lastIndexOf(",\"signature\":\"");
		if (!json.startsWith("{\"value\":") || i < 9 || !json.endsWith("\"}")) {
			return null;
		}
		String text = json.substring(9, i);
		if (!DigestUtils.md5Hex(text).equals(json.substring(i + 14, json.length() - 2))) {
			return null;
		}
		try {
			return JsonParser.parseReader(new JsonReader(new StringReader(text)));
		} catch (RuntimeException e) {
			return JsonNull.INSTANCE;
		}
	}

	/** TaskForJsonSign.ashx and IPPDWebService.ashx: form fields func and json. */
	String signed(Map<String, String> form) {
		String func = form.getOrDefault("func", "");
		JsonElement p = value(form.get("json"));
		JsonObject r = p == null ? fail("签名错误") : !p.isJsonObject() ? fail("参数格式错误") : call(func, p.getAsJsonObject());
		if (func.equals("login") && !r.has("body")) {
			r.add("body", obj("loginResult", "false"));
		}
		return r.toString();
	}

	/** RFService.asmx of the warehouse test screen: the warehouse systems are not rebuilt, so the func is echoed. */
	String rf(Map<String, String> form) {
		String func = form.getOrDefault("func", "");
		JsonElement p = value(form.get("json"));
		return (p == null ? fail("签名错误") : func.isEmpty() ? fail("缺少 func")
				: done(func + " 已受理", "Body", obj("func", func, "request", p))).toString();
	}

	/** WebServiceAction.asmx/CallAction of the test dialog: ReadUser answers the store's user of the UserName parameter. */
	String action(Map<String, String> form) {
		String name = form.getOrDefault("actionName", "");
		if (!name.equals("ReadUser")) {
			return fail("未知的操作：" + name).toString();
		}
		String[] keys = form.getOrDefault("actParamKeys", "").split(","), values = form.getOrDefault("actParamValues", "").split(",");
		String account = "";
		for (int i = 0; i < keys.length && i < values.length; i++) {
			if (keys[i].equals("UserName")) {
				account = values[i];
			}
		}
		JsonObject user = st.user(account);
		return (user == null ? fail("用户不存在：" + account) : ok("Body", pick(user, "account", "name", "dept", "bg"))).toString();
	}

	private JsonObject call(String func, JsonObject p) {
		switch (func) {
		case "login": return login(p);
		case "GetUnsignNumber": return unsignNumber(p);
		case "GetUserSignHeadInformation": return signHeads(p);
		case "BatchSign": return batchSign(p);
		case "GetSignHistoryInformation": return signHistory(p);
		case "OTRequestWaring": return overtimeCheck(p);
		case "OTRequestApplicationByAuto_Create": return overtimeCreate(p);
		case "DoRequestEHRActions": return ehr(p);
		case "CreateAbnormityApplication": return abnormityCreate(p);
		case "QueryAbnormityApplication":
		case "QueryDetailAbnormityApplication":
		case "DeleteAbnormityApplication": return abnormity(func, p);
		case "getTimecardInfo":
		case "getAllTimecardInfo": return timecards(func.equals("getTimecardInfo"), p);
		case "GetSignAgentInformation":
		case "GetPeopleInformation":
		case "SetSignAgentInformation":
		case "RemoveSignAgentInformation": return agent(func, p);
		case "GetSubscribeInfo":
		case "UpdateSubscribeInfo": return subscribe(func.equals("UpdateSubscribeInfo"), p);
		case "registerPushDevice":
		case "bindUser2Device":
		case "unbindUser2Device": return push(func, p);
		case "GetNotices":
		case "GetNoticeById": return notices(func.equals("GetNotices"), p);
		case "queryUPHByDate": return uph(p, null);
		case "queryUPHByRegion": return uph(p, "region");
		case "queryUPHByLine": return uph(p, "line");
		case "downTime": return downTime(p);
		default: return fail("未知的接口：" + func);
		}
	}

	// ---------------------------------------------------------------- login

	private JsonObject login(JsonObject p) {
		JsonObject u = st.user(str(p, "userName"));
		boolean ok = u != null && !str(u, "password").isEmpty() && str(u, "password").equals(str(p, "password"));
		boolean ippd = ok && Boolean.parseBoolean(str(u, "ippd"));
		JsonObject r = ok ? reply("0", ippd ? "" : "无 IPPD 权限") : fail("用户名或密码错误");
		r.add("body", obj("loginResult", String.valueOf(ippd)));
		return r;
	}

	/** Login.asmx/Authenticate: the ASMX string reply, a session token, or an empty element for a refusal. */
	String authenticate(Map<String, String> form) {
		JsonObject u = st.user(form.getOrDefault("userName", ""));
		String password = str(u, "password");
		boolean ok = !password.isEmpty() && password.equals(form.get("password"));
		String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\"";
		return ok ? head + ">" + DigestUtils.md5Hex(str(u, "account") + "@" + Store.now()
				+ "/" + form.getOrDefault("cerValidMinutes", "0")) + "</string>" : head + " />";
	}

	// ---------------------------------------------------------------- signing

	private JsonObject unsignNumber(JsonObject p) {
		JsonObject u = st.user(str(p, "empID"));
		if (u == null) {
			return fail("工号不存在");
		}
		String status = str(p, "status").isEmpty() ? "1" : str(p, "status");
		int n = 0;
		for (JsonElement e : st.list("tasks")) {
			JsonObject t = e.getAsJsonObject();
			if (str(t, "owner").equalsIgnoreCase(str(u, "account")) && str(t, "status").equals(status)) {
				n++;
			}
		}
		return ok("Body", obj("info", obj("number", String.valueOf(n), "date", Store.now())));
	}

	private JsonObject signHeads(JsonObject p) {
		JsonObject u = st.user(str(p, "username"));
		LocalDate from = day(str(p, "startTime")), to = day(str(p, "endTime"));
		if (u == null) {
			return fail("账号无签核权限");
		}
		if (from == null || to == null) {
			return fail("查询日期有误");
		}
		String status = str(p, "status").isEmpty() ? "1" : str(p, "status");
		List<String> systems = Arrays.asList(str(p, "systemnames").toLowerCase().split("\\$\\{"));
		JsonArray tasks = new JsonArray();
		for (JsonElement e : st.list("tasks")) {
			JsonObject t = e.getAsJsonObject();
			String date = t.has("SignTime") ? str(t, "SignTime") : str(t, "CreateTime");
			if (str(t, "owner").equalsIgnoreCase(str(u, "account")) && str(t, "status").equals(status)
					&& within(date, from, to)
					&& (!p.has("systemnames") || systems.contains(str(t, "SystemEName").toLowerCase()))) {
				tasks.add(pick(t, TASK_KEYS));
			}
		}
		return ok("Body", obj("Tasks", tasks));
	}

	private JsonObject batchSign(JsonObject p) {
		JsonObject u = st.user(str(p, "signer"));
		if (u == null) {
			return fail("签核人不存在");
		}
		// Tasks is [{"TaskID":..},..] from the app, {"TaskID":[..]} from the test screen.
		JsonElement tasks = p.get("Tasks");
		if (tasks instanceof JsonObject && tasks.getAsJsonObject().get("TaskID") instanceof JsonArray) {
			tasks = tasks.getAsJsonObject().get("TaskID");
		}
		List<String> ids = new ArrayList<>();
		for (JsonElement t : tasks instanceof JsonArray ? tasks.getAsJsonArray() : new JsonArray()) {
			ids.add(t instanceof JsonObject ? str(t.getAsJsonObject(), "TaskID") : t.getAsString());
		}
		if (ids.isEmpty()) {
			return fail("没有要签核的单据");
		}
		boolean agree = Boolean.parseBoolean(str(p, "isAgree"));
		JsonArray results = new JsonArray();
		for (String id : ids) {
			JsonObject t = st.find("tasks", "Task", id);
			String remark = "Success";
			if (t == null) {
				remark = "单据不存在";
			} else if (!str(t, "owner").equalsIgnoreCase(str(u, "account"))) {
				remark = "无权签核该单据";
			} else if (!str(t, "status").equals("1")) {
				remark = "单据已被处理";
			} else {
				t.addProperty("status", agree ? "5" : "3");
				t.addProperty("SignTime", Store.now());
				t.getAsJsonArray("history").add(Store.now().substring(0, 16) + " " + str(u, "name") + "("
						+ str(u, "account") + ") " + (agree ? "同意：" : "拒绝：") + str(p, "remark"));
			}
			results.add(obj("TaskID", id, "Remark", remark));
		}
		return ok("Body", obj("SignResults", obj("Task", results)));
	}

	private JsonObject signHistory(JsonObject p) {
		JsonObject t = st.find("tasks", "Task", str(p, "taskID"));
		if (t == null) {
			return fail("查无签核记录");
		}
		JsonArray info = new JsonArray();
		for (JsonElement h : t.getAsJsonArray("history")) {
			info.add(obj("SignHistory", h.getAsString()));
		}
		return ok("Body", obj("info", info));
	}

	/** The task detail page that the app's WebView shows, with its attachments as adjunct.downloadAdjunct links. */
	String page(Map<String, String> form) {
		JsonObject t = st.find("tasks", "Task", form.getOrDefault("taskid", ""));
		if (t == null) {
			return null;
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
				.append(str(t, "Title")).append("</h3><p>").append(str(t, "Requestor")).append("<br>")
				.append(str(t, "CreateTime")).append("<br>").append(str(t, "ServiceName")).append("</p><ul>");
		for (JsonElement h : t.getAsJsonArray("history")) {
			html.append("<li>").append(h.getAsString()).append("</li>");
		}
		html.append("</ul>");
		for (JsonElement e : st.list("attachments")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "taskid").equals(str(t, "Task"))) {
				html.append("<p><a href=\"#\" onclick=\"adjunct.downloadAdjunct('").append(str(a, "name")).append("','")
						.append(str(a, "xpath")).append("')\">").append(str(a, "name")).append("</a></p>");
			}
		}
		return html.append("</body></html>").toString();
	}

	/** ViewAttachment.aspx: the file of a task, or null. */
	byte[] attachment(Map<String, String> form) {
		for (JsonElement e : st.list("attachments")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "taskid").equals(form.get("taskid")) && str(a, "xpath").equals(form.get("xpath"))) {
				return str(a, "text").getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- applications

	/** Minutes of the day of "HHmm" or "HH:mm", or -1. */
	private static int minutes(String time) {
		String t = time.replace(":", "");
		return t.matches("\\d{4}") ? Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(2)) : -1;
	}

	private static double hours(String start, String end) {
		int a = minutes(start), b = minutes(end);
		return a < 0 || b < 0 ? -1 : (b - a) / 60.0;
	}

	private static String fmt(double hours) {
		return String.format(Locale.ROOT, "%.1f", hours);
	}

	/** The user's overtime document of a date, or null. */
	private JsonObject overtimeOf(String account, LocalDate date) {
		for (JsonElement e : st.list("apps")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "docType").equals("ehr1") && str(a, "Empid").equalsIgnoreCase(account) && date.equals(day(str(a, "otdate")))) {
				return a;
			}
		}
		return null;
	}

	private JsonObject overtimeCheck(JsonObject p) {
		JsonObject u = st.user(str(p, "Empid"));
		LocalDate date = day(str(p, "Otdate"));
		double hours = hours(str(p, "Otstarttime"), str(p, "OtEndtime"));
		if (u == null) {
			return fail("工号不存在");
		}
		if (date == null || hours <= 0) {
			return fail("加班日期或时间有误");
		}
		boolean workday = date.getDayOfWeek().getValue() <= 5;
		double month = 0;
		for (JsonElement e : st.list("apps")) {
			JsonObject a = e.getAsJsonObject();
			LocalDate d = day(str(a, "otdate"));
			if (str(a, "docType").equals("ehr1") && str(a, "Empid").equalsIgnoreCase(str(u, "account"))
					&& d != null && d.getMonth() == date.getMonth() && d.getYear() == date.getYear()) {
				month += Double.parseDouble(str(a, "otHours"));
			}
		}
		return ok("Body", obj("info", arr(obj("departmentname", str(u, "dept"),
				"empname", str(u, "name"), "Empid", str(u, "account"), "otdate", date.toString(),
				"ottype", workday ? "1" : "2", "Isworkday", workday ? "1" : "0",
				"Week_Working_Hours", String.valueOf(Math.min(date.getDayOfWeek().getValue(), 5) * 8),
				"Month_Overtime_Hours", fmt(month), "otHours", fmt(hours)))));
	}

	private JsonObject newDoc(String docType, JsonObject u, JsonObject fields) {
		fields.addProperty("docType", docType);
		fields.addProperty("reqNo", st.newId(docType.equals("ehr0") ? "L" : "O"));
		fields.addProperty("currentSign", st.name(str(u, "manager")));
		fields.addProperty("signState", PENDING);
		st.list("apps").add(fields);
		return fields;
	}

	private JsonObject overtimeCreate(JsonObject p) {
		JsonObject u = st.user(str(p, "logonBy"));
		LocalDate date = day(str(p, "otdate"));
		if (u == null) {
			return fail("工号不存在");
		}
		if (date == null) {
			return fail("加班日期有误");
		}
		if (overtimeOf(str(u, "account"), date) != null) {
			return reply("2", "该日期已存在加班单");
		}
		JsonObject doc = newDoc("ehr1", u, obj("Empid", str(u, "account"), "otdate", date.toString(),
				"otstarttime", str(p, "Otstarttime"), "otEndtime", str(p, "OtEndtime"), "otreason", str(p, "Otreason"),
				"logonBy", str(u, "account"), "otHours", fmt(Math.max(0, hours(str(p, "Otstarttime"), str(p, "OtEndtime"))))));
		return reply("0", "申请成功，单号 " + str(doc, "reqNo"));
	}

	/** DoRequestEHRActions: docType ehr0 (leave) or ehr1 (overtime), actionType C, R or D, fields in inputInfo. */
	private JsonObject ehr(JsonObject p) {
		String docType = str(p, "docType"), action = str(p, "actionType");
		JsonObject in = p.get("inputInfo") instanceof JsonObject ? p.getAsJsonObject("inputInfo") : new JsonObject();
		boolean leave = docType.equals("ehr0");
		JsonObject u = st.user(in.has("empID") ? str(in, "empID") : str(in, "Empid"));
		if (!leave && !docType.equals("ehr1")) {
			return fail("未知的单据类型：" + docType);
		}
		if (u == null) {
			return fail("工号不存在");
		}
		String account = str(u, "account"), error = null;
		JsonObject body = obj("success", "true", "msg", "", "actionType", action, "docType", docType);
		if (action.equals("C")) {
			String start = str(in, "startDate") + " " + str(in, "startTime"), end = str(in, "endDate") + " " + str(in, "endTime");
			if (leave) {
				for (String k : new String[] {"leaveType", "startDate", "startTime", "endDate", "endTime", "reason"}) {
					error = str(in, k).isEmpty() ? "请假资料不完整" : error;
				}
				error = error == null && end.compareTo(start) <= 0 ? "结束时间须晚于开始时间" : error;
				for (JsonElement e : st.list("apps")) {
					JsonObject a = e.getAsJsonObject();
					if (error == null && str(a, "docType").equals("ehr0") && str(a, "empID").equalsIgnoreCase(account)
							&& start.compareTo(str(a, "endDate") + " " + str(a, "endTime")) < 0
							&& end.compareTo(str(a, "startDate") + " " + str(a, "startTime")) > 0) {
						error = "该时段已有请假单 " + str(a, "reqNo");
					}
				}
			} else {
				LocalDate date = day(str(in, "otdate"));
				double hours = hours(str(in, "otstarttime"), str(in, "otEndtime"));
				error = date == null || hours <= 0 ? "加班日期或时间有误"
						: overtimeOf(account, date) != null ? "该日期已存在加班单" : null;
				in.addProperty("otHours", fmt(hours));
			}
			if (error == null) {
				body.addProperty("msg", "单号 " + str(newDoc(docType, u, in.deepCopy()), "reqNo"));
			}
		} else if (action.equals("R")) {
			LocalDate from = day(str(in, "startDate")), to = day(str(in, "endDate"));
			JsonArray info = new JsonArray();
			for (JsonElement e : st.list("apps")) {
				JsonObject a = e.getAsJsonObject();
				if (from != null && to != null && str(a, "docType").equals(docType)
						&& str(a, leave ? "empID" : "Empid").equalsIgnoreCase(account)
						&& within(str(a, leave ? "startDate" : "otdate"), from, to)
						&& (str(in, "leaveType").isEmpty() || str(in, "leaveType").equals(str(a, "leaveType")))) {
					info.add(pick(a, leave ? LEAVE_KEYS : OT_KEYS));
				}
			}
			error = from == null || to == null ? "查询日期有误" : null;
			body.add("info", info);
		} else if (action.equals("D")) {
			JsonObject doc = st.find("apps", "reqNo", str(in, "reqNo"));
			error = doc == null || !str(doc, "docType").equals(docType)
					|| !str(doc, leave ? "empID" : "Empid").equalsIgnoreCase(account) ? "单据不存在"
					: !str(doc, "signState").equals(PENDING) ? "单据已签核，不能删除" : null;
			if (error == null) {
				st.list("apps").remove(doc);
				body.addProperty("msg", "单号 " + str(doc, "reqNo") + " 已删除");
			}
		} else {
			return fail("未知的操作类型：" + action);
		}
		if (error != null) {
			body.addProperty("success", "false");
			body.addProperty("msg", error);
		}
		return ok("Body", body);
	}

	/** An attendance exception application as the app reads it, descriptions filled in. */
	private JsonObject attendanceDoc(JsonObject a) {
		JsonObject r = a.deepCopy(), codes = st.d.getAsJsonObject("codes");
		r.addProperty("TSignDate", str(a, "SignDate"));
		r.addProperty("AbnormityPeriodDesc", codes.getAsJsonArray("periods").get(Integer.parseInt(str(a, "AbnormityPeriod"))).getAsString());
		r.addProperty("AbnormityTypeDesc", codes.getAsJsonArray("types").get(Integer.parseInt(str(a, "AbnormityType"))).getAsString());
		r.addProperty("SiteName", codes.getAsJsonArray("sites").get(Integer.parseInt(str(a, "SiteID")) - 1).getAsString());
		r.addProperty("DeptName", str(st.user(str(a, "EmpID")), "dept"));
		int times = 0;
		for (JsonElement e : st.list("abnormity")) {
			times += str(e.getAsJsonObject(), "EmpID").equalsIgnoreCase(str(a, "EmpID"))
					&& str(e.getAsJsonObject(), "SignDate").substring(0, 7).equals(str(a, "SignDate").substring(0, 7)) ? 1 : 0;
		}
		r.addProperty("Times", String.valueOf(times));
		for (String k : A_KEYS) {
			r.addProperty(k, str(a, k));
		}
		return r;
	}

	private static boolean inRange(String code, int low, int high) {
		return code.matches("\\d{1,3}") && Integer.parseInt(code) >= low && Integer.parseInt(code) <= high;
	}

	private JsonObject abnormityCreate(JsonObject p) {
		JsonObject u = st.user(str(p, "EmpID")), codes = st.d.getAsJsonObject("codes");
		if (u == null) {
			return fail("工号不存在");
		}
		for (String k : new String[] {"SignDate", "AbnormityPeriod", "AbnormityType", "SiteID", "Memo"}) {
			if (str(p, k).isEmpty()) {
				return fail("补签资料不完整");
			}
		}
		if (day(str(p, "SignDate")) == null || !inRange(str(p, "AbnormityPeriod"), 0, codes.getAsJsonArray("periods").size() - 1)
				|| !inRange(str(p, "AbnormityType"), 0, codes.getAsJsonArray("types").size() - 1)
				|| !inRange(str(p, "SiteID"), 1, codes.getAsJsonArray("sites").size())) {
			return fail("补签资料有误");
		}
		String date = day(str(p, "SignDate")).toString();
		for (JsonElement e : st.list("abnormity")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "EmpID").equalsIgnoreCase(str(u, "account")) && str(a, "SignDate").equals(date)
					&& str(a, "AbnormityPeriod").equals(str(p, "AbnormityPeriod"))) {
				return fail("该异常日期已申请过补签");
			}
		}
		String reqNo = st.newId("A");
		st.list("abnormity").add(obj("Reqno", reqNo, "EmpID", str(u, "account"), "SignDate", date,
				"AbnormityPeriod", str(p, "AbnormityPeriod"), "AbnormityType", str(p, "AbnormityType"), "SiteID", str(p, "SiteID"),
				"Memo", str(p, "Memo"), "status", PENDING, "LastEditBy", str(p, "LoginUser"), "LastEditDt", Store.now().substring(0, 16)));
		return ok("Body", new JsonPrimitive(reqNo));
	}

	private JsonObject abnormity(String func, JsonObject p) {
		if (func.equals("DeleteAbnormityApplication")) {
			JsonObject a = st.find("abnormity", "Reqno", str(p, "ReqNo"));
			if (a == null || !str(a, "EmpID").equalsIgnoreCase(str(p, "LoginUser"))) {
				return fail("单据不存在");
			}
			if (!str(a, "status").equals(PENDING)) {
				return fail("单据已签核，不能删除");
			}
			st.list("abnormity").remove(a);
			return reply("0", "删除成功");
		}
		LocalDate from = day(str(p, "DateFrom")), to = day(str(p, "DateEnd"));
		if (st.user(str(p, "EmpID")) == null) {
			return fail("工号不存在");
		}
		if (from == null || to == null || to.isBefore(from)) {
			return fail("查询日期有误");
		}
		JsonArray infos = new JsonArray();
		for (JsonElement e : st.list("abnormity")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "EmpID").equalsIgnoreCase(str(p, "EmpID")) && within(str(a, "SignDate"), from, to)) {
				if (func.equals("QueryDetailAbnormityApplication") && str(a, "Reqno").equals(str(p, "reqno"))) {
					return ok("Body", obj("info", attendanceDoc(a)));
				}
				infos.add(attendanceDoc(a));
			}
		}
		return func.equals("QueryAbnormityApplication") ? ok("Body", obj("infos", infos)) : fail("单据不存在");
	}

	// ---------------------------------------------------------------- attendance

	private JsonObject timecards(boolean cards, JsonObject p) {
		JsonObject u = st.user(str(p, "empID"));
		LocalDate from = day(str(p, "startDT")), to = day(str(p, "endDT"));
		if (u == null) {
			return fail("工号不存在");
		}
		if (from == null || to == null || to.isBefore(from)) {
			return fail("查询区间有误");
		}
		JsonArray info = new JsonArray();
		for (JsonElement e : st.list(cards ? "cards" : "attendance")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "empid").equalsIgnoreCase(str(u, "account")) && within(str(c, cards ? "Checkintime" : "attendanceDT"), from, to)) {
				JsonObject row = cards ? obj("DepartmentName", str(u, "dept"), "EmpName", str(u, "name"), "cardid", str(u, "card"),
						"Checkintime", str(c, "Checkintime"), "empid", str(u, "account"), "terminalid", str(c, "terminalid"),
						"cardtype", str(c, "cardtype")) : obj("attendanceDT", str(c, "attendanceDT"));
				for (String k : cards ? new String[0] : COUNTS) {
					row.addProperty(k, c.has(k) ? c.get(k).getAsInt() : 0);
				}
				info.add(row);
			}
		}
		return ok("Body", obj("info", info));
	}

	// ---------------------------------------------------------------- agents, subscriptions, push

	private JsonObject agent(String func, JsonObject p) {
		JsonObject u = st.user(str(p, "empID"));
		if (func.equals("GetPeopleInformation")) {
			return ok("Body", obj("People", obj("EmpName", str(u, "name"))));
		}
		if (u == null) {
			return fail("工号不存在");
		}
		JsonObject current = st.find("agents", "empID", str(u, "account"));
		if (func.equals("GetSignAgentInformation")) {
			return ok("Body", obj("AgentInfos", current == null ? new JsonObject() : obj("AgentEmpID", str(current, "AgentEmpID"),
					"AgentEmpName", st.name(str(current, "AgentEmpID")), "StartTime", str(current, "StartTime"),
					"EndTime", str(current, "EndTime"))));
		}
		if (func.equals("RemoveSignAgentInformation")) {
			st.list("agents").remove(current);
			return ok("Body", obj("value", current == null ? "0" : "1"));
		}
		JsonObject agent = st.user(str(p, "agentID"));
		String error = agent == null ? "代理人工号不存在" : agent == u ? "代理人不能是本人"
				: day(str(p, "startTime")) == null || str(p, "endTime").compareTo(str(p, "startTime")) <= 0 ? "代理时间有误" : null;
		if (error != null) {
			return fail(error);
		}
		st.list("agents").remove(current);
		st.list("agents").add(obj("empID", str(u, "account"), "AgentEmpID", str(agent, "account"),
				"StartTime", str(p, "startTime"), "EndTime", str(p, "endTime"), "isNotification", str(p, "isNotification")));
		return ok("Body", obj("value", "1"));
	}

	private JsonObject subscribe(boolean update, JsonObject p) {
		JsonObject u = st.user(str(p, "empID"));
		if (u == null) {
			return fail("工号不存在");
		}
		JsonArray mine = u.getAsJsonArray("subscribed"), out = new JsonArray();
		if (update) {
			JsonElement info = p.get("Info");
			JsonElement items = info instanceof JsonObject ? info.getAsJsonObject().get("item") : null;
			for (JsonElement e : items instanceof JsonArray ? items.getAsJsonArray() : new JsonArray()) {
				JsonObject item = e.getAsJsonObject();
				JsonPrimitive id = new JsonPrimitive(str(item, "id"));
				boolean known = st.find("items", "id", str(item, "id")) != null;
				if (known) {
					mine.remove(id);
					if (str(item, "subscribe").equals("1")) {
						mine.add(id);
					}
				}
				out.add(obj("id", str(item, "id"), "result", known));
			}
			return ok("Body", obj("info", out));
		}
		for (JsonElement e : st.list("items")) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			item.addProperty("subscribe", mine.contains(item.get("id")) ? 1 : 0);
			out.add(item);
		}
		return ok("Body", obj("infos", arr(obj("info", obj("type", "subscribe", "order", "1", "item", out)))));
	}

	private JsonObject push(String func, JsonObject p) {
		String pushUser = str(p, "pushUserId");
		if (func.equals("registerPushDevice")) {
			if (str(p, "appId").isEmpty() || pushUser.isEmpty() || str(p, "channelId").isEmpty()) {
				return reply("2", "设备资料不完整");
			}
			JsonObject device = st.find("devices", "pushUserId", pushUser);
			if (device != null && str(device, "channelId").equals(str(p, "channelId"))) {
				return reply("11", "already registered");
			}
			st.list("devices").remove(device);
			st.list("devices").add(p);
			return reply("0", "");
		}
		JsonObject u = st.user(str(p, "userId"));
		if (u == null || pushUser.isEmpty()) {
			return reply("2", "用户或设备不存在");
		}
		JsonObject binding = st.find("bindings", "pushUserId", pushUser);
		st.list("bindings").remove(binding);
		if (func.equals("bindUser2Device")) {
			st.list("bindings").add(obj("userId", str(u, "account"), "pushUserId", pushUser));
			return reply("0", "");
		}
		return binding != null && str(binding, "userId").equalsIgnoreCase(str(u, "account")) ? reply("0", "") : reply("2", "设备未绑定该用户");
	}

	// ---------------------------------------------------------------- notices, UPH, downtime

	private JsonObject notices(boolean list, JsonObject p) {
		JsonArray all = st.list("notices"), page = new JsonArray();
		try {
			if (!list) {
				int id = Integer.parseInt(str(p, "noticeId"));
				for (JsonElement e : all) {
					if (e.getAsJsonObject().get("noticeId").getAsInt() == id) {
						return ok("body", e.deepCopy());
					}
				}
				return fail("公告不存在");
			}
			int size = Integer.parseInt(str(p, "pageSize"));
			int before = str(p, "noticeId").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(str(p, "noticeId"));
			for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
				if (all.get(i).getAsJsonObject().get("noticeId").getAsInt() < before) {
					page.add(all.get(i).deepCopy());
				}
			}
		} catch (NumberFormatException e) {
			return fail("参数有误");
		}
		return ok("body", obj("body_data", page));
	}

	private static int hour(String dateTime) {
		String[] parts = dateTime.trim().split("[ :]");
		return parts.length > 1 && parts[1].matches("\\d{1,2}") ? Integer.parseInt(parts[1]) : -1;
	}

	/**
	 * UPH per hour for the date of startDT, the hour slots that end from startDT to endDT: by region (line "")
	 * when key is null, else per line of the region or for the line that key names. Hours not yet begun are
	 * not reported.
	 * status: "1" the target is reached, "0" the hour is still running below it, "-1" it ended below it.
	 */
	private JsonObject uph(JsonObject p, String key) {
		LocalDate date = day(str(p, "startDT"));
		int from = hour(str(p, "startDT")), to = date != null && date.equals(day(str(p, "endDT"))) ? hour(str(p, "endDT")) : 24;
		if (date == null || from < 0 || to < 0) {
			return fail("查询时间有误");
		}
		if (key != null && st.find("uph", key, str(p, key)) == null) {
			return fail((key.equals("region") ? "区域" : "线别") + "不存在：" + str(p, key));
		}
		LocalDateTime now = LocalDateTime.now();
		Map<String, JsonObject> groups = new LinkedHashMap<>(), hours = new HashMap<>();
		for (JsonElement e : st.list("uph")) {
			JsonObject row = e.getAsJsonObject();
			if (!date.equals(day(str(row, "date"))) || !str(row, "station").equals(str(p, "station"))
					|| key != null && !str(row, key).equals(str(p, key))) {
				continue;
			}
			String line = key == null ? "" : str(row, "line");
			JsonObject group = groups.computeIfAbsent(str(row, "region") + "/" + line, k -> obj("region", str(row, "region"),
					"line", line, "station", str(row, "station"), "currentDate", date.toString(), "data", new JsonArray()));
			JsonArray totals = row.getAsJsonArray("totals");
			int first = row.get("from").getAsInt();
			for (int h = Math.max(from - 1, first); h < to && h - first < totals.size() && date.atTime(h, 0).isBefore(now); h++) {
				String time = String.format("%02d:00-%02d:00", h, h + 1);
				JsonObject hour = hours.get(group.get("region") + line + time);
				if (hour == null) {
					hour = obj("time", time, "total", "0", "target", "0", "status", date.atTime(h, 0).plusHours(1).isBefore(now) ? "-1" : "0");
					hours.put(group.get("region") + line + time, hour);
					group.getAsJsonArray("data").add(hour);
				}
				hour.addProperty("total", String.valueOf(hour.get("total").getAsInt() + totals.get(h - first).getAsInt()));
				hour.addProperty("target", String.valueOf(hour.get("target").getAsInt() + row.get("target").getAsInt()));
			}
		}
		JsonArray data = new JsonArray();
		for (JsonObject group : groups.values()) {
			for (JsonElement h : group.getAsJsonArray("data")) {
				JsonObject hour = h.getAsJsonObject();
				if (hour.get("total").getAsInt() >= hour.get("target").getAsInt()) {
					hour.addProperty("status", "1");
				}
			}
			if (!group.getAsJsonArray("data").isEmpty()) {
				data.add(group);
			}
		}
		return ok("body", obj("body_data", data));
	}

	private JsonObject downTime(JsonObject p) {
		LocalDate from = day(str(p, "startDT")), to = day(str(p, "endDT"));
		if (from == null || to == null || to.isBefore(from)) {
			return fail("日期格式错误");
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : st.list("downtime")) {
			JsonObject row = e.getAsJsonObject().deepCopy();
			if (within(str(row, "dtdate"), from, to)) {
				row.addProperty("dtTotaltime", String.valueOf(minutes(str(row, "dtendtime")) - minutes(str(row, "dtbegintime"))));
				rows.add(row);
			}
		}
		return ok("body", rows);
	}

	// ---------------------------------------------------------------- version check, feedback

	/** GetAppVersionHeader?AppCategory=..&AppName=..&Version=..: code "0" and the apk only when the store's is newer. */
	String version(Map<String, String> form) {
		JsonObject app = st.d.getAsJsonObject("app");
		if (!str(app, "AppName").equalsIgnoreCase(form.getOrDefault("AppName", ""))) {
			return fail("未知的应用").toString();
		}
		String[] mine = form.getOrDefault("Version", "0").split("\\."), latest = str(app, "Version").split("\\.");
		int cmp = 0;
		for (int i = 0; cmp == 0 && i < Math.max(mine.length, latest.length); i++) {
			cmp = Integer.compare(i < latest.length ? number(latest[i]) : 0, i < mine.length ? number(mine[i]) : 0);
		}
		if (cmp <= 0) {
			return fail("已是最新版本").toString();
		}
		return done("发现新版本", "body", obj("AppUrl", str(app, "AppUrl"), "Version", str(app, "Version"))).toString();
	}

	private static int number(String part) {
		return part.matches("\\d+") ? Integer.parseInt(part) : 0;
	}

	/** mobile/Feedback: form field jsonStr {Id, Title, Content, UserName, ...}, kept with the host it came to. */
	String feedback(Map<String, String> form, String route) {
		JsonElement f;
		try {
			f = JsonParser.parseString(form.getOrDefault("jsonStr", ""));
		} catch (RuntimeException e) {
			f = null;
		}
		if (!(f instanceof JsonObject) || str(f.getAsJsonObject(), "Content").trim().isEmpty()) {
			return fail("反馈内容为空").toString();
		}
		JsonObject entry = f.getAsJsonObject().deepCopy();
		entry.addProperty("Id", st.list("feedback").size() + 1);
		entry.addProperty("route", route);
		entry.addProperty("time", Store.now());
		st.list("feedback").add(entry);
		return done("感谢您的反馈", "body", obj("Id", entry.get("Id"))).toString();
	}
}
