// Stand-in for the app's backend, which cannot be had here: a small JSON-over-HTTP server answering
// the endpoints of the app's NetworkApi from the in-memory State (plain JDK HttpServer + Gson).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubserver.State.Bill;
import stubserver.State.Enterprise;
import stubserver.State.Found;
import stubserver.State.Organization;
import stubserver.State.Session;
import stubserver.State.Stock;
import stubserver.State.User;
import stubserver.State.VetDocument;
import stubserver.State.Waybill;

/** Envelope {"Jsonrpc","Params","Id"} in, {"Id","Jsonrpc","Success","Data","Error":{"Code","Message"}} out, always HTTP 200. */
public final class StubServer {

    static final int SESSION_EXPIRED = 2401, SUBSCRIPTION_ENDED = 2403;
    static final int BAD_REQUEST = 400, WRONG_CREDENTIALS = 401, FORBIDDEN = 403, NOT_FOUND = 404, CONFLICT = 409;

    private final HttpServer http;
    private final State state;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private volatile boolean logRequests;

    private interface Endpoint { Object handle(Call call); }

    private record Route(boolean authenticated, Endpoint endpoint) { }

    private record Call(JsonElement params, Session session, State state) {
        Organization organization() { return session.organization; }
        User user() { return state.user(session.organization, session.userId); }
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    private StubServer(int port, State state) throws IOException {
        this.state = state;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        register();
    }

    /** Starts a server with freshly seeded state on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port, State.load());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public State state() { return state; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.logRequests = true;
        System.out.println("Stub backend listening on http://localhost:" + server.port() + "/");
        for (Organization o : server.state.organizations)
            for (User u : o.users)
                System.out.println("  " + u.email + " / " + u.password + "  organization " + o.organizationId
                        + " " + o.name + " (" + server.state.accountState(o) + ")");
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            if (logRequests) System.out.println(exchange.getRequestMethod() + " " + path + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> response = new LinkedHashMap<>();
        String id = null;
        Object data = null;
        ApiError error = null;
        try {
            JsonObject envelope = gson.fromJson(body, JsonObject.class);
            if (envelope == null) throw new ApiError(BAD_REQUEST, "Пустой запрос");
            id = envelope.has("Id") && !envelope.get("Id").isJsonNull() ? envelope.get("Id").getAsString() : null;
            JsonElement params = envelope.get("Params");
            synchronized (state) {
                Session session = state.session(exchange.getRequestHeaders().getFirst("Token"));
                if (route.authenticated() && session == null) throw new ApiError(SESSION_EXPIRED, "Сессия истекла");
                data = route.endpoint().handle(new Call(params == null || params.isJsonNull() ? null : params, session, state));
            }
        } catch (ApiError e) {
            error = e;
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException
                 | ClassCastException e) {
            error = new ApiError(BAD_REQUEST, "Неверный запрос: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            error = new ApiError(500, "Внутренняя ошибка сервера: " + e);
        }
        response.put("Id", id);
        response.put("Jsonrpc", "2.0");
        response.put("Success", error == null);
        response.put("Data", error == null ? data : null);
        response.put("Error", error == null ? null : map("Code", error.code, "Message", error.getMessage()));
        if (logRequests)
            System.out.println("POST " + path + " -> " + (error == null ? "ok" : error.code + " " + error.getMessage()));
        byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void open(String path, Endpoint endpoint) { routes.put(path, new Route(false, endpoint)); }

    private void auth(String path, Endpoint endpoint) { routes.put(path, new Route(true, endpoint)); }

    private void register() {
        // account and login
        open("/api/v2/account/login", this::login);
        open("/api/organization/getOrganizationByUser", this::organizationsByUser);
        open("/api/account/resetPassword", this::resetPassword);
        open("/api/account/RegistrationLead", this::registration);
        auth("/api/v1/Account/Logout", c -> { state.sessions.remove(c.session().token); return map("AccessToken", null); });
        auth("/api/v2/account/getUserState", c -> map("AccountState", state.accountState(c.organization())));
        auth("/api/v1/Counter/GetCounter", c -> counter(c.organization()));
        auth("/api/account/getInfoAfterLogin", this::infoAfterLogin);
        auth("/api/Subscription/GetInfo", this::subscriptionInfo);
        // A trial is offered once, to a new registration only.
        auth("/api/settings/getTrialDaysCount", c -> map("TrialDaysCount",
                "PartialRegistration".equals(c.organization().accountState) && c.organization().trialStart == null
                        ? state.trialDays : 0, "AccessToken", c.session().token));
        // application, support, push
        open("/api/mobile/getMobileVersion", c -> map("VersionCode", state.mobileVersion.versionCode,
                "VersionName", state.mobileVersion.versionName, "PublishDate", state.mobileVersion.publishDate));
        open("/api/support/GetServiceMessages", this::serviceMessages);
        open("/api/support/setting", c -> map("Phone", state.support.phone, "Mode", state.support.mode));
        open("/api/support/sendtosupport", this::sendToSupport);
        auth("/api/support/getHelp", c -> map("Text", state.helpText));
        auth("/api/Firebase/SetToken", c -> {
            c.session().firebaseToken = str(obj(c), "Token");
            return map();
        });
        // organization, VetIS connection, settings
        auth("/api/organization/getVetisData", c -> map("Inn", c.organization().inn));
        auth("/api/organization/setVetisData", this::setVetisData);
        auth("/api/organization/GetOrganizationSettings", c -> map("AccessToken", c.session().token,
                "DaysCountForShowVsd", c.organization().daysCountForShowVsd,
                "AcceptedVsdCount", state.acceptedCount(c.organization())));
        auth("/api/organization/setDaysCountForShowVsd", this::setDaysCountForShowVsd);
        auth("/api/settings/GetDaysBeforeOverdueForAcceptance", c -> map(
                "OverdueAcceptanceEnabled", c.organization().overdueAcceptanceEnabled,
                "DaysBeforeOverdueForAcceptance", c.organization().daysBeforeOverdueForAcceptance));
        auth("/api/settings/SetDaysBeforeOverdueForAcceptance", this::setOverdue);
        auth("/api/Settings/GetVsdAutoAcceptanceSettings", this::autoAccept);
        auth("/api/Settings/SetVsdAutoAcceptanceSettings", this::setAutoAccept);
        auth("/api/organization/getDataForInvoice", this::invoice);
        auth("/api/organization/setDataForInvoice", this::setInvoice);
        // vet documents, stock
        auth("/api/mercury/confirmedDocuments", this::confirmedDocuments);
        auth("/api/mercury/incomingConsignment", this::incomingConsignment);
        auth("/api/mercury/multipleDocumentCancellation", this::multipleDocumentCancellation);
        auth("/api/mercury/documentUtilizes", this::documentUtilizes);
        auth("/api/mercury/stocks", this::stocks);
        auth("/api/mercury/resolveDiscrepancy", this::resolveDiscrepancy);
        auth("/api/mercury/getAdditionalInfoForVsd", this::additionalInfo);
        auth("/api/mercury/GetRoutePointListForVsd", c -> {
            VetDocument d = documentParam(c).document();
            return map("IsFillTransportNumbers", d.isFillTransportNumbers(), "RoutePointList", d.routePoints,
                    "AccessToken", c.session().token);
        });
        auth("/api/mercury/GetLaboratoryResearchForVsd", c -> map(
                "LaboratoryResearchList", labResearch(documentParam(c).document()), "AccessToken", c.session().token));
        auth("/api/mercury/SetVetDocumentTransportNumbers", this::setTransportNumbers);
        // users of the account
        auth("/api/User/List", this::users);
        auth("/api/User/Create", this::createUser);
        auth("/api/User/Update", this::updateUser);
        auth("/api/User/Delete", this::deleteUser);
        auth("/api/User/HasChanges", c -> c.organization().pendingUsers != null);
        auth("/api/User/Commit", this::commitUsers);
        // tariffs and billing
        auth("/api/v1/Tariff/GetGroups", this::tariffGroups);
        auth("/api/v1/Tariff/GetTariffs", this::tariffs);
        auth("/api/v1/Tariff/GetTariff", this::tariff);
        auth("/api/v1/Tariff/GetAdditionalUserPrice", c -> map("Price", state.additionalUserPrice));
        auth("/api/v2/Payment/createPayment", this::createPayment);
        auth("/api/Payment/makePayment", this::makePayment);
        auth("/api/Payment/checkPayment", c -> {
            Bill bill = bill(c.organization(), str(obj(c), "GuidBilling"));
            return map("Message", bill.message, "Status", bill.status);
        });
    }

    // ---------------------------------------------------------------- account and login

    private Object login(Call c) {
        JsonObject p = obj(c);
        String login = str(p, "Login"), password = str(p, "Password"), organizationId = str(p, "OrganizationId");
        for (Organization o : state.organizations) {
            if (!blank(organizationId) && !o.organizationId.equals(organizationId)) continue;
            User u = state.userByEmail(o, login);
            if (u != null && u.password != null && u.password.equals(password)) {
                String token = state.openSession(o, u);
                return map("Person", u.person != null ? u.person : u.email, "AccessToken", token);
            }
        }
        throw new ApiError(WRONG_CREDENTIALS, "Неверный логин или пароль");
    }

    private Object organizationsByUser(Call c) {
        JsonObject p = obj(c);
        String login = str(p, "Login"), password = str(p, "Password");
        List<Object> list = new ArrayList<>();
        for (Organization o : state.organizations) {
            User u = state.userByEmail(o, login);
            if (u != null && u.password != null && u.password.equals(password))
                list.add(map("OrganizationId", o.organizationId, "Name", o.name));
        }
        if (list.isEmpty()) throw new ApiError(WRONG_CREDENTIALS, "Неверный логин или пароль");
        return list;
    }

    private Object resetPassword(Call c) {
        String email = c.params() == null ? null : c.params().getAsString().trim();
        List<User> found = new ArrayList<>();
        for (Organization o : state.organizations) {
            User u = state.userByEmail(o, email);
            if (u != null) found.add(u);
        }
        if (blank(email) || found.isEmpty()) throw new ApiError(NOT_FOUND, "Пользователь с таким e-mail не найден");
        String password = state.newPassword();
        for (User u : found) u.password = password;
        state.mail(email, "Новый пароль", "Ваш новый пароль для входа: " + password);
        return null;
    }

    private Object registration(Call c) {
        JsonObject p = obj(c);
        String inn = str(p, "Inn"), person = str(p, "Person"), phone = str(p, "PhoneNumber"), email = str(p, "Email");
        if (blank(inn) || !inn.matches("\\d{10}|\\d{12}")) throw new ApiError(BAD_REQUEST, "ИНН должен состоять из 10 или 12 цифр");
        if (blank(email) || !email.contains("@")) throw new ApiError(BAD_REQUEST, "Укажите e-mail");
        if (!blank(str(p, "PromoKey"))) throw new ApiError(BAD_REQUEST, "Промокод недействителен");
        for (Organization o : state.organizations)
            if (inn.equals(o.inn)) throw new ApiError(CONFLICT, "Организация с таким ИНН уже зарегистрирована");
        int maxId = 1000;
        for (Organization o : state.organizations)
            if (o.organizationId.matches("\\d+")) maxId = Math.max(maxId, Integer.parseInt(o.organizationId));
        Organization o = new Organization();
        o.organizationId = String.valueOf(maxId + 1);
        o.name = "Организация, ИНН " + inn;
        o.inn = inn;
        o.accountState = "PartialRegistration";
        o.includedUsers = 1;
        o.daysCountForShowVsd = 3;
        o.invoice = new State.Invoice();
        o.invoice.organizationName = o.name;
        o.invoice.emailForBilling = email;
        User u = new User();
        u.id = 1;
        u.email = email.trim();
        u.person = blank(person) ? u.email : person;
        u.isAdmin = true;
        u.password = state.newPassword();
        o.users.add(u);
        state.organizations.add(o);
        state.mail(u.email, "Регистрация", "Здравствуйте, " + u.person + "!\nОрганизация с ИНН " + inn
                + " зарегистрирована" + (blank(phone) ? "" : " (телефон " + phone + ")")
                + ".\nЛогин: " + u.email + "\nПароль: " + u.password);
        return map("Person", u.person, "AccessToken", state.openSession(o, u));
    }

    private Map<String, Object> counter(Organization o) {
        int total = state.usersView(o).size();
        return map("IsTrial", o.isTrial, "InfiniteVsds", o.infiniteVsds, "InfiniteDays", o.infiniteDays,
                "VsdsLeft", o.infiniteVsds ? 0 : o.vsdsLeft, "DaysLeft", o.infiniteDays ? 0 : state.daysLeft(o),
                "TotalUsers", total, "IncludedUsers", o.includedUsers, "PaidUsers", o.paidUsers,
                "AvailableUserSlots", o.includedUsers + o.paidUsers - total, "MonthsLeft", state.monthsLeft(o));
    }

    private Object infoAfterLogin(Call c) {
        Organization o = c.organization();
        User u = c.user();
        LocalDate today = state.today();
        boolean firstInDay = !today.equals(u.lastInfoDate);
        u.lastInfoDate = today;
        List<Object> enterprises = new ArrayList<>();
        for (Enterprise e : o.enterprises) enterprises.add(map("Guid", e.guid, "Name", e.name, "Address", e.address));
        // ExpiryCount: what runs out first, days of a time-limited account or documents of a package.
        int expiryCount = o.infiniteDays ? o.vsdsLeft : state.daysLeft(o);
        return map("AccessToken", c.session().token, "Enterprises", enterprises, "ExpiryCount", expiryCount,
                "IsFirstInDay", firstInDay, "IsSentPaymentNotification", o.isSentPaymentNotification,
                "IsAdmin", u.isAdmin, "IsTrial", o.isTrial, "TrialDaysCount", o.isTrial ? state.daysLeft(o) : 0);
    }

    private Object subscriptionInfo(Call c) {
        Organization o = c.organization();
        String accountState = state.accountState(o);
        return map("IsTrial", o.isTrial, "IsExternalBilling", o.isExternalBilling, "TariffName", o.tariffName,
                "InfiniteVsds", o.infiniteVsds, "InfiniteDays", o.infiniteDays,
                "DaysLeft", o.infiniteDays ? 0 : state.daysLeft(o), "VsdsLeft", o.infiniteVsds ? 0 : o.vsdsLeft,
                "Status", "EndSubscription".equals(accountState) ? "ExpiredSubscription" : accountState);
    }

    // ---------------------------------------------------------------- application and support

    private Object serviceMessages(Call c) {
        List<Object> list = new ArrayList<>();
        for (State.ServiceMessage m : state.serviceMessages)
            if (!m.endDate.isBefore(state.today()))
                list.add(map("Id", m.id, "Message", m.message, "BeginDate", State.FILTER_DATE.format(m.beginDate),
                        "EndDate", State.FILTER_DATE.format(m.endDate)));
        return map("Notification", list);
    }

    private Object sendToSupport(Call c) {
        JsonObject p = obj(c);
        String problem = str(p, "ProblemClient");
        if (blank(problem)) throw new ApiError(BAD_REQUEST, "Опишите проблему");
        state.mail(state.support.email, "Обращение из приложения",
                "Телефон: " + str(p, "PhoneClient") + "\nE-mail: " + str(p, "EmailClient") + "\n" + problem);
        return map("AccessToken", null);
    }

    // ---------------------------------------------------------------- organization and settings

    private Object setVetisData(Call c) {
        Organization o = c.organization();
        JsonObject p = obj(c);
        State.Vetis v = new State.Vetis();
        v.loginEnterprise = str(p, "LoginEnterprise");
        v.passwordEnterprise = str(p, "PasswordEnterprise");
        v.apiKey = str(p, "ApiKey");
        v.issuerId = str(p, "IssuerId");
        v.loginUser = str(p, "LoginUser");
        if (blank(v.loginEnterprise) || blank(v.passwordEnterprise) || blank(v.apiKey) || blank(v.issuerId) || blank(v.loginUser))
            throw new ApiError(BAD_REQUEST, "Заполните все поля подключения к ВетИС");
        if ("RegistrationInProcess".equals(o.accountState))
            throw new ApiError(BAD_REQUEST, "Регистрация ожидает оплаты счёта");
        State.VetisIssuer issuer = null;
        for (State.VetisIssuer i : state.vetisIssuers) if (i.issuerId.equalsIgnoreCase(v.issuerId.trim())) issuer = i;
        if (issuer == null) throw new ApiError(BAD_REQUEST, "Хозяйствующий субъект с таким IssuerId не найден в ВетИС");
        if (!issuer.loginEnterprise.equals(v.loginEnterprise) || !issuer.passwordEnterprise.equals(v.passwordEnterprise))
            throw new ApiError(BAD_REQUEST, "ВетИС отклонил логин или пароль");
        if (!issuer.vetisLogins.contains(v.loginUser)) throw new ApiError(BAD_REQUEST, "Пользователь ВетИС не найден");
        o.vetis = v;
        for (String login : issuer.vetisLogins) if (!o.vetisLogins.contains(login)) o.vetisLogins.add(login);
        for (Enterprise e : issuer.enterprises) if (state.enterprise(o, e.guid) == null) o.enterprises.add(state.copy(e));
        if ("PartialRegistration".equals(o.accountState)) {
            // Connecting VetIS on a new registration starts the trial, counted from today.
            o.isTrial = true;
            o.trialStart = state.today();
            o.infiniteVsds = true;
            o.infiniteDays = false;
            o.tariffName = "Пробный период";
            o.accountState = "FullAccess";
        } else if ("Paid".equals(o.accountState)) {
            o.accountState = "FullAccess";
        }
        return map("AccessToken", c.session().token, "IssuerId", issuer.issuerId);
    }

    private Object setDaysCountForShowVsd(Call c) {
        int days = c.params() == null ? -1 : c.params().getAsInt();
        if (days < 0) throw new ApiError(BAD_REQUEST, "Количество дней не может быть отрицательным");
        c.organization().daysCountForShowVsd = days;
        return map("AccessToken", c.session().token);
    }

    private Object setOverdue(Call c) {
        JsonObject p = obj(c);
        int days = integer(p, "DaysBeforeOverdueForAcceptance", 0);
        if (days < 0) throw new ApiError(BAD_REQUEST, "Количество дней не может быть отрицательным");
        c.organization().overdueAcceptanceEnabled = bool(p, "OverdueAcceptanceEnabled");
        c.organization().daysBeforeOverdueForAcceptance = days;
        return map("AccessToken", c.session().token);
    }

    private Object autoAccept(Call c) {
        Organization o = c.organization();
        List<Object> enterprises = new ArrayList<>();
        for (Enterprise e : o.enterprises)
            enterprises.add(map("Name", e.name, "Address", e.address, "Id", e.guid, "Enabled", e.autoAcceptEnabled,
                    "AutoAcceptanceUtcTime", e.autoAcceptanceUtcTime));
        return map("InitialSetting", o.autoAccept.initialSetting, "Enabled", o.autoAccept.enabled,
                "EmailNotificationsEnabled", o.autoAccept.emailNotificationsEnabled,
                "EmailNotificationUtcTime", o.autoAccept.emailNotificationUtcTime,
                "PushNotificationsEnabled", o.autoAccept.pushNotificationsEnabled, "Enterprises", enterprises,
                "IsApplicable", state.documentsAllowed(o), "MultiEnterpriseAllowed", o.multiEnterpriseAllowed);
    }

    private Object setAutoAccept(Call c) {
        Organization o = c.organization();
        JsonObject p = obj(c);
        String emailTime = time(str(p, "EmailNotificationUtcTime"));
        Map<Enterprise, JsonObject> changes = new LinkedHashMap<>();
        JsonArray list = p.has("Enterprises") && p.get("Enterprises").isJsonArray() ? p.getAsJsonArray("Enterprises") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            Enterprise e = state.enterprise(o, String.valueOf(str(item, "Id")));
            if (e == null) throw new ApiError(NOT_FOUND, "Площадка не найдена: " + str(item, "Id"));
            time(str(item, "AutoAcceptanceUtcTime"));
            changes.put(e, item);
        }
        int enabled = 0;
        for (Enterprise e : o.enterprises) if (changes.containsKey(e) ? bool(changes.get(e), "Enabled") : e.autoAcceptEnabled) enabled++;
        if (!o.multiEnterpriseAllowed && enabled > 1)
            throw new ApiError(BAD_REQUEST, "Тариф позволяет автогашение только на одной площадке");
        for (Map.Entry<Enterprise, JsonObject> change : changes.entrySet()) {
            change.getKey().autoAcceptEnabled = bool(change.getValue(), "Enabled");
            change.getKey().autoAcceptanceUtcTime = time(str(change.getValue(), "AutoAcceptanceUtcTime"));
        }
        o.autoAccept.initialSetting = false;
        o.autoAccept.enabled = bool(p, "Enabled");
        o.autoAccept.emailNotificationsEnabled = bool(p, "EmailNotificationsEnabled");
        o.autoAccept.emailNotificationUtcTime = emailTime;
        o.autoAccept.pushNotificationsEnabled = bool(p, "PushNotificationsEnabled");
        return map("AccessToken", c.session().token);
    }

    private static String time(String value) {
        try {
            return LocalTime.parse(value).toString();
        } catch (DateTimeParseException | NullPointerException e) {
            throw new ApiError(BAD_REQUEST, "Неверное время: " + value);
        }
    }

    private Object invoice(Call c) {
        Organization o = c.organization();
        State.Invoice i = o.invoice != null ? o.invoice : new State.Invoice();
        return map("OrganizationName", i.organizationName != null ? i.organizationName : o.name, "Kpp", i.kpp,
                "EmailForBilling", i.emailForBilling != null ? i.emailForBilling : c.user().email);
    }

    private Object setInvoice(Call c) {
        JsonObject p = obj(c);
        State.Invoice i = new State.Invoice();
        i.organizationName = str(p, "OrganizationName");
        i.kpp = blank(str(p, "Kpp")) ? null : str(p, "Kpp");
        i.emailForBilling = str(p, "EmailForBilling");
        if (blank(i.organizationName)) throw new ApiError(BAD_REQUEST, "Укажите название организации");
        if (blank(i.emailForBilling) || !i.emailForBilling.contains("@")) throw new ApiError(BAD_REQUEST, "Укажите e-mail для счёта");
        if (i.kpp != null && !i.kpp.matches("\\d{9}")) throw new ApiError(BAD_REQUEST, "КПП должен состоять из 9 цифр");
        c.organization().invoice = i;
        return null;
    }

    // ---------------------------------------------------------------- vet documents and stock

    private void requireDocumentsAllowed(Organization o) {
        if (!state.documentsAllowed(o))
            throw new ApiError(SUBSCRIPTION_ENDED, "Срок действия подписки истёк, оплатите тариф");
    }

    private Enterprise enterpriseParam(Call c, JsonObject p) {
        Enterprise e = state.enterprise(c.organization(), String.valueOf(str(p, "EnterpriseGuid")));
        if (e == null) throw new ApiError(NOT_FOUND, "Площадка не найдена");
        return e;
    }

    private Object confirmedDocuments(Call c) {
        requireDocumentsAllowed(c.organization());
        JsonObject p = obj(c);
        Enterprise e = enterpriseParam(c, p);
        LocalDate from = filterDate(str(p, "BeginDate")), to = filterDate(str(p, "EndDate"));
        String search = blank(str(p, "SearchValue")) ? null : str(p, "SearchValue").trim().toLowerCase(Locale.ROOT);
        List<Waybill> waybills = new ArrayList<>(e.waybills);
        waybills.sort(Comparator.comparing((Waybill w) -> w.issueDate).reversed());
        List<Object> result = new ArrayList<>();
        for (Waybill w : waybills) {
            if (!inRange(w.issueDate, from, to)) continue;
            boolean numberMatches = search != null && w.issueNumber.toLowerCase(Locale.ROOT).contains(search);
            List<Object> documents = new ArrayList<>();
            for (VetDocument d : w.vetDocuments) {
                if (d.accepted) continue;
                if (search != null && !numberMatches && !d.productName.toLowerCase(Locale.ROOT).contains(search)
                        && !d.uuid.equalsIgnoreCase(search)) continue;
                documents.add(map("Uuid", d.uuid, "ProductName", d.productName, "Volume", d.volume,
                        "DateOfProduction", date(d.dateOfProduction), "ExpiryDate", date(d.expiryDate),
                        "TransportStorageType", d.transportStorageType, "ResearchResult", d.researchResult,
                        "IsFillTransportNumbers", d.isFillTransportNumbers(), "ProcessingDate", date(w.issueDate)));
            }
            if (!documents.isEmpty())
                result.add(map("IssueNumber", w.issueNumber, "IssueDate", date(w.issueDate), "EnterpriseName", w.enterpriseName,
                        "TransportType", w.transportType, "VehicleNumber", w.vehicleNumber, "VetDocuments", documents));
        }
        return map("Waybills", result);
    }

    private Object incomingConsignment(Call c) {
        Organization o = c.organization();
        requireDocumentsAllowed(o);
        requireDocumentsLeft(o);
        return accept(o, obj(c));
    }

    private Object multipleDocumentCancellation(Call c) {
        Organization o = c.organization();
        requireDocumentsAllowed(o);
        requireDocumentsLeft(o);
        if (c.params() == null || !c.params().isJsonArray()) throw new ApiError(BAD_REQUEST, "Нет списка документов");
        List<Object> results = new ArrayList<>();
        for (JsonElement element : c.params().getAsJsonArray()) results.add(accept(o, element.getAsJsonObject()));
        return map("DocumentList", results);
    }

    private void requireDocumentsLeft(Organization o) {
        if (!o.infiniteVsds && o.vsdsLeft <= 0) throw new ApiError(SUBSCRIPTION_ENDED, "Отсутствуют оплаченные ВСД");
    }

    /** Accepts (extinguishes) one document: it leaves the inbox, shows in the archive and its volume goes to stock. */
    private Map<String, Object> accept(Organization o, JsonObject request) {
        String uuid = str(request, "DocumentUuid");
        double volume = dbl(request, "CurrentVolume");
        Found found = uuid == null ? null : state.document(o, uuid);
        String error = null;
        if (found == null) error = "Документ не найден";
        else if (found.document().accepted) error = "Документ уже погашен";
        else if (!found.document().isFillTransportNumbers()) error = "Не указаны номера транспортных средств";
        else if (volume < 0 || volume > found.document().volume) error = "Принимаемый объём больше объёма по документу";
        else if (!o.infiniteVsds && o.vsdsLeft <= 0) error = "Отсутствуют оплаченные ВСД";
        if (error != null) return map("DocumentUuid", uuid, "Success", false, "Notification", null, "ErrorMessage", error);
        VetDocument d = found.document();
        if (!o.infiniteVsds) o.vsdsLeft--;
        d.accepted = true;
        d.acceptedVolume = volume;
        d.processingDate = state.today();
        if (volume > 0) {
            Stock s = new Stock();
            s.uuid = UUID.randomUUID().toString();
            s.number = String.valueOf(2000000 + state.acceptedCount(o));
            s.productName = d.productName;
            s.volume = volume;
            s.dateOfProduction = d.dateOfProduction;
            s.expiryDate = d.expiryDate;
            found.enterprise().stocks.add(s);
        }
        String notification = volume < d.volume ? "Принято " + volume + " из " + d.volume + ", оформлен акт несоответствия" : null;
        return map("DocumentUuid", uuid, "Success", true, "Notification", notification, "ErrorMessage", null);
    }

    private Object documentUtilizes(Call c) {
        JsonObject p = obj(c);
        Enterprise e = enterpriseParam(c, p);
        LocalDate from = filterDate(str(p, "BeginDate")), to = filterDate(str(p, "EndDate"));
        List<VetDocument> documents = new ArrayList<>();
        for (Waybill w : e.waybills)
            for (VetDocument d : w.vetDocuments) if (d.accepted && inRange(d.processingDate, from, to)) documents.add(d);
        documents.sort(Comparator.comparing((VetDocument d) -> d.processingDate).reversed());
        int offset = integer(p, "Offset", 0);
        List<Object> items = new ArrayList<>();
        for (VetDocument d : page(documents, offset, integer(p, "Count", 0)))
            items.add(map("ProductName", d.productName, "DateOfProduction", date(d.dateOfProduction),
                    "ExpiryDate", date(d.expiryDate), "Volume", d.acceptedVolume,
                    "DateOfExtinction", date(d.processingDate), "ProcessingDate", date(d.processingDate)));
        return map("Total", documents.size(), "Offset", offset, "Count", items.size(), "UtilizedDocuments", items);
    }

    private Object stocks(Call c) {
        JsonObject p = obj(c);
        Enterprise e = enterpriseParam(c, p);
        LocalDate from = filterDate(str(p, "BeginDate")), to = filterDate(str(p, "EndDate"));
        List<Stock> stocks = new ArrayList<>();
        for (Stock s : e.stocks) if (inRange(s.dateOfProduction, from, to)) stocks.add(s);
        stocks.sort(Comparator.comparing((Stock s) -> s.dateOfProduction).reversed());
        int offset = p.has("OffSet") ? integer(p, "OffSet", 0) : integer(p, "Offset", 0);
        List<Object> items = new ArrayList<>();
        for (Stock s : page(stocks, offset, integer(p, "Count", 0)))
            items.add(map("Uuid", s.uuid, "Number", s.number, "ProductName", s.productName, "Volume", s.volume,
                    "DateOfProduction", date(s.dateOfProduction), "ExpiryDate", date(s.expiryDate)));
        return map("Total", stocks.size(), "Offset", offset, "Count", items.size(), "StockEntries", items);
    }

    private Object resolveDiscrepancy(Call c) {
        JsonObject p = obj(c);
        Enterprise e = enterpriseParam(c, p);
        List<String> wanted = new ArrayList<>();
        if (p.has("DocumentUuidList") && p.get("DocumentUuidList").isJsonArray())
            for (JsonElement element : p.getAsJsonArray("DocumentUuidList")) wanted.add(element.getAsString());
        List<String> removed = new ArrayList<>();
        e.stocks.removeIf(s -> wanted.contains(s.uuid) && removed.add(s.uuid));
        if (removed.isEmpty()) throw new ApiError(NOT_FOUND, "Складские записи не найдены");
        return map("DocumentUuidList", removed);
    }

    private Found documentParam(Call c) {
        JsonObject p = obj(c);
        String uuid = p.has("DocumentGuid") ? str(p, "DocumentGuid") : str(p, "VetDocumentGuid");
        Found found = uuid == null ? null : state.document(c.organization(), uuid);
        if (found == null) throw new ApiError(NOT_FOUND, "Документ не найден");
        return found;
    }

    private Object additionalInfo(Call c) {
        Found found = documentParam(c);
        VetDocument d = found.document();
        return map("ProducerName", d.producerName, "ProductName", d.productName, "SubProductName", d.subProductName,
                "DateOfProduction", date(d.dateOfProduction), "ExpiryDate", date(d.expiryDate),
                "ConfirmedDateTime", date(found.waybill().issueDate), "TransportStorageType", d.transportStorageType,
                "PackagingName", d.packagingName, "Purpose", d.purpose, "Research", d.research,
                "LaboratoryResearch", labResearch(d), "RoutePointList", d.routePoints, "AccessToken", c.session().token);
    }

    private static List<Object> labResearch(VetDocument d) {
        List<Object> list = new ArrayList<>();
        for (State.LabResearch r : d.laboratoryResearch)
            list.add(map("OrganizationName", r.organizationName, "ExpertiseId", r.expertiseId, "IndicatorName", r.indicatorName,
                    "ResearchMethodName", r.researchMethodName, "Result", r.result, "Conclusion", r.conclusion));
        return list;
    }

    private Object setTransportNumbers(Call c) {
        VetDocument d = documentParam(c).document();
        if (d.accepted) throw new ApiError(BAD_REQUEST, "Документ уже погашен");
        JsonObject p = obj(c);
        Map<State.RoutePoint, String> numbers = new LinkedHashMap<>();
        JsonArray list = p.has("RoutePointList") && p.get("RoutePointList").isJsonArray() ? p.getAsJsonArray("RoutePointList") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            State.RoutePoint point = null;
            for (State.RoutePoint r : d.routePoints) if (r.uuid.equals(str(item, "uuid"))) point = r;
            if (point == null) throw new ApiError(NOT_FOUND, "Точка маршрута не найдена");
            // The app sends every point of the route; one still without a number stays unfilled.
            numbers.put(point, blank(str(item, "Number")) ? null : str(item, "Number").trim());
        }
        numbers.forEach((point, number) -> point.number = number);
        return map("AccessToken", c.session().token);
    }

    // ---------------------------------------------------------------- users of the account

    private static Map<String, Object> user(User u) {
        return map("Id", u.id, "VirtualId", u.virtualId, "Email", u.email, "Login", u.login == null ? "" : u.login,
                "IsAdmin", u.isAdmin, "IsUnoriginal", u.isUnoriginal);
    }

    private Object users(Call c) {
        Organization o = c.organization();
        List<Object> users = new ArrayList<>();
        for (User u : state.usersView(o)) users.add(user(u));
        List<Object> logins = new ArrayList<>();
        for (String login : o.vetisLogins) logins.add(map("Login", login));
        return map("IsAdmin", c.user().isAdmin, "Users", users, "VetisLogins", logins);
    }

    private void requireAdmin(Call c) {
        if (!c.user().isAdmin) throw new ApiError(FORBIDDEN, "Изменять пользователей может только администратор");
    }

    /** The user named by Id, or by VirtualId for one created but not yet committed. */
    private User pendingUser(Call c, JsonObject p) {
        Integer id = p.has("Id") && !p.get("Id").isJsonNull() ? p.get("Id").getAsInt() : null;
        String virtualId = str(p, "VirtualId");
        for (User u : state.pendingUsers(c.organization()))
            if (id != null ? id.equals(u.id) : virtualId != null && virtualId.equals(u.virtualId)) return u;
        throw new ApiError(NOT_FOUND, "Пользователь не найден");
    }

    private void fillUser(Call c, User u, JsonObject p) {
        String email = str(p, "Email"), login = str(p, "Login");
        if (blank(email) || !email.contains("@")) throw new ApiError(BAD_REQUEST, "Укажите e-mail пользователя");
        for (User other : state.usersView(c.organization()))
            if (other != u && email.trim().equalsIgnoreCase(other.email)) throw new ApiError(CONFLICT, "Пользователь с таким e-mail уже есть");
        if (!blank(login) && !c.organization().vetisLogins.contains(login)) throw new ApiError(BAD_REQUEST, "Логин ВетИС не найден");
        u.email = email.trim();
        u.login = login;
        u.isAdmin = bool(p, "IsAdmin");
        u.isUnoriginal = true;
    }

    private Object createUser(Call c) {
        requireAdmin(c);
        Organization o = c.organization();
        if (state.usersView(o).size() >= o.includedUsers + o.paidUsers)
            throw new ApiError(BAD_REQUEST, "Нет свободных мест для пользователей");
        JsonObject p = obj(c);
        User u = new User();
        u.virtualId = UUID.randomUUID().toString();
        fillUser(c, u, p);
        state.pendingUsers(o).add(u);
        return user(u);
    }

    private Object updateUser(Call c) {
        requireAdmin(c);
        JsonObject p = obj(c);
        User u = pendingUser(c, p);
        fillUser(c, u, p);
        return user(u);
    }

    private Object deleteUser(Call c) {
        requireAdmin(c);
        User u = pendingUser(c, obj(c));
        if (u.id != null && u.id == c.session().userId) throw new ApiError(BAD_REQUEST, "Нельзя удалить самого себя");
        state.pendingUsers(c.organization()).remove(u);
        return user(u);
    }

    private Object commitUsers(Call c) {
        requireAdmin(c);
        Organization o = c.organization();
        if (o.pendingUsers == null) return true;
        int nextId = state.nextUserId(o);
        for (User u : o.pendingUsers) {
            if (u.id == null) {
                u.id = nextId++;
                u.virtualId = null;
                u.password = state.newPassword();
                state.mail(u.email, "Доступ к приложению", "Вас добавили в организацию " + o.name
                        + ".\nЛогин: " + u.email + "\nПароль: " + u.password);
            }
            u.isUnoriginal = false;
        }
        o.users = o.pendingUsers;
        o.pendingUsers = null;
        return true;
    }

    // ---------------------------------------------------------------- tariffs and billing

    private Object tariffGroups(Call c) {
        List<Object> groups = new ArrayList<>();
        for (State.TariffGroup g : state.tariffGroups)
            groups.add(map("Code", g.code, "Name", g.name, "PurchasableUsers", g.purchasableUsers));
        return map("Groups", groups);
    }

    private Object tariffs(Call c) {
        String code = str(obj(c), "Code");
        for (State.TariffGroup g : state.tariffGroups) {
            if (!g.code.equals(code)) continue;
            List<Object> tariffs = new ArrayList<>();
            for (State.Tariff t : g.tariffs)
                tariffs.add(map("Code", t.code, "Name", t.name, "Cost", t.cost, "Options", t.options));
            return map("Tariffs", tariffs);
        }
        throw new ApiError(NOT_FOUND, "Группа тарифов не найдена");
    }

    private State.Tariff findTariff(String code) {
        for (State.TariffGroup g : state.tariffGroups)
            for (State.Tariff t : g.tariffs) if (t.code.equals(code)) return t;
        throw new ApiError(NOT_FOUND, "Тариф не найден");
    }

    private Object tariff(Call c) {
        JsonObject p = obj(c);
        State.Tariff t = findTariff(str(p, "Code"));
        String promo = str(p, "PromoKey");
        // No promo key is valid here, so the price stays the tariff's own.
        return map("Code", t.code, "TariffPrice", t.cost, "Price", null, "TariffName", t.name,
                "PromoError", blank(promo) ? null : "Промокод «" + promo.trim() + "» не найден",
                "SavedPromoKey", null, "IsVisiblePromoKey", true);
    }

    /** Records a bill; an invoice asked for by e-mail is printed to the log. Nothing here marks a bill paid. */
    private Object createPayment(Call c) {
        Organization o = c.organization();
        JsonObject p = obj(c);
        if (!blank(str(p, "PromoKey"))) throw new ApiError(BAD_REQUEST, "Промокод недействителен");
        Bill bill = new Bill();
        bill.solelyUsers = bool(p, "SolelyUsers");
        bill.sendEmail = bool(p, "SendEmail");
        bill.additionalUsers = integer(p, "AdditionalUsers", 0);
        if (bill.additionalUsers < 0) throw new ApiError(BAD_REQUEST, "Неверное количество пользователей");
        String description;
        if (bill.solelyUsers) {
            if (bill.additionalUsers == 0) throw new ApiError(BAD_REQUEST, "Укажите количество пользователей");
            bill.amount = bill.additionalUsers * state.additionalUserPrice * Math.max(1, state.monthsLeft(o));
            description = "Дополнительные пользователи: " + bill.additionalUsers;
        } else {
            State.Tariff t = findTariff(str(p, "TariffCode"));
            bill.tariffCode = t.code;
            bill.amount = t.cost + bill.additionalUsers * state.additionalUserPrice;
            description = "Тариф «" + t.name + "»" + (bill.additionalUsers > 0 ? ", дополнительные пользователи: " + bill.additionalUsers : "");
        }
        bill.invoiceNumber = String.format("%06d", state.nextInvoiceNumber++);
        bill.billingGuid = UUID.randomUUID().toString();
        bill.email = o.invoice != null && !blank(o.invoice.emailForBilling) ? o.invoice.emailForBilling : c.user().email;
        bill.status = bill.sendEmail ? "invoice_send" : "pending";
        bill.message = bill.sendEmail ? "Счёт отправлен, ожидается оплата" : "Ожидается оплата";
        o.bills.add(bill);
        if (bill.sendEmail) {
            String payer = o.invoice != null && !blank(o.invoice.organizationName) ? o.invoice.organizationName : o.name;
            state.mail(bill.email, "Счёт № " + bill.invoiceNumber, "Плательщик: " + payer + ", ИНН " + o.inn
                    + (o.invoice != null && o.invoice.kpp != null ? ", КПП " + o.invoice.kpp : "")
                    + "\n" + description + "\nСумма к оплате: " + String.format(Locale.ROOT, "%.2f", bill.amount) + " руб.");
            if ("PartialRegistration".equals(o.accountState)) o.accountState = "RegistrationInProcess";
        }
        return map("InvoiceNumber", bill.invoiceNumber, "Email", bill.email, "BillingGuid", bill.billingGuid);
    }

    private Bill bill(Organization o, String guid) {
        for (Bill b : o.bills) if (b.billingGuid.equals(guid)) return b;
        throw new ApiError(NOT_FOUND, "Счёт не найден");
    }

    /**
     * Records the card's token; no bank stands behind this server, so the payment waits for a 3-D Secure
     * confirmation that nothing at its address gives, and is never taken.
     */
    private Object makePayment(Call c) {
        JsonObject p = obj(c);
        Bill bill = bill(c.organization(), str(p, "GuidBilling"));
        if (blank(str(p, "PaymentToken"))) throw new ApiError(BAD_REQUEST, "Нет платёжного токена");
        bill.paymentToken = str(p, "PaymentToken");
        bill.message = "Ожидается подтверждение 3-D Secure";
        return map("Is3DSecure", true, "ConfirmationUrl", "http://localhost:" + port() + "/3ds/" + bill.billingGuid);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static JsonObject obj(Call c) {
        if (c.params() == null || !c.params().isJsonObject()) throw new ApiError(BAD_REQUEST, "Нет параметров запроса");
        return c.params().getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String date(LocalDate date) { return date == null ? null : State.DOCUMENT_DATE.format(date); }

    /** A list filter date (dd-MM-yyyy); empty means no bound. */
    private static LocalDate filterDate(String value) {
        if (blank(value)) return null;
        try {
            return LocalDate.parse(value.trim(), State.FILTER_DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(BAD_REQUEST, "Неверная дата: " + value);
        }
    }

    private static boolean inRange(LocalDate date, LocalDate from, LocalDate to) {
        return date != null && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to));
    }

    private static <T> List<T> page(List<T> list, int offset, int count) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = count > 0 ? Math.min(from + count, list.size()) : list.size();
        return list.subList(from, to);
    }
}
