package com.aldato.v2.client;

import android.util.Log;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.alarm.AlarmPartitionConfig;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.box.Box;
import com.aldato.model.client.RestObject;
import com.aldato.model.client.UserSessionRest;
import com.aldato.model.cluster.Cluster;
import com.aldato.model.cluster.ClusterMember;
import com.aldato.model.user.Contact;
import com.aldato.model.user.User;
import com.aldato.model.user.UserAllCluster;
import com.aldato.model.user.UserAllDevices;
import com.aldato.model.wallet.Transactions;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.ResponseExtractor;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The client of the controller cloud's REST API. Paths are relative ("v2/..."), resolved against
 * the remote URL, or the local one in local mode. The session is the JSESSIONID cookie got by
 * logging in; an answer 401 logs in again with the stored credentials and repeats the call once.
 */
public class ApiV2RestTemplate extends org.springframework.web.client.RestTemplate {

    private static final String TAG = "ApiV2RestTemplate";
    private static final String SESSION = "v2/session";
    private static final String PARTITION_CONFIG = "v2/alarm/partitions/{uuid}/config";
    private static final String DEALER = "v2/box/dealer?serial={serial}";
    private static final String PIN_FAIL = "fail";

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private String remoteUrl;
    private String localUrl;
    private boolean useLocalMode;
    private boolean needCredentials = true;
    private PreferenceHelper preferenceHelper;
    private BasicCookieStore cookieStore = new BasicCookieStore();
    private APIV2RestCallback callback;
    private User user;
    private final List<Contact> contacts = new ArrayList<>();
    private Transactions transactions;

    public ApiV2RestTemplate() {
        List<HttpMessageConverter<?>> converters = new ArrayList<>();
        converters.add(new StringHttpMessageConverter());
        MappingJackson2HttpMessageConverter json = new MappingJackson2HttpMessageConverter();
        json.setObjectMapper(mapper);
        converters.add(json);
        setMessageConverters(converters);
        setErrorHandler(new ErrorHandler());
        setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new CookieInterceptor()));
    }

    public void setPreferenceHelper(PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * A local URL, when one is given, puts this template in local mode: calls go to the local
     * controller.
     */
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
        useLocalMode = localUrl != null && !localUrl.isEmpty();
    }

    public boolean isUseLocalMode() {
        return useLocalMode;
    }

    public void setNeedCredentials(boolean needCredentials) {
        this.needCredentials = needCredentials;
    }

    public String getBase() {
        return useLocalMode ? localUrl : remoteUrl;
    }

    public BasicCookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * A template for calls only the cloud answers: same credentials and remote URL, never local. It
     * shares the session of this one while this one talks to the cloud.
     */
    public ApiV2RestTemplate getRemoteOnlyCopy() {
        ApiV2RestTemplate copy = new ApiV2RestTemplate();
        copy.remoteUrl = remoteUrl;
        copy.localUrl = localUrl;
        copy.needCredentials = needCredentials;
        copy.preferenceHelper = preferenceHelper;
        if (!useLocalMode) {
            copy.cookieStore = cookieStore;
        }
        return copy;
    }

    /**
     * Logs in; throws LoginFailedException when the server refuses the credentials.
     */
    public UserSessionRest login(String username, String password) {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("username", username);
        credentials.put("password", password);
        UserSessionRest session;
        try {
            session = postForObject(SESSION, credentials, UserSessionRest.class);
        } catch (RestObjectClientException e) {
            RestObject body = e.getResponseBody();
            throw new LoginFailedException(body != null && body.error != null ? body.error : e.getMessage());
        }
        if (session == null || !session.success) {
            throw new LoginFailedException(session == null ? "login_failed" : session.error);
        }
        return session;
    }

    public void setCallback(APIV2RestCallback callback) {
        this.callback = callback;
    }

    /**
     * Logs in again with the stored credentials, telling the callback how it went.
     */
    public void reLogin() {
        try {
            if (preferenceHelper == null || !preferenceHelper.hasCredentials()) {
                throw new LoginFailedException("no_credentials");
            }
            login(preferenceHelper.getStringPref(PreferenceHelper.Preference.USERNAME, ""),
                    preferenceHelper.getStringPref(PreferenceHelper.Preference.PASSWORD, ""));
        } catch (LoginFailedException e) {
            if (callback != null) {
                callback.loginError(e.getMessage());
            }
            throw e;
        }
        if (callback != null) {
            callback.backgroundLoginSuccessful();
        }
    }

    /**
     * Checks the session; success is false, not an exception, when it is not valid.
     */
    public UserSessionRest noop() {
        return getForObject(SESSION, UserSessionRest.class);
    }

    public void invalidate() {
        try {
            delete(SESSION);
        } finally {
            cookieStore.clear();
        }
    }

    /**
     * The box a local URL answers for; null when it does not answer.
     */
    public static Box getLocalBox(String localUrl) {
        try {
            ApiV2RestTemplate local = new ApiV2RestTemplate();
            local.setRemoteUrl(localUrl);
            local.setNeedCredentials(false);
            return local.getForObject("v2/box", Box.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The user last fetched; null before any fetch.
     */
    public User getUser() {
        return user;
    }

    public void fetchUser() {
        user = getForObject("v2/users/current", User.class);
    }

    public User getCurrentUser() {
        fetchUser();
        return user;
    }

    public List<User> fetchAllUsers() {
        return new ArrayList<>(Arrays.asList(getForObject("v2/users", User[].class)));
    }

    public void postNewUser(User newUser) {
        postForObject("v2/users", newUser, RestObject.class);
    }

    public void modifyUser(User changed) {
        put("v2/users/{id}", changed, changed.getId());
    }

    /**
     * Logs a failure and does not throw.
     */
    public void deleteUser(User deleted) {
        try {
            delete("v2/users/{id}", deleted.getId());
        } catch (RuntimeException e) {
            Log.d(TAG, "deleteUser", e);
        }
    }

    /**
     * Sends the user's disabled flag; logs a failure and does not throw.
     */
    public void enableDisableUser(User changed) {
        try {
            put("v2/users/{id}/disabled?disabled={disabled}", null, changed.getId(), changed.isDisabled());
        } catch (RuntimeException e) {
            Log.d(TAG, "enableDisableUser", e);
        }
    }

    public boolean changePassword(String oldPassword, String newPassword) {
        Map<String, String> body = new HashMap<>();
        body.put("oldPassword", oldPassword);
        body.put("newPassword", newPassword);
        return postForObject("v2/users/current/password", body, RestObject.class).success;
    }

    /**
     * Changes the current user's security PIN. Returns null when it is changed, and "fail" when
     * it is not (a wrong current PIN, a refused new one, or no answer); it does not throw. Both
     * callers read it so: ChangePinFragment takes null as success and translates "fail" as the
     * error; AccountSettingsActivity shows its wrong-PIN dialog for "fail".
     */
    public String pinChange(String oldPin, String newPin) {
        Map<String, String> body = new HashMap<>();
        body.put("oldPin", oldPin);
        body.put("newPin", newPin);
        try {
            return postForObject("v2/users/current/pin", body, RestObject.class).success ? null : PIN_FAIL;
        } catch (RuntimeException e) {
            Log.d(TAG, "pinChange", e);
            return PIN_FAIL;
        }
    }

    /**
     * Sets the arm mode of a partition; false when the server refuses it (e.g. a wrong PIN).
     */
    public boolean armPartition(UUID partition, ArmMode armMode, String pin) {
        Map<String, String> body = new HashMap<>();
        body.put("armMode", armMode.name());
        body.put("pin", pin);
        return postForObject("v2/alarm/partitions/{uuid}/armMode", body, RestObject.class, partition).success;
    }

    /**
     * Reads the contacts into the list getContacts() returns, and returns that list.
     */
    public List<Contact> fetchContacts() {
        Contact[] fetched = getForObject("v2/contacts", Contact[].class);
        synchronized (contacts) {
            contacts.clear();
            Collections.addAll(contacts, fetched);
        }
        return contacts;
    }

    /**
     * The contacts last fetched, the same list each time.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * Creates the contact (id 0) or saves the changes of an existing one.
     */
    public boolean addNewContact(Contact contact) {
        if (contact.getId() == 0) {
            return postForObject("v2/contacts", contact, RestObject.class).success;
        }
        put("v2/contacts/{id}", contact, contact.getId());
        return true;
    }

    public void createNewContact(Map<String, String> contact) {
        postForObject("v2/contacts", contact, RestObject.class);
    }

    /**
     * Deletes the contact at this position of getContacts(); logs a failure and does not throw.
     */
    public void deleteContact(int position) {
        try {
            delete("v2/contacts/{id}", contacts.get(position).getId());
            contacts.remove(position);
        } catch (RuntimeException e) {
            Log.d(TAG, "deleteContact", e);
        }
    }

    public AlarmPartitionConfig getAlarmConfig(UUID partition) {
        return getForObject(PARTITION_CONFIG, AlarmPartitionConfig.class, partition);
    }

    public void savePartitionConfig(String partition, AlarmPartitionConfig config) {
        put(PARTITION_CONFIG, config, partition);
    }

    public UserAllDevices findAllDevice() {
        return getForObject("v2/users/current/devices", UserAllDevices.class);
    }

    public UserAllCluster findAllCluster() {
        return getForObject("v2/users/current/clusters", UserAllCluster.class);
    }

    public Box getCurrentBox() {
        return getForObject("v2/box", Box.class);
    }

    public void saveBoxConfig(Box box) {
        put("v2/box", box);
    }

    public void switchBox(String serial) {
        postForObject("v2/box/select?serial={serial}", null, RestObject.class, serial);
    }

    public void rebootBox() {
        postForObject("v2/box/reboot", null, RestObject.class);
    }

    public void factoryReset(String serial) {
        postForObject("v2/box/factoryReset?serial={serial}", null, RestObject.class, serial);
    }

    /**
     * Makes the user the box's user.
     */
    public void getBoxUser(int userId) {
        postForObject("v2/box/user?userId={id}", null, RestObject.class, userId);
    }

    public void unregister(String serial) {
        postForObject(APIV2.POST_BOX_UNREGISTRATION(serial), null, RestObject.class);
    }

    /**
     * Saves the box's configuration and synchronizes it; true when that succeeded.
     */
    public boolean synchronize() {
        return getForObject(APIV2.GET_SAVE_SYNC(true, 30), RestObject.class).success;
    }

    public boolean synchronizeRule() {
        return getForObject("v2/rules/synchronize?wait=true&timeout=30", RestObject.class).success;
    }

    public void firmwareToRelease() {
        firmware("release");
    }

    public void firmwareToBeta() {
        firmware("beta");
    }

    public void firmwareToOld() {
        firmware("old");
    }

    private void firmware(String channel) {
        postForObject("v2/box/firmware?channel={channel}", null, RestObject.class, channel);
    }

    /**
     * The name of the box's dealer; empty when it has none.
     */
    public String getDealer(String serial) {
        return getForObject(DEALER, String.class, serial);
    }

    public void addDealer(String serial, String name) {
        postForObject(DEALER + "&name={name}", null, RestObject.class, serial, name);
    }

    public void deleteDealer(String serial) {
        delete(DEALER, serial);
    }

    public Cluster[] getCluster() {
        return getForObject("v2/clusters", Cluster[].class);
    }

    public ClusterMember[] getClusterMembers(int clusterId) {
        return getForObject("v2/clusters/{id}/members", ClusterMember[].class, clusterId);
    }

    public void addControllerToCluster(String clusterSerial) {
        postForObject("v2/clusters/join?serial={serial}", null, RestObject.class, clusterSerial);
    }

    public void updateClusterMember(int clusterId, int memberId, boolean active) {
        put("v2/clusters/{id}/members/{member}?active={active}", null, clusterId, memberId, active);
    }

    public void fetchTransactions() {
        transactions = getForObject("v2/wallet/transactions", Transactions.class);
    }

    /**
     * The transactions last fetched; null before any fetch.
     */
    public Transactions getTransactions() {
        return transactions;
    }

    @Override
    protected <T> T doExecute(URI url, HttpMethod method, RequestCallback requestCallback,
                              ResponseExtractor<T> responseExtractor) {
        URI absolute = url.isAbsolute() ? url : URI.create(getBase()).resolve(url);
        try {
            return super.doExecute(absolute, method, requestCallback, responseExtractor);
        } catch (RestObjectClientException e) {
            if (e.getStatusCode() != HttpStatus.UNAUTHORIZED || !needCredentials
                    || absolute.getPath().endsWith(SESSION)) {
                throw e;
            }
            reLogin();
            return super.doExecute(absolute, method, requestCallback, responseExtractor);
        }
    }

    /**
     * Sends the session cookies and keeps those the server sets.
     */
    private class CookieInterceptor implements ClientHttpRequestInterceptor {
        @Override
        public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution)
                throws IOException {
            if (needCredentials) {
                StringBuilder header = new StringBuilder();
                for (Cookie cookie : cookieStore.getCookies()) {
                    header.append(header.length() == 0 ? "" : "; ").append(cookie.getName()).append('=')
                            .append(cookie.getValue());
                }
                if (header.length() > 0) {
                    request.getHeaders().set("Cookie", header.toString());
                }
            }
            ClientHttpResponse response = execution.execute(request, body);
            List<String> setCookies = response.getHeaders().get("Set-Cookie");
            if (needCredentials && setCookies != null) {
                for (String setCookie : setCookies) {
                    for (HttpCookie parsed : HttpCookie.parse(setCookie)) {
                        BasicClientCookie cookie = new BasicClientCookie(parsed.getName(), parsed.getValue());
                        cookie.setDomain(request.getURI().getHost());
                        cookie.setPath(parsed.getPath() == null ? "/" : parsed.getPath());
                        cookieStore.addCookie(cookie);
                    }
                }
            }
            return response;
        }
    }

    /**
     * Turns an error answer into RestObjectClientException (4xx) or RestObjectServerException (5xx).
     */
    private class ErrorHandler implements ResponseErrorHandler {
        @Override
        public boolean hasError(ClientHttpResponse response) throws IOException {
            HttpStatus.Series series = response.getStatusCode().series();
            return series == HttpStatus.Series.CLIENT_ERROR || series == HttpStatus.Series.SERVER_ERROR;
        }

        @Override
        public void handleError(ClientHttpResponse response) throws IOException {
            HttpStatus status = response.getStatusCode();
            RestObject body = null;
            try {
                body = mapper.readValue(FileCopyUtils.copyToByteArray(response.getBody()), RestObject.class);
            } catch (IOException e) {
                // not a RestObject: the status alone tells the error
            }
            if (status.series() == HttpStatus.Series.CLIENT_ERROR) {
                throw new RestObjectClientException(status, response.getStatusText(), body);
            }
            throw new RestObjectServerException(status, response.getStatusText(), body);
        }
    }
}
