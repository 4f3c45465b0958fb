/*
 * Stand-in for the school's server, which can't be had here: a small HTTP server on this machine
 * that answers the app's calls from the seed data in stubs/server/seed.json, kept in memory for the
 * run. Every call is a form POST carrying username and password; the answer is
 * {"status":1,"data":...} or {"status":0,"err":"..."}.
 * Run: mvn -q test-compile exec:java [-Dport=8080]
 */
package school;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SchoolServer {
    static final int PAGE_SIZE = 3;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter PICKED_DATE = DateTimeFormatter.ofPattern("d-M-yyyy");

    final JsonObject db;
    private final HttpServer http;

    public SchoolServer(int port) throws IOException {
        try (FileReader seed = new FileReader("stubs/server/seed.json")) {
            db = new Gson().fromJson(seed, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("School server on http://localhost:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the server holds under a name of the seed data. */
    public JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    static class Refused extends RuntimeException {
        Refused(String why) {
            super(why);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        try {
            JsonObject user = user(form.get("username"), form.get("password"));
            answer.add("data", call(exchange.getRequestURI().getPath().substring(1), user, form));
            answer.addProperty("status", 1);
        } catch (Refused refused) {
            answer.addProperty("status", 0);
            answer.addProperty("err", refused.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user of the username and password, with its userType, sid and eid. */
    JsonObject user(String username, String password) {
        String[][] kinds = {{"students", "student"}, {"employees", "teacher"}, {"visitorDesk", "visitor"}};
        for (String[] kind : kinds) {
            for (JsonElement element : list(kind[0])) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("username").getAsString().equals(username) && user.get("password").getAsString().equals(password)) {
                    JsonObject who = user.deepCopy();
                    who.addProperty("userType", user.has("admin") ? "admin" : kind[1]);
                    return who;
                }
            }
        }
        throw new Refused("Invalid username or password");
    }

    JsonElement call(String path, JsonObject user, Map<String, String> form) {
        switch (path) {
            case "login": return login(user);
            case "library": return where("books", "sid", num(form, "sid"));
            case "chat/inbox": return messages(user, "to");
            case "chat/outbox": return messages(user, "from");
            case "chat/send": return send(user, form);
            case "timetable/online": return online(form);
            case "timetable/weekly": return form.containsKey("sid") ? studentWeek(num(form, "sid")) : employeeWeek(num(form, "eid"));
            case "timetable/class": return classWeek(num(form, "classId"));
            case "timetable/employee":
                if (!user.get("userType").getAsString().equals("admin")) throw new Refused("Only an admin may see another's schedule");
                return employeeWeek(num(form, "eid"));
            case "leave/self": return selfLeaves(num(form, "eid"));
            case "leave/balance": return balances(num(form, "eid"));
            case "leave/apply": return apply(form);
            case "leave/students": return studentLeaves(num(form, "eid"));
            case "homework": return rejectedHomework(num(form, "eid"));
            case "homework/add": return addHomework(form);
            case "concessions": return concessions(num(form, "cursor"));
            case "concessions/approve": return decide(form.get("ids"), "approved");
            case "concessions/reject": return decide(form.get("ids"), "rejected");
            case "visitor/add": return addVisitor(form);
            default: throw new Refused("No such call: " + path);
        }
    }

    // ---- helpers over the data

    static int num(Map<String, String> form, String name) {
        try {
            return Integer.parseInt(form.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            throw new Refused("Bad " + name);
        }
    }

    static String required(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null || value.trim().isEmpty()) throw new Refused("Empty " + name);
        return value;
    }

    JsonArray where(String name, String key, int value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list(name)) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) found.add(element);
        }
        return found;
    }

    JsonObject one(String name, String key, int value) {
        JsonArray found = where(name, key, value);
        if (found.size() == 0) throw new Refused("No such " + key + ": " + value);
        return found.get(0).getAsJsonObject();
    }

    String nameOf(String type, int id) {
        return type.equals("student") ? one("students", "sid", id).get("name").getAsString() : one("employees", "eid", id).get("name").getAsString();
    }

    JsonObject sectionOfStudent(int sid) {
        return one("sections", "id", one("students", "sid", sid).get("sectionId").getAsInt());
    }

    String className(int classId) {
        return one("classes", "id", classId).get("name").getAsString();
    }

    static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) object.add((String) pairs[i], (JsonElement) value);
            else if (value instanceof Number) object.addProperty((String) pairs[i], (Number) value);
            else if (value instanceof Boolean) object.addProperty((String) pairs[i], (Boolean) value);
            else if (value != null) object.addProperty((String) pairs[i], value.toString());
        }
        return object;
    }

    // ---- login and chat

    JsonElement login(JsonObject user) {
        JsonArray employees = new JsonArray(), classes = new JsonArray();
        for (JsonElement element : list("employees")) {
            JsonObject employee = element.getAsJsonObject();
            employees.add(object("id", employee.get("eid"), "name", employee.get("name"), "deptId", employee.get("deptId")));
        }
        for (JsonElement element : list("classes")) {
            classes.add(object("id", element.getAsJsonObject().get("id"), "name", element.getAsJsonObject().get("name")));
        }
        return object("userType", user.get("userType"), "sid", user.has("sid") ? user.get("sid") : 0,
                "eid", user.has("eid") ? user.get("eid") : 0, "pid", user.has("pid") ? user.get("pid") : 0,
                "employees", employees, "classes", classes);
    }

    static String side(JsonObject user) {
        return user.has("sid") ? "student" : "employee";
    }

    static int idOf(JsonObject user) {
        return user.has("sid") ? user.get("sid").getAsInt() : user.get("eid").getAsInt();
    }

    JsonElement messages(JsonObject user, String end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get(end + "Type").getAsString().equals(side(user)) && message.get(end + "Id").getAsInt() == idOf(user)) {
                found.add(object("subject", message.get("subject"), "message", message.get("message"), "date", message.get("date"),
                        "fromName", nameOf(message.get("fromType").getAsString(), message.get("fromId").getAsInt()),
                        "toName", nameOf(message.get("toType").getAsString(), message.get("toId").getAsInt())));
            }
        }
        found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return new Gson().toJsonTree(found);
    }

    JsonElement send(JsonObject user, Map<String, String> form) {
        int toEid = num(form, "toEid");
        nameOf("employee", toEid);
        JsonObject message = object("fromType", side(user), "fromId", idOf(user), "toType", "employee", "toId", toEid,
                "subject", required(form, "subject"), "message", required(form, "message"),
                "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        list("messages").add(message);
        return message;
    }

    // ---- timetable

    JsonArray periodsOf(JsonObject section) {
        int structureId = one("classes", "id", section.get("classId").getAsInt()).get("structureId").getAsInt();
        return one("structures", "id", structureId).getAsJsonArray("periods").deepCopy();
    }

    /** A day's cell of a section, or null on a free period. */
    static JsonArray cell(JsonObject section, String day, int period) {
        JsonArray cells = section.getAsJsonObject("week").getAsJsonArray(day);
        return cells == null || cells.get(period).isJsonNull() ? null : cells.get(period).getAsJsonArray();
    }

    JsonObject cellOf(JsonObject section, JsonArray cell) {
        return cell == null ? new JsonObject() : object("subject", cell.get(0), "teacher", nameOf("employee", cell.get(1).getAsInt()),
                "cls", className(section.get("classId").getAsInt()), "sec", section.get("sec"));
    }

    JsonArray daysOf(JsonObject section) {
        JsonArray days = new JsonArray();
        for (String day : section.getAsJsonObject("week").keySet()) {
            JsonArray periods = new JsonArray();
            for (int p = 0; p < periodsOf(section).size(); p++) periods.add(cellOf(section, cell(section, day, p)));
            days.add(object("day", day, "periods", periods));
        }
        return days;
    }

    JsonElement studentWeek(int sid) {
        JsonObject section = sectionOfStudent(sid);
        return object("periods", periodsOf(section), "days", daysOf(section));
    }

    JsonElement classWeek(int classId) {
        JsonArray sections = new JsonArray();
        JsonArray periods = new JsonArray();
        for (JsonElement element : where("sections", "classId", classId)) {
            JsonObject section = element.getAsJsonObject();
            periods = periodsOf(section);
            sections.add(object("cls", className(classId), "sec", section.get("sec"), "days", daysOf(section)));
        }
        return object("periods", periods, "sections", sections);
    }

    /** The structures an employee teaches in, each with the employee's own periods. */
    JsonElement employeeWeek(int eid) {
        nameOf("employee", eid);
        JsonArray structures = new JsonArray();
        for (JsonElement structureElement : list("structures")) {
            JsonObject structure = structureElement.getAsJsonObject();
            int periodCount = structure.getAsJsonArray("periods").size();
            List<String> dayNames = new ArrayList<>();
            Map<String, JsonArray> days = new HashMap<>();
            boolean teaches = false;
            for (JsonElement sectionElement : list("sections")) {
                JsonObject section = sectionElement.getAsJsonObject();
                if (one("classes", "id", section.get("classId").getAsInt()).get("structureId").getAsInt() != structure.get("id").getAsInt()) continue;
                for (String day : section.getAsJsonObject("week").keySet()) {
                    if (!days.containsKey(day)) {
                        dayNames.add(day);
                        JsonArray empty = new JsonArray();
                        for (int p = 0; p < periodCount; p++) empty.add(new JsonObject());
                        days.put(day, empty);
                    }
                    for (int p = 0; p < periodCount; p++) {
                        JsonArray cell = cell(section, day, p);
                        if (cell != null && cell.get(1).getAsInt() == eid) {
                            days.get(day).set(p, cellOf(section, cell));
                            teaches = true;
                        }
                    }
                }
            }
            if (!teaches) continue;
            JsonArray dayList = new JsonArray();
            for (String day : dayNames) dayList.add(object("day", day, "periods", days.get(day)));
            structures.add(object("name", structure.get("name"), "periods", structure.getAsJsonArray("periods").deepCopy(), "days", dayList));
        }
        return object("structures", structures);
    }

    JsonElement online(Map<String, String> form) {
        LocalDate date;
        try {
            date = form.containsKey("date") ? LocalDate.parse(form.get("date"), PICKED_DATE) : LocalDate.now();
        } catch (RuntimeException e) {
            throw new Refused("Bad date");
        }
        String day = date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        int eid = form.containsKey("sid") ? -1 : num(form, "eid");
        JsonArray periods = new JsonArray();
        for (JsonElement element : form.containsKey("sid") ? single(sectionOfStudent(num(form, "sid"))) : list("sections")) {
            JsonObject section = element.getAsJsonObject();
            JsonArray times = periodsOf(section);
            for (int p = 0; p < times.size(); p++) {
                JsonArray cell = cell(section, day, p);
                if (cell == null || eid >= 0 && cell.get(1).getAsInt() != eid) continue;
                JsonObject period = cellOf(section, cell);
                if (eid >= 0) period.remove("teacher");
                period.add("time", times.get(p).getAsJsonObject().get("time"));
                period.addProperty("link", section.get("onlineLink").getAsString() + "/p" + (p + 1));
                periods.add(period);
            }
        }
        return object("date", date.format(DATE), "periods", periods);
    }

    static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    // ---- leaves

    String leaveTypeName(int id) {
        return one("leaveTypes", "id", id).get("leaveType").getAsString();
    }

    JsonElement selfLeaves(int eid) {
        JsonArray leaves = new JsonArray();
        for (JsonElement element : where("leaves", "eid", eid)) {
            JsonObject leave = element.getAsJsonObject().deepCopy();
            leave.addProperty("leaveType", leaveTypeName(leave.get("leaveTypeId").getAsInt()));
            leaves.add(leave);
        }
        return leaves;
    }

    JsonElement balances(int eid) {
        JsonArray balances = new JsonArray();
        for (JsonElement element : list("leaveTypes")) {
            JsonObject type = element.getAsJsonObject();
            int taken = 0;
            for (JsonElement leave : where("leaves", "eid", eid)) {
                JsonObject l = leave.getAsJsonObject();
                if (l.get("status").getAsString().equals("approved") && l.get("leaveTypeId").getAsInt() == type.get("id").getAsInt()) taken += l.get("days").getAsInt();
            }
            int allowed = type.get("allowed").getAsInt();
            balances.add(object("id", type.get("id"), "leaveType", type.get("leaveType"), "allowed", allowed, "taken", taken, "left", allowed - taken));
        }
        return balances;
    }

    JsonElement apply(Map<String, String> form) {
        int eid = num(form, "eid");
        leaveTypeName(num(form, "leaveTypeId"));
        long days;
        try {
            days = ChronoUnit.DAYS.between(LocalDate.parse(required(form, "from"), DATE), LocalDate.parse(required(form, "to"), DATE)) + 1;
        } catch (RuntimeException e) {
            throw new Refused("Bad date");
        }
        if (days < 1) throw new Refused("The leave ends before it starts");
        JsonObject leave = object("eid", eid, "leaveTypeId", num(form, "leaveTypeId"), "from", form.get("from"), "to", form.get("to"),
                "days", days, "reason", required(form, "reason"), "status", "pending");
        list("leaves").add(leave);
        return leave;
    }

    /** Leaves of the students of the sections the employee teaches, by status. */
    JsonElement studentLeaves(int eid) {
        JsonObject byStatus = object("pending", new JsonArray(), "approved", new JsonArray(), "rejected", new JsonArray());
        for (JsonElement element : list("studentLeaves")) {
            JsonObject leave = element.getAsJsonObject();
            JsonObject section = sectionOfStudent(leave.get("sid").getAsInt());
            boolean teaches = false;
            for (String day : section.getAsJsonObject("week").keySet()) {
                for (JsonElement cell : section.getAsJsonObject("week").getAsJsonArray(day)) {
                    teaches |= !cell.isJsonNull() && cell.getAsJsonArray().get(1).getAsInt() == eid;
                }
            }
            if (!teaches) continue;
            byStatus.getAsJsonArray(leave.get("status").getAsString()).add(object("name", nameOf("student", leave.get("sid").getAsInt()),
                    "cls", className(section.get("classId").getAsInt()), "sec", section.get("sec"),
                    "from", leave.get("from"), "to", leave.get("to"), "reason", leave.get("reason")));
        }
        return byStatus;
    }

    // ---- homework

    JsonElement rejectedHomework(int eid) {
        JsonArray rejected = new JsonArray();
        for (JsonElement element : where("homework", "eid", eid)) {
            JsonObject homework = element.getAsJsonObject();
            if (!homework.get("status").getAsString().equals("rejected")) continue;
            JsonObject row = homework.deepCopy();
            row.addProperty("cls", className(homework.get("classId").getAsInt()));
            rejected.add(row);
        }
        return object("rejected", rejected);
    }

    JsonElement addHomework(Map<String, String> form) {
        className(num(form, "classId"));
        JsonObject homework = object("eid", num(form, "eid"), "classId", num(form, "classId"), "sec", "", "subject", form.get("subject"),
                "title", required(form, "title"), "description", required(form, "description"), "date", required(form, "dueDate"),
                "status", "pending");
        list("homework").add(homework);
        return homework;
    }

    // ---- concessions

    JsonElement concessions(int cursor) {
        JsonArray page = new JsonArray();
        boolean hasNext = false;
        int next = cursor;
        for (JsonElement element : list("concessions")) {
            JsonObject concession = element.getAsJsonObject();
            if (!concession.get("status").getAsString().equals("pending") || concession.get("id").getAsInt() <= cursor) continue;
            if (page.size() == PAGE_SIZE) {
                hasNext = true;
                break;
            }
            int sid = concession.get("sid").getAsInt();
            JsonObject section = sectionOfStudent(sid);
            page.add(object("id", concession.get("id"), "student", nameOf("student", sid),
                    "cls", className(section.get("classId").getAsInt()) + " - " + section.get("sec").getAsString(),
                    "feeHead", concession.get("feeHead"), "amount", concession.get("amount"), "reason", concession.get("reason")));
            next = concession.get("id").getAsInt();
        }
        return object("cursor", next, "hn", hasNext, "concessions", page);
    }

    JsonElement decide(String ids, String status) {
        if (ids == null || ids.isEmpty()) throw new Refused("Nothing selected");
        JsonArray decided = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject concession = one("concessions", "id", Integer.parseInt(id.trim()));
            if (!concession.get("status").getAsString().equals("pending")) throw new Refused("Already decided: " + id);
            concession.addProperty("status", status);
            decided.add(concession.get("id"));
        }
        return decided;
    }

    // ---- visitors

    JsonElement addVisitor(Map<String, String> form) {
        required(form, "name");
        required(form, "contactNo");
        JsonObject entry = new JsonObject();
        form.forEach((key, value) -> {
            if (!key.equals("username") && !key.equals("password")) entry.addProperty(key, value);
        });
        entry.addProperty("id", list("visitors").size() + 1);
        list("visitors").add(entry);
        return entry;
    }
}
