// Stand-in for the app's backend, which cannot be had here: the stub server's in-memory state,
// seeded from stubserver/data.json, and the account rules its endpoints share.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Everything the stub server knows; tests may read and change it directly. */
public final class State {

    public static final DateTimeFormatter DOCUMENT_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    public static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The server's clock: trial days and "today" are counted by it. */
    public transient Clock clock = Clock.systemDefaultZone();

    public int trialDays;
    public double additionalUserPrice;
    public int nextInvoiceNumber = 1;
    public Support support;
    public String helpText;
    public MobileVersion mobileVersion;
    public List<ServiceMessage> serviceMessages = new ArrayList<>();
    public List<TariffGroup> tariffGroups = new ArrayList<>();
    /** What VetIS would report for an issuer: the stand-in's source of enterprises on connection. */
    public List<VetisIssuer> vetisIssuers = new ArrayList<>();
    public List<Organization> organizations = new ArrayList<>();

    public final transient Map<String, Session> sessions = new HashMap<>();
    /** Mail the real service would send; each is also printed to the log. */
    public final transient List<Mail> outbox = new ArrayList<>();

    private final transient SecureRandom random = new SecureRandom();

    public static class Support { public String phone, mode, email; }

    public static class MobileVersion { public int versionCode; public String versionName, publishDate; }

    public static class ServiceMessage { public int id; public String message; public LocalDate beginDate, endDate; }

    public static class TariffGroup {
        public String code, name;
        public boolean purchasableUsers;
        public List<Tariff> tariffs = new ArrayList<>();
    }

    public static class Tariff { public String code, name; public double cost; public List<String> options = new ArrayList<>(); }

    public static class VetisIssuer {
        public String issuerId, loginEnterprise, passwordEnterprise;
        public List<String> vetisLogins = new ArrayList<>();
        public List<Enterprise> enterprises = new ArrayList<>();
    }

    public static class Organization {
        public String organizationId, name, inn;
        /** PartialRegistration, RegistrationInProcess, Paid, FullAccess or EndSubscription; see {@link #accountState}. */
        public String accountState;
        public boolean isTrial;
        public LocalDate trialStart, paidUntil;
        public boolean infiniteVsds, infiniteDays, isExternalBilling, multiEnterpriseAllowed, isSentPaymentNotification;
        public int vsdsLeft, includedUsers, paidUsers;
        public String tariffName;
        public int daysCountForShowVsd;
        public boolean overdueAcceptanceEnabled;
        public int daysBeforeOverdueForAcceptance;
        public AutoAccept autoAccept = new AutoAccept();
        public Invoice invoice;
        public Vetis vetis;
        public List<String> vetisLogins = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        /** Users as edited but not yet committed; null when there are no pending changes. */
        public List<User> pendingUsers;
        public List<Enterprise> enterprises = new ArrayList<>();
        public List<Bill> bills = new ArrayList<>();
    }

    public static class AutoAccept {
        public boolean initialSetting = true, enabled, emailNotificationsEnabled, pushNotificationsEnabled;
        public String emailNotificationUtcTime = "06:00";
    }

    public static class Invoice { public String organizationName, kpp, emailForBilling; }

    public static class Vetis { public String loginEnterprise, passwordEnterprise, apiKey, issuerId, loginUser; }

    public static class User {
        public Integer id;
        public String virtualId, email, login, person, password;
        public boolean isAdmin, isUnoriginal;
        public LocalDate lastInfoDate;

        User copy() {
            User u = new User();
            u.id = id; u.virtualId = virtualId; u.email = email; u.login = login; u.person = person;
            u.password = password; u.isAdmin = isAdmin; u.isUnoriginal = isUnoriginal; u.lastInfoDate = lastInfoDate;
            return u;
        }
    }

    public static class Enterprise {
        public String guid, name, address;
        public boolean autoAcceptEnabled;
        public String autoAcceptanceUtcTime = "06:00";
        public List<Waybill> waybills = new ArrayList<>();
        public List<Stock> stocks = new ArrayList<>();
    }

    public static class Waybill {
        public String issueNumber, enterpriseName, transportType, vehicleNumber;
        public LocalDate issueDate;
        public List<VetDocument> vetDocuments = new ArrayList<>();
    }

    public static class VetDocument {
        public String uuid, productName, subProductName, producerName, transportStorageType, researchResult;
        public String packagingName, purpose, research;
        public double volume;
        public LocalDate dateOfProduction, expiryDate;
        public List<LabResearch> laboratoryResearch = new ArrayList<>();
        public List<RoutePoint> routePoints = new ArrayList<>();
        /** Accepted (extinguished) documents leave the inbox and show in the archive. */
        public boolean accepted;
        public double acceptedVolume;
        public LocalDate processingDate;

        public boolean isFillTransportNumbers() {
            for (RoutePoint point : routePoints) if (point.number == null || point.number.trim().isEmpty()) return false;
            return true;
        }
    }

    /** Keys as the app's RoutePoint model reads them. */
    public static class RoutePoint {
        @SerializedName("uuid") public String uuid;
        @SerializedName("sqnId") public int sqnId;
        @SerializedName("RoutPointName") public String name;
        @SerializedName("TransportType") public String transportType;
        @SerializedName("Number") public String number;
    }

    public static class LabResearch {
        public String organizationName, expertiseId, indicatorName, researchMethodName, result, conclusion;
    }

    public static class Stock {
        public String uuid, number, productName;
        public double volume;
        public LocalDate dateOfProduction, expiryDate;
    }

    public static class Bill {
        public String invoiceNumber, email, billingGuid, tariffCode, status, message, paymentToken;
        public int additionalUsers;
        public boolean solelyUsers, sendEmail;
        public double amount;
    }

    public static class Session {
        public String token, firebaseToken;
        public Organization organization;
        public int userId;
    }

    public static class Mail {
        public final String to, subject, body;
        Mail(String to, String subject, String body) { this.to = to; this.subject = subject; this.body = body; }
    }

    /** Reads the seed data; numbers in date fields are days counted from today. */
    public static State load() {
        try (InputStream in = State.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("stubserver/data.json is not on the class path");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return dataGson(LocalDate.now()).fromJson(reader, State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Gson dataGson(LocalDate today) {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                    @Override public void write(JsonWriter out, LocalDate value) throws IOException {
                        if (value == null) out.nullValue(); else out.value(DOCUMENT_DATE.format(value));
                    }
                    @Override public LocalDate read(JsonReader in) throws IOException {
                        JsonToken token = in.peek();
                        if (token == JsonToken.NULL) { in.nextNull(); return null; }
                        if (token == JsonToken.NUMBER) return today.plusDays(in.nextInt());
                        return LocalDate.parse(in.nextString(), DOCUMENT_DATE);
                    }
                })
                .create();
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    /** The state the app is told: a FullAccess account whose days have run out has ended its subscription. */
    public String accountState(Organization o) {
        if ("FullAccess".equals(o.accountState) && !o.infiniteDays && daysLeft(o) <= 0) return "EndSubscription";
        return o.accountState;
    }

    /** Days left of the trial (counted from its start) or of the paid period. */
    public int daysLeft(Organization o) {
        LocalDate end = o.isTrial ? (o.trialStart == null ? null : o.trialStart.plusDays(trialDays)) : o.paidUntil;
        return end == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(today(), end));
    }

    public int monthsLeft(Organization o) {
        return o.isTrial || o.infiniteDays ? 0 : (daysLeft(o) + 29) / 30;
    }

    public boolean documentsAllowed(Organization o) {
        return "FullAccess".equals(accountState(o));
    }

    public List<User> usersView(Organization o) {
        return o.pendingUsers != null ? o.pendingUsers : o.users;
    }

    public List<User> pendingUsers(Organization o) {
        if (o.pendingUsers == null) {
            o.pendingUsers = new ArrayList<>();
            for (User u : o.users) o.pendingUsers.add(u.copy());
        }
        return o.pendingUsers;
    }

    public User user(Organization o, int id) {
        for (User u : o.users) if (u.id != null && u.id == id) return u;
        return null;
    }

    public User userByEmail(Organization o, String email) {
        for (User u : o.users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    public int nextUserId(Organization o) {
        int max = 0;
        for (User u : o.users) if (u.id != null) max = Math.max(max, u.id);
        return max + 1;
    }

    public Organization organization(String organizationId) {
        for (Organization o : organizations) if (o.organizationId.equals(organizationId)) return o;
        return null;
    }

    public Enterprise enterprise(Organization o, String guid) {
        for (Enterprise e : o.enterprises) if (e.guid.equals(guid)) return e;
        return null;
    }

    public record Found(Enterprise enterprise, Waybill waybill, VetDocument document) { }

    public Found document(Organization o, String uuid) {
        for (Enterprise e : o.enterprises)
            for (Waybill w : e.waybills)
                for (VetDocument d : w.vetDocuments)
                    if (d.uuid.equals(uuid)) return new Found(e, w, d);
        return null;
    }

    public int acceptedCount(Organization o) {
        int count = 0;
        for (Enterprise e : o.enterprises)
            for (Waybill w : e.waybills)
                for (VetDocument d : w.vetDocuments) if (d.accepted) count++;
        return count;
    }

    public String openSession(Organization o, User u) {
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.organization = o;
        s.userId = u.id;
        sessions.put(s.token, s);
        return s.token;
    }

    /** The session named by a "Bearer &lt;token&gt;" header, or null when it is unknown or its user is gone. */
    public Session session(String header) {
        if (header == null) return null;
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Session s = sessions.get(token);
        if (s == null || !organizations.contains(s.organization) || user(s.organization, s.userId) == null) return null;
        return s;
    }

    public String newPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) password.append(letters.charAt(random.nextInt(letters.length())));
        return password.toString();
    }

    /** Mail is not sent: it is kept in the outbox and printed to the server's log. */
    public void mail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body));
        System.out.println("[mail] To: " + to + "\n[mail] Subject: " + subject + "\n" + body + "\n[mail] --");
    }

    /** A deep copy through the data format, e.g. of an issuer's enterprises on VetIS connection. */
    Enterprise copy(Enterprise e) {
        Gson gson = dataGson(today());
        return gson.fromJson(gson.toJson(e), Enterprise.class);
    }
}
