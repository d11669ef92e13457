package com.aldato.v2.client;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.client.RestObject;
import com.aldato.model.client.UserSessionRest;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The client of the controller cloud's REST API. Paths are relative ("v2/..."), resolved against
 * the remote URL, or the local one in local mode. The session is the JSESSIONID cookie got by
 * logging in; an answer 401 logs in again with the stored credentials and repeats the call once.
 */
public class ApiV2RestTemplate extends org.springframework.web.client.RestTemplate {

    private static final String SESSION = "v2/session";

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private String remoteUrl;
    private String localUrl;
    private boolean useLocalMode;
    private boolean needCredentials = true;
    private PreferenceHelper preferenceHelper;
    private BasicCookieStore cookieStore = new BasicCookieStore();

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

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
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

    public void reLogin() {
        if (preferenceHelper == null || !preferenceHelper.hasCredentials()) {
            throw new LoginFailedException("no_credentials");
        }
        login(preferenceHelper.getStringPref(PreferenceHelper.Preference.USERNAME, ""),
                preferenceHelper.getStringPref(PreferenceHelper.Preference.PASSWORD, ""));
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
