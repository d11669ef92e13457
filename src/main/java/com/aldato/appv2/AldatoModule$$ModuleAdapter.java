package com.aldato.appv2;

import com.aldato.helper.PreferenceHelper;
import com.aldato.model.RepositoryFactory;
import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.device.DeviceRepository;
import com.aldato.model.device.DeviceStateRepository;
import com.aldato.model.endpoint.ClusterEndpointRepository;
import com.aldato.model.endpoint.EndpointRepository;
import com.aldato.translation.LanguageManager;
import com.aldato.util.RemoteCookieUtil;
import com.aldato.v2.client.ApiV2RestTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * The adapter Dagger 1 loads for AldatoModule, in the place of generated code: the classes that
 * inject themselves, and one singleton binding per key. Keys are the literal strings the tree's
 * inject adapters request.
 */
public final class AldatoModule$$ModuleAdapter extends ModuleAdapter<AldatoModule> {

    private static final String[] INJECTS = {
            "members/com.aldato.appv2.activities.AccountContactsActivity",
            "members/com.aldato.appv2.activities.AccountContactsAddEdit",
            "members/com.aldato.appv2.activities.AccountSettingsActivity",
            "members/com.aldato.appv2.activities.ActivityUsers",
            "members/com.aldato.appv2.activities.ActivityUsersEdit",
            "members/com.aldato.appv2.activities.ControllerSettingsActivity",
            "members/com.aldato.appv2.activities.DeviceManActivity",
            "members/com.aldato.appv2.activities.WalletActivity",
            "members/com.aldato.appv2.activities.WalletWebViewActivity",
            "members/com.aldato.appv2.activities.WebViewActivity",
            "members/com.aldato.appv2.activities.WidgetEventHandlerActivity",
            "members/com.aldato.appv2.activities.AlarmTriggerActivity",
            "members/com.aldato.appv2.activities.WidgetConfigClock",
            "members/com.aldato.appv2.activities.WidgetConfigLevel",
            "members/com.aldato.appv2.activities.WidgetConfigRGBW",
            "members/com.aldato.appv2.activities.WidgetConfigSecurity",
            "members/com.aldato.appv2.activities.WidgetConfigSwitch",
            "members/com.aldato.appv2.activities.WidgetConfigThermostat",
            "members/com.aldato.appv2.activities.WidgetConfigWeatherMini",
            "members/com.aldato.appv2.activities.LogInActivity",
            "members/com.aldato.appv2.activities.RegisterActivity",
            "members/com.aldato.appv2.activities.BrowserManagerActivity",
            "members/com.aldato.appv2.broadcasts.ConnectionChangeReceiver",
            "members/com.aldato.appv2.provider.DeviceProvider",
            "members/com.aldato.appv2.services.ActionIntentService",
            "members/com.aldato.appv2.services.WidgetService",
            "members/com.aldato.appv2.services.AutoUpdaterService",
            "members/com.aldato.appv2.tv.home.TvHomeFragment",
            "members/com.aldato.appv2.tv.multibox.TvBoxActivity",
            "members/com.aldato.appv2.tv.status.TvStatusActivity",
            "members/com.aldato.appv2.ui.adapters.AppWidgetAdapter",
            "members/com.aldato.appv2.ui.adapters.ClusterControllersAdapter",
            "members/com.aldato.appv2.ui.adapters.bm.HomeV2Adapter",
            "members/com.aldato.appv2.ui.adapters.bm.RoomAdapter",
            "members/com.aldato.appv2.ui.adapters.bm.TypesAdapter",
            "members/com.aldato.appv2.ui.fragments.dialog.ChangePinPasswordDialog",
            "members/com.aldato.appv2.ui.fragments.dialog.ControllerSettingsDialogFragment",
            "members/com.aldato.appv2.ui.fragments.dialog.SecurityGeneralSettingsTimeDialogFragment",
            "members/com.aldato.appv2.ui.fragments.dialog.SecuritySettingsReportsDialogFragment",
            "members/com.aldato.appv2.ui.fragments.dialog.SirensDialogFragment",
            "members/com.aldato.appv2.ui.fragments.dialog.WeatherWidgetDialogFragment",
            "members/com.aldato.appv2.widgetsTask.SecurityTask",
            "members/com.aldato.appv2.widgetsTask.StateAVSTask",
            "members/com.aldato.appv2.ui.fragments.CreateWeatherFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenLauncherFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenFragment",
            "members/com.aldato.appv2.ui.fragments.bm.FavoritesFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeRightFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenCustomWidgetFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenRoomFragment",
            "members/com.aldato.appv2.ui.fragments.scene.SelectNewDeviceFragment",
            "members/com.aldato.appv2.ui.fragments.vcmenu.ChangePinFragment",
            "members/com.aldato.appv2.ui.fragments.settings.ShowAppsFragment",
            "members/com.aldato.appv2.ui.fragments.settings.BoxInfoDialogFragment",
            "members/com.aldato.appv2.ui.fragments.security.SecurityGeneralSettingsFragment",
            "members/com.aldato.appv2.ui.fragments.security.SecurityReportsSettingsFragment",
            "members/com.aldato.appv2.ui.fragments.security.SecuritySettingsFragment",
            "members/com.aldato.appv2.ui.fragments.security.ZonesFragment",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.SwitchWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.LevelWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.ZipaRGBWWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.ZipaTileRGBWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.PhilipsHueWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.OsRamRGBWWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.OsRamRGBWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.OsRamTempWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.ThermosWdigetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.SecurityWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.widgetcontroller.WeatherWidgetController",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCApps",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCRoom",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCUiType",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamRGB",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamTemp",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCZipaTileRGB",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCZipaRGBW",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCOsRamRGBW",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCWeather",
            "members/com.aldato.appv2.ui.adapters.controllers.GenericAdapterImp",
            "members/com.aldato.appv2.ui.adapters.controllers.GenericAdapterTypeImp",
            "members/com.aldato.appv2.ui.adapters.controllers.GenericAdapterFavImp",
            "members/com.aldato.appv2.ui.adapters.controllers.GenericAdapterHomeImp",
            "members/com.aldato.appv2.interactor.BrowserManagerInteractor",
            "members/com.aldato.appv2.ui.fragments.bm.MainTypesFragment",
            "members/com.aldato.appv2.ui.fragments.bm.MainRoomFragment",
            "members/com.aldato.appv2.ui.fragments.bm.MainSceneFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenTypesFragment",
            "members/com.aldato.appv2.ui.fragments.bm.HomeScreenAllAppsFragment",
            "members/com.aldato.appv2.activities.ShowDialogActivity$TilePickerFragment",
            "members/com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCSecurity",
    };

    private static final String[] REPOSITORIES = {
            "com.aldato.model.typereport.TypeReportRepository",
            "com.aldato.model.attribute.AttributeRepository",
            "com.aldato.model.attribute.AttributeValueRepository",
            "com.aldato.model.alarm.PartitionRepository",
            "com.aldato.model.alarm.ZonesRepository",
            "com.aldato.model.thermostat.ThermostatRepository",
            "com.aldato.model.scene.SceneRepository",
            "com.aldato.model.room.RoomRepository",
            "com.aldato.model.home.HomeV2Repository",
            "com.aldato.model.network.NetworkRepository",
            "com.aldato.model.endpoint.EndpointRepository",
            "com.aldato.model.endpoint.ClusterEndpointRepository",
            "com.aldato.model.device.DeviceRepository",
            "com.aldato.model.device.DeviceStateRepository",
            "com.aldato.model.camera.CameraRepository",
    };

    /** Shared mutable lists, filled by the data load after login. */
    private static final String[] LISTS = {
            "java.util.List<com.aldato.model.room.Room>",
            "java.util.List<com.aldato.model.scene.Scene>",
            "java.util.List<com.aldato.model.typereport.UiType>",
            "@javax.inject.Named(value=favoriteTypes)/java.util.List<com.aldato.model.typereport.TypeReportItem>",
            "@javax.inject.Named(value=scenes)/java.util.List<com.aldato.model.typereport.TypeReportItem>",
    };

    private static final String PREFERENCES = "com.aldato.helper.PreferenceHelper";
    private static final String REST = "com.aldato.v2.client.ApiV2RestTemplate";
    private static final String FACTORY = "com.aldato.model.RepositoryFactory";
    private static final String COOKIES = "com.aldato.util.RemoteCookieUtil";
    private static final String LANGUAGE = "com.aldato.translation.LanguageManager";
    private static final String EXECUTOR = "java.util.concurrent.ExecutorService";

    public AldatoModule$$ModuleAdapter() {
        super(AldatoModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override
    public void getBindings(BindingsGroup bindings, final AldatoModule module) {
        add(bindings, new Provides<Object>(PREFERENCES, "providePreferenceHelper") {
            public Object get() {
                return module.providePreferenceHelper();
            }
        });
        add(bindings, new Provides<Object>(LANGUAGE, "provideLanguageManager") {
            public Object get() {
                return module.provideLanguageManager();
            }
        });
        add(bindings, new Provides<Object>(REST, "provideRestTemplate", PREFERENCES) {
            public Object get() {
                return module.provideRestTemplate((PreferenceHelper) dependency(0));
            }
        });
        add(bindings, new Provides<Object>(FACTORY, "provideRepositoryFactory", REST) {
            public Object get() {
                return module.provideRepositoryFactory((ApiV2RestTemplate) dependency(0));
            }
        });
        add(bindings, new Provides<Object>(COOKIES, "provideRemoteCookieUtil", PREFERENCES, REST) {
            public Object get() {
                return module.provideRemoteCookieUtil((PreferenceHelper) dependency(0),
                        (ApiV2RestTemplate) dependency(1));
            }
        });
        add(bindings, new Provides<Object>("com.aldato.helper.ConnectivityHelper", "provideConnectivityHelper") {
            public Object get() {
                return module.provideConnectivityHelper();
            }
        });
        add(bindings, new Provides<Object>("de.greenrobot.event.EventBus", "provideEventBus") {
            public Object get() {
                return module.provideEventBus();
            }
        });
        add(bindings, new Provides<Object>(EXECUTOR, "provideExecutor") {
            public Object get() {
                return module.provideExecutor();
            }
        });
        add(bindings, new Provides<Object>("com.aldato.util.TypeFaceUtils", "provideTypeFaceUtils") {
            public Object get() {
                return module.provideTypeFaceUtils();
            }
        });
        add(bindings, new Provides<Object>("com.aldato.helper.AssetLoaderHelper", "provideAssetLoaderHelper") {
            public Object get() {
                return module.provideAssetLoaderHelper();
            }
        });
        add(bindings, new Provides<Object>("com.squareup.picasso.Picasso", "providePicasso", COOKIES) {
            public Object get() {
                return module.providePicasso((RemoteCookieUtil) dependency(0));
            }
        });
        add(bindings, new Provides<Object>("com.aldato.helper.AttributeHelper", "provideAttributeHelper",
                AttributeRepository.class.getName(), AttributeValueRepository.class.getName(), LANGUAGE, EXECUTOR) {
            public Object get() {
                return module.provideAttributeHelper((AttributeRepository) dependency(0),
                        (AttributeValueRepository) dependency(1), (LanguageManager) dependency(2),
                        (ExecutorService) dependency(3));
            }
        });
        add(bindings, new Provides<Object>("com.aldato.helper.DeviceStatesHelper", "provideDeviceStatesHelper",
                AttributeRepository.class.getName(), DeviceRepository.class.getName(),
                EndpointRepository.class.getName(), ClusterEndpointRepository.class.getName(),
                DeviceStateRepository.class.getName()) {
            public Object get() {
                return module.provideDeviceStatesHelper((AttributeRepository) dependency(0),
                        (DeviceRepository) dependency(1), (EndpointRepository) dependency(2),
                        (ClusterEndpointRepository) dependency(3), (DeviceStateRepository) dependency(4));
            }
        });
        for (final String repository : REPOSITORIES) {
            add(bindings, new Provides<Object>(repository, "getRepository", FACTORY) {
                public Object get() {
                    try {
                        return ((RepositoryFactory) dependency(0)).getRepository(Class.forName(repository));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(repository, e);
                    }
                }
            });
        }
        for (String list : LISTS) {
            add(bindings, new Provides<Object>(list, "list") {
                public Object get() {
                    return new ArrayList<Object>();
                }
            });
        }
    }

    private static void add(BindingsGroup bindings, Provides<?> binding) {
        bindings.contributeProvidesBinding(binding.provideKey, binding);
    }

    /**
     * A singleton binding whose provider method takes the bindings of the given keys.
     */
    private abstract static class Provides<T> extends ProvidesBinding<T> {
        private final String[] keys;
        private final Binding<?>[] dependencies;

        Provides(String key, String method, String... keys) {
            super(key, true, AldatoModule.class.getName(), method);
            this.keys = keys;
            this.dependencies = new Binding<?>[keys.length];
        }

        @Override
        public void attach(Linker linker) {
            for (int i = 0; i < keys.length; i++) {
                dependencies[i] = linker.requestBinding(keys[i], AldatoModule.class, getClass().getClassLoader());
            }
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            Collections.addAll(getBindings, dependencies);
        }

        Object dependency(int index) {
            return dependencies[index].get();
        }
    }
}
