package com.aldato.appv2;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.aldato.helper.AssetLoaderHelper;
import com.aldato.helper.AttributeHelper;
import com.aldato.helper.AttributeHelperImp;
import com.aldato.helper.ConnectivityHelper;
import com.aldato.helper.DeviceStatesHelper;
import com.aldato.helper.DeviceStatesHelperImp;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.RepositoryFactory;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.device.DeviceRepository;
import com.aldato.model.device.DeviceStateRepository;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.CookieOkHttpDownloader;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.util.TypeFaceUtils;
import com.aldato.v2.client.ApiV2RestTemplate;
import com.squareup.picasso.Picasso;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;

/**
 * The app's bindings. Its adapter, AldatoModule$$ModuleAdapter, lists the classes that inject
 * themselves and binds the keys, in the form the tree's inject adapters ask for them.
 * The cloud's address is a setting: "server_url" in the default preferences, else R.string.server_url.
 */
@Module(library = true)
public class AldatoModule {

    private final Application application;

    public AldatoModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    PreferenceHelper providePreferenceHelper() {
        return new PreferenceHelper(application);
    }

    @Provides @Singleton
    LanguageManager provideLanguageManager() {
        return new LanguageManager(application);
    }

    @Provides @Singleton
    ApiV2RestTemplate provideRestTemplate(PreferenceHelper preferenceHelper) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(application);
        ApiV2RestTemplate restTemplate = new ApiV2RestTemplate();
        restTemplate.setRemoteUrl(settings.getString("server_url", application.getString(R.string.server_url)));
        restTemplate.setLocalUrl(settings.getString("local_url", ""));
        restTemplate.setPreferenceHelper(preferenceHelper);
        return restTemplate;
    }

    @Provides @Singleton
    RepositoryFactory provideRepositoryFactory(ApiV2RestTemplate restTemplate) {
        return new RepositoryFactory(restTemplate, application.getFilesDir());
    }

    @Provides @Singleton
    RemoteCookieUtil provideRemoteCookieUtil(PreferenceHelper preferenceHelper, ApiV2RestTemplate restTemplate) {
        return new RemoteCookieUtil(application, preferenceHelper, restTemplate);
    }

    @Provides @Singleton
    ConnectivityHelper provideConnectivityHelper() {
        return new ConnectivityHelper(application);
    }

    @Provides @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides @Singleton
    ExecutorService provideExecutor() {
        return Executors.newCachedThreadPool();
    }

    @Provides @Singleton
    AttributeHelper provideAttributeHelper(AttributeRepository attributeRepository,
                                           AttributeValueRepository attributeValueRepository,
                                           LanguageManager languageManager, ExecutorService executor) {
        return new AttributeHelperImp(attributeRepository, attributeValueRepository, languageManager, executor);
    }

    @Provides @Singleton
    DeviceStatesHelper provideDeviceStatesHelper(AttributeRepository attributeRepository,
                                                 DeviceRepository deviceRepository,
                                                 EndpointRepository endpointRepository,
                                                 ClusterEndpointRepository clusterEndpointRepository,
                                                 DeviceStateRepository deviceStateRepository) {
        return new DeviceStatesHelperImp(attributeRepository, deviceRepository, endpointRepository,
                clusterEndpointRepository, deviceStateRepository);
    }

    @Provides @Singleton
    TypeFaceUtils provideTypeFaceUtils() {
        return new TypeFaceUtils(application);
    }

    @Provides @Singleton
    AssetLoaderHelper provideAssetLoaderHelper() {
        return new AssetLoaderHelper(application);
    }

    @Provides @Singleton
    Picasso providePicasso(RemoteCookieUtil remoteCookieUtil) {
        return new Picasso.Builder(application)
                .downloader(new CookieOkHttpDownloader(application, remoteCookieUtil)).build();
    }
}
